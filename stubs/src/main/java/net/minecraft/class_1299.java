// Stand-in for Minecraft's EntityType (class_1299): a name, dimensions, a base max health and a factory; not the game's code.
package net.minecraft;

import java.util.function.BiFunction;

public record class_1299<T extends class_1297>(String name, class_4048 method_18386, float maxHealth, BiFunction<class_1299<T>, class_1937, T> factory) {
	public static final class_1299<class_3222> PLAYER = new class_1299<>("player", new class_4048(0.6F, 1.8F, 1.62F), 20, null);
	public static final class_1299<class_1588> ZOMBIE = new class_1299<>("zombie", new class_4048(0.6F, 1.95F, 1.74F), 20, class_1588::new);
	public static final class_1299<class_10275> CREAKING = new class_1299<>("creaking", new class_4048(0.9F, 2.7F, 2.3F), 1, class_10275::new);
	public static final class_1299<class_1308> PIG = new class_1299<>("pig", new class_4048(0.9F, 0.9F, 0.765F), 10, class_1308::new);
	// Boss-like hostiles that the stand-in never spawns
	public static final class_1299<class_1588> field_6119 = new class_1299<>("wither", new class_4048(0.9F, 3.5F, 2.975F), 300, class_1588::new);
	public static final class_1299<class_1588> field_6116 = new class_1299<>("ender_dragon", new class_4048(16, 8, 6.8F), 200, class_1588::new);
	public static final class_1299<class_1588> field_38095 = new class_1299<>("warden", new class_4048(0.9F, 2.9F, 2.465F), 500, class_1588::new);
	public static final class_1299<class_1538> field_6112 = new class_1299<>("lightning_bolt", new class_4048(0, 0, 0), 0, class_1538::new);
	public static final class_1299<class_1541> TNT = new class_1299<>("tnt", new class_4048(0.98F, 0.98F, 0.15F), 0, null);
	public static final class_1299<class_1674> FIREBALL = new class_1299<>("fireball", new class_4048(1, 1, 0.85F), 0, null);

	/**
	 * A null factory (player, tnt, fireball) throws NullPointerException here; the game builds tnt
	 * and fireballs and gives null for a player. The reason argument is ignored.
	 */
	public T method_5883(class_1937 world, class_3730 reason) {
		return factory.apply(this, world);
	}
}
