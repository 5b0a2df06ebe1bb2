// Stand-in for Minecraft's BlockState (class_2680): a block and its property values; not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public record class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
	public boolean method_26164(class_6862<class_2248> tag) {
		return block.tags().contains(tag);
	}

	public float method_26214(class_1922 world, class_2338 pos) {
		return block.hardness();
	}

	public boolean method_26215() {
		return block == class_2246.field_10124;
	}

	public boolean method_27852(class_2248 other) {
		return block == other;
	}

	public boolean method_28498(class_2769<?> property) {
		return values.containsKey(property);
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
		return (T) values.get(checked(property));
	}

	/**
	 * Any value is accepted into a new state here; the game throws for a value the property does
	 * not allow.
	 */
	public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
		Map<class_2769<?>, Comparable<?>> next = new LinkedHashMap<>(values);
		next.put(checked(property), value);
		return new class_2680(block, next);
	}

	private class_2769<?> checked(class_2769<?> property) {
		if (!values.containsKey(property)) {
			throw new IllegalArgumentException("Cannot use property " + property.getName() + " as it does not exist in " + block.name());
		}
		return property;
	}

	@Override
	public String toString() {
		return values.isEmpty() ? block.name() : values.entrySet().stream()
			.map(entry -> entry.getKey().getName() + "=" + entry.getValue())
			.collect(Collectors.joining(",", block.name() + "[", "]"));
	}
}
