// Stand-in for Minecraft's ItemEnchantmentsComponent (class_9304) and its Builder (class_9305); not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Levels are taken unchecked, while the game's component rejects levels outside 0 to 255.
 */
public record class_9304(Map<class_6880<class_1887>, Integer> levels) {
	public static final class_9304 field_49385 = new class_9304(Map.of());

	public Set<class_6880<class_1887>> method_57534() {
		return levels.keySet();
	}

	public int method_57536(class_6880<class_1887> enchantment) {
		return levels.getOrDefault(enchantment, 0);
	}

	@Override
	public String toString() {
		return levels.toString();
	}

	public static class class_9305 {
		private final Map<class_6880<class_1887>, Integer> levels;

		public class_9305(class_9304 component) {
			levels = new LinkedHashMap<>(component.levels);
		}

		public void method_57547(class_6880<class_1887> enchantment, int level) {
			if (level <= 0) {
				levels.remove(enchantment);
			} else {
				levels.put(enchantment, Math.min(level, 255));
			}
		}

		public class_9304 method_57549() {
			return new class_9304(new LinkedHashMap<>(levels));
		}
	}
}
