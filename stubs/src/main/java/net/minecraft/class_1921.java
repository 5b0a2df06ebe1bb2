// Stand-in for Minecraft's RenderLayer (class_1921); not the game's code.
package net.minecraft;

public record class_1921(String name) {
	@Override
	public String toString() {
		return name;
	}
}
