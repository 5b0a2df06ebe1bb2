// Stand-in for Minecraft's DataComponentTypes (class_9334); not the game's code.
package net.minecraft;

public final class class_9334 {
	public static final class_9331<class_8053> field_49607 = new class_9331<>("trim");
	public static final class_9331<class_9279> field_49628 = new class_9331<>("custom_data");
	public static final class_9331<class_9304> field_49633 = new class_9331<>("enchantments");
	public static final class_9331<Integer> field_50072 = new class_9331<>("max_damage");
	public static final class_9331<Integer> DAMAGE = new class_9331<>("damage");

	private class_9334() {
	}
}
