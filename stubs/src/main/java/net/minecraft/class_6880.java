// Stand-in for Minecraft's RegistryEntry (class_6880) and its Reference (class_6883); not the game's code.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public interface class_6880<T> {
	T comp_349();

	Optional<class_5321<T>> method_40230();

	boolean method_40220(class_6862<T> tag);

	record class_6883<T>(class_5321<T> key, T comp_349, Set<class_6862<T>> tags) implements class_6880<T> {
		@Override
		public Optional<class_5321<T>> method_40230() {
			return Optional.of(key);
		}

		@Override
		public boolean method_40220(class_6862<T> tag) {
			return tags.contains(tag);
		}

		@Override
		public String toString() {
			return key.method_29177().method_12832();
		}
	}
}
