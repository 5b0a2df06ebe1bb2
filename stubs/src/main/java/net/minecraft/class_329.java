// Stand-in for Minecraft's InGameHud (class_329), with the armor sprites the mod's netherite mixin swaps; not the game's code.
package net.minecraft;

public class class_329 {
	private static final class_2960 field_45321 = class_2960.method_60656("hud/armor_empty");
	private static final class_2960 field_45322 = class_2960.method_60656("hud/armor_half");
	private static final class_2960 field_45323 = class_2960.method_60656("hud/armor_full");
}
