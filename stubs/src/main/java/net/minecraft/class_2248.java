// Stand-in for Minecraft's Block (class_2248): a name, a hardness, its drop, its tags and its default state; not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public record class_2248(String name, float hardness, class_1792 drop, Set<class_6862<class_2248>> tags, Map<class_2769<?>, Comparable<?>> properties) {
	public class_2680 method_9564() {
		return new class_2680(this, new LinkedHashMap<>(properties));
	}

	public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
		return state.block().drop() == null ? List.of() : List.of(new class_1799(state.block().drop()));
	}

	public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
		System.out.println("drop " + stack + " at " + pos);
	}
}
