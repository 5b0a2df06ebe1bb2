// Stand-in for Minecraft's Items (class_1802); not the game's code.
package net.minecraft;

import java.util.Set;

public final class class_1802 {
	public static final class_1792 field_8162 = register("air", 0, 0);
	public static final class_1792 IRON_HELMET = register("iron_helmet", 165, 2);
	public static final class_1792 IRON_CHESTPLATE = register("iron_chestplate", 240, 6);
	public static final class_1792 IRON_LEGGINGS = register("iron_leggings", 225, 5);
	public static final class_1792 IRON_BOOTS = register("iron_boots", 195, 2);
	public static final class_1792 IRON_SWORD = register("iron_sword", 250, 0);
	public static final class_1792 RAW_IRON = register("raw_iron", 0, 0);
	public static final class_1792 field_8687 = register("emerald", 0, 0);
	public static final class_1792 field_8814 = register("fire_charge", 0, 0);
	public static final class_1792 field_27066 = register("small_amethyst_bud", 0, 0);
	public static final class_1792 field_27067 = register("medium_amethyst_bud", 0, 0);
	public static final class_1792 field_27068 = register("large_amethyst_bud", 0, 0);
	public static final class_1792 field_27069 = register("amethyst_cluster", 0, 0);
	public static final class_1792 field_27064 = register("amethyst_block", 0, 0);
	public static final class_1792 field_27071 = register("copper_block", 0, 0);
	public static final class_1792 field_8494 = register("gold_block", 0, 0);
	public static final class_1792 field_8603 = register("diamond_block", 0, 0);
	public static final class_1792 field_22018 = register("netherite_block", 0, 0);
	public static final class_1792 field_20402 = register("quartz_block", 0, 0);
	public static final class_1792 field_8773 = register("iron_block", 0, 0);
	public static final class_1792 field_8793 = register("redstone_block", 0, 0);
	public static final class_1792 field_8055 = register("lapis_block", 0, 0);
	public static final class_1792 field_8733 = register("emerald_block", 0, 0);
	public static final class_1792 field_55038 = register("resin_block", 0, 0);

	private class_1802() {
	}

	private static class_1792 register(String name, int maxDamage, int armor) {
		return class_7923.ITEM.register(class_2960.method_60656(name), new class_1792(name, maxDamage, armor), Set.of()).comp_349();
	}
}
