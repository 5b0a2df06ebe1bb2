// Stand-in for Minecraft's RegistryKeys (class_7924); not the game's code.
package net.minecraft;

public final class class_7924 {
	public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.ofRegistry("block");
	public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.ofRegistry("enchantment");
	public static final class_5321<class_2378<class_1959>> BIOME = class_5321.ofRegistry("worldgen/biome");

	private class_7924() {
	}
}
