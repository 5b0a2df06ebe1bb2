// Stand-in for Minecraft's Enchantment (class_1887), with a few of the game's enchantments; not the game's code.
package net.minecraft;

import java.util.Set;

public record class_1887(int maxLevel) {
	static {
		for (String name : new String[] {"protection:4", "sharpness:5", "unbreaking:3", "efficiency:5", "mending:1"}) {
			String[] parts = name.split(":");
			class_7923.ENCHANTMENT.register(class_2960.method_60656(parts[0]), new class_1887(Integer.parseInt(parts[1])), Set.of());
		}
	}

	public int method_8183() {
		return maxLevel;
	}
}
