// Stand-in for Minecraft's NbtCompound (class_2487); not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
	private final Map<String, Object> values = new HashMap<>();

	/**
	 * Shallow: a nested compound is shared with the copy, while the game's copy also copies each
	 * nested element.
	 */
	public class_2487 copy() {
		class_2487 copy = new class_2487();
		copy.values.putAll(values);
		return copy;
	}

	public boolean method_10545(String key) {
		return values.containsKey(key);
	}

	public boolean method_33133() {
		return values.isEmpty();
	}

	public void method_10551(String key) {
		values.remove(key);
	}

	public void method_10548(String key, float value) {
		values.put(key, value);
	}

	public void method_10556(String key, boolean value) {
		values.put(key, value);
	}

	public void method_10569(String key, int value) {
		values.put(key, value);
	}

	public Optional<Integer> method_10550(String key) {
		return get(key, Integer.class);
	}

	public Optional<Boolean> method_10577(String key) {
		return get(key, Boolean.class);
	}

	public Optional<Float> method_10583(String key) {
		return get(key, Float.class);
	}

	public Optional<String> method_10558(String key) {
		return get(key, String.class);
	}

	public Optional<class_2487> method_10562(String key) {
		return get(key, class_2487.class);
	}

	private <T> Optional<T> get(String key, Class<T> type) {
		Object value = values.get(key);
		return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
