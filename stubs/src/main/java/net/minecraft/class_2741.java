// Stand-in for Minecraft's Properties (class_2741); not the game's code.
package net.minecraft;

public final class class_2741 {
	public static final class_2769<Boolean> field_12484 = bool("powered");
	public static final class_2769<Boolean> field_12548 = bool("lit");
	public static final class_2769<Boolean> field_12537 = bool("open");
	public static final class_2769<Integer> field_12511 = level("power");
	public static final class_2769<Integer> field_12538 = level("level");

	private class_2741() {
	}

	/**
	 * Here and in level below, a bad value throws, while the game's property parse gives an empty
	 * Optional.
	 */
	private static class_2769<Boolean> bool(String name) {
		return new class_2769<>(name, value -> switch (value) {
			case "true" -> true;
			case "false" -> false;
			default -> throw new IllegalArgumentException(name + "=" + value);
		});
	}

	private static class_2769<Integer> level(String name) {
		return new class_2769<>(name, value -> {
			int level = Integer.parseInt(value);
			if (level < 0 || level > 15) {
				throw new IllegalArgumentException(name + "=" + value);
			}
			return level;
		});
	}
}
