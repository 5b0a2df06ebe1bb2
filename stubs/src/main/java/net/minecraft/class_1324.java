// Stand-in for Minecraft's EntityAttributeInstance (class_1324): a base value plus its add-value modifiers; not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
	private double baseValue;
	private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

	public class_1324(double baseValue) {
		this.baseValue = baseValue;
	}

	public void setBaseValue(double value) {
		baseValue = value;
	}

	/**
	 * Sums modifiers unclamped; the game also applies multipliers and clamps to the attribute's
	 * range.
	 */
	public double getValue() {
		return baseValue + modifiers.values().stream().mapToDouble(class_1322::value).sum();
	}

	public void method_26837(class_1322 modifier) {
		if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		}
	}

	public class_1322 method_6199(class_2960 id) {
		return modifiers.get(id);
	}

	public boolean method_6200(class_2960 id) {
		return modifiers.remove(id) != null;
	}
}
