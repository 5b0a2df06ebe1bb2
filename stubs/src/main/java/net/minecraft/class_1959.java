// Stand-in for Minecraft's Biome (class_1959), with a few of the game's biomes; not the game's code.
package net.minecraft;

import java.util.Set;

public record class_1959(float method_8712) {
	public static final class_6880<class_1959> PLAINS = register("plains", 0.8F);
	public static final class_6880<class_1959> DESERT = register("desert", 2.0F);
	public static final class_6880<class_1959> SNOWY_PLAINS = register("snowy_plains", 0.0F);
	public static final class_6880<class_1959> NETHER_WASTES = register("nether_wastes", 2.0F, class_6908.field_36518);

	@SafeVarargs
	private static class_6880<class_1959> register(String name, float temperature, class_6862<class_1959>... tags) {
		return class_7923.BIOME.register(class_2960.method_60656(name), new class_1959(temperature), Set.of(tags));
	}
}
