// Stand-in for Minecraft's ArmorTrim (class_8053); not the game's code.
package net.minecraft;

import java.util.Set;

public record class_8053(class_6880<class_8054> comp_3179) {
	public static class_8053 of(String material) {
		return new class_8053(new class_6880.class_6883<>(class_5321.method_29179(class_8054.REGISTRY, class_2960.method_60656(material)), new class_8054(), Set.of()));
	}
}
