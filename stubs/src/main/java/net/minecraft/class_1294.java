// Stand-in for Minecraft's StatusEffects (class_1294); not the game's code.
package net.minecraft;

public final class class_1294 {
	/**
	 * Effects here carry no attribute modifiers; in the game speed, for one, raises movement
	 * speed.
	 */
	public static final class_6880<class_1291> field_5904 = register("speed", class_4081.BENEFICIAL, 0x33EBFF);
	public static final class_6880<class_1291> field_5917 = register("haste", class_4081.BENEFICIAL, 0xD9C043);
	public static final class_6880<class_1291> field_5913 = register("jump_boost", class_4081.BENEFICIAL, 0xFDFF84);
	public static final class_6880<class_1291> field_5924 = register("regeneration", class_4081.BENEFICIAL, 0xCD5CAB);
	public static final class_6880<class_1291> field_5907 = register("resistance", class_4081.BENEFICIAL, 0x9146F0);
	public static final class_6880<class_1291> field_5918 = register("fire_resistance", class_4081.BENEFICIAL, 0xFF9900);
	public static final class_6880<class_1291> field_5898 = register("absorption", class_4081.BENEFICIAL, 0x2552A5);
	public static final class_6880<class_1291> field_5902 = register("levitation", class_4081.field_18272, 0xCEFFFF);
	public static final class_6880<class_1291> field_5906 = register("slow_falling", class_4081.BENEFICIAL, 0xF3CFB9);
	public static final class_6880<class_1291> field_5909 = register("slowness", class_4081.field_18272, 0x8BAFE0);
	public static final class_6880<class_1291> field_5911 = register("weakness", class_4081.field_18272, 0x484D48);
	public static final class_6880<class_1291> field_5903 = register("hunger", class_4081.field_18272, 0x587653);

	private class_1294() {
	}

	private static class_6880<class_1291> register(String name, class_4081 category, int color) {
		return class_2378.method_47985(class_7923.field_41174, class_2960.method_60656(name), new class_1291(category, color));
	}
}
