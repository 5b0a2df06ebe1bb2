// Stand-in for Minecraft's DustParticleEffect (class_2390); not the game's code.
package net.minecraft;

public record class_2390(int color, float scale) implements class_2394 {
	@Override
	public String toString() {
		return String.format("dust %06x %.1f", color, scale);
	}
}
