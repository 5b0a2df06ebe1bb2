// Stand-in for Minecraft's ParticleTypes (class_2398): the particle the mod names, by its intermediary id; not the game's code.
package net.minecraft;

public final class class_2398 {
	public static final class_2400 field_11249 = new class_2400("field_11249");

	private class_2398() {
	}
}
