// Stand-in for Minecraft's MutableText (class_5250); not the game's code.
package net.minecraft;

public record class_5250(String string) implements class_2561 {
	@Override
	public String toString() {
		return string;
	}
}
