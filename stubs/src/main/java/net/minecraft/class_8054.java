// Stand-in for Minecraft's ArmorTrimMaterial (class_8054): the trim's material, known here by its registry key alone; not the game's code.
package net.minecraft;

public final class class_8054 {
	public static final class_5321<class_2378<class_8054>> REGISTRY = class_5321.ofRegistry("trim_material");
}
