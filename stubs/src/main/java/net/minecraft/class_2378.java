// Stand-in for Minecraft's Registry (class_2378); not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
	private final class_5321<class_2378<T>> key;
	private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();

	public class_2378(String name) {
		key = class_5321.ofRegistry(name);
	}

	public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
		return registry.register(id, value, Set.of());
	}

	public class_6880.class_6883<T> register(class_2960 id, T value, Set<class_6862<T>> tags) {
		class_6880.class_6883<T> entry = new class_6880.class_6883<>(class_5321.method_29179(key, id), value, tags);
		if (entries.putIfAbsent(id, entry) != null) {
			throw new IllegalStateException("Duplicate registration " + id);
		}
		return entry;
	}

	// The entry named by a full id or, in the minecraft namespace, by its path
	public class_6880.class_6883<T> get(String name) {
		class_6880.class_6883<T> entry = entries.get(name.contains(":") ? new class_2960(name.split(":")[0], name.split(":")[1]) : class_2960.method_60656(name));
		if (entry == null) {
			// An unknown name throws here, where the game's lookups by id give null or an empty
			// Optional.
			throw new IllegalArgumentException("unknown " + key.method_29177().method_12832() + " " + name);
		}
		return entry;
	}
}
