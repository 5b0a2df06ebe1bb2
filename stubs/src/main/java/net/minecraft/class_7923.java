// Stand-in for Minecraft's Registries (class_7923), with the stand-in's enchantments and biomes, which the game keeps in data; not the game's code.
package net.minecraft;

public final class class_7923 {
	public static final class_2378<class_1291> field_41174 = new class_2378<>("mob_effect");
	public static final class_2378<class_1792> ITEM = new class_2378<>("item");
	public static final class_2378<class_2248> BLOCK = new class_2378<>("block");
	public static final class_2378<class_1887> ENCHANTMENT = new class_2378<>("enchantment");
	public static final class_2378<class_1959> BIOME = new class_2378<>("worldgen/biome");

	private class_7923() {
	}
}
