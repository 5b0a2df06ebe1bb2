// Stand-in for Minecraft's Blocks (class_2246): a few plain blocks; not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_2246 {
	public static final class_2248 field_10124 = register("air", 0, null, Set.of());
	public static final class_2248 STONE = register("stone", 1.5F, null, Set.of());
	/**
	 * The tags and the single drop are fixed here, whereas the game loads block tags such as
	 * c:ores from data packs and rolls drops from loot tables.
	 */
	public static final class_2248 IRON_ORE = register("iron_ore", 3, class_1802.RAW_IRON, Set.of(class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("c", "ores"))));
	public static final class_2248 field_10375 = register("tnt", 0, null, Set.of());
	public static final class_2248 field_31037 = register("light", -1, null, Set.of(), class_2741.field_12538, 15);
	public static final class_2248 REDSTONE_LAMP = register("redstone_lamp", 0.3F, null, Set.of(), class_2741.field_12548, false);
	public static final class_2248 LEVER = register("lever", 0.5F, null, Set.of(), class_2741.field_12484, false);
	public static final class_2248 REDSTONE_WIRE = register("redstone_wire", 0, null, Set.of(), class_2741.field_12511, 0);
	public static final class_2248 OAK_TRAPDOOR = register("oak_trapdoor", 3, null, Set.of(), class_2741.field_12537, false, class_2741.field_12484, false);

	private class_2246() {
	}

	// properties: pairs of a property and its default value
	private static class_2248 register(String name, float hardness, class_1792 drop, Set<class_6862<class_2248>> tags, Object... properties) {
		Map<class_2769<?>, Comparable<?>> defaults = new LinkedHashMap<>();
		for (int i = 0; i < properties.length; i += 2) {
			defaults.put((class_2769<?>) properties[i], (Comparable<?>) properties[i + 1]);
		}
		return class_7923.BLOCK.register(class_2960.method_60656(name), new class_2248(name, hardness, drop, tags, defaults), tags).comp_349();
	}
}
