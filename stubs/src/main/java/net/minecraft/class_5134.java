// Stand-in for Minecraft's EntityAttributes (class_5134); not the game's code.
package net.minecraft;

import java.util.Set;

public final class class_5134 {
	private static final class_2378<class_1320> ATTRIBUTES = new class_2378<>("attribute");
	/**
	 * Only two attributes here; the game registers many more.
	 */
	public static final class_6880<class_1320> field_23716 = register("max_health", 20.0);
	public static final class_6880<class_1320> field_23724 = register("armor", 0.0);

	private class_5134() {
	}

	private static class_6880<class_1320> register(String name, double defaultValue) {
		return ATTRIBUTES.register(class_2960.method_60656(name), new class_1320(defaultValue), Set.of());
	}
}
