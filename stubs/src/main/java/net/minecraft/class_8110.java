// Stand-in for Minecraft's DamageType (class_8110), known here by its registry key alone; not the game's code.
package net.minecraft;

public final class class_8110 {
	public static final class_5321<class_2378<class_8110>> REGISTRY = class_5321.ofRegistry("damage_type");
}
