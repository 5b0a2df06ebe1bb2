// Stand-in for Minecraft's OrderedRenderCommandQueue (class_11659): counts the vertices handed to each render layer; not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_11659 {
	public final Map<class_1921, Integer> vertexCounts = new LinkedHashMap<>();

	public void method_73483(class_4587 matrices, class_1921 layer, Custom custom) {
		vertexCounts.putIfAbsent(layer, 0);
		// Runs at once; the game's queue defers it.
		custom.render(matrices.method_23760(), new class_4588() {
			@Override
			public class_4588 method_22912(float x, float y, float z) {
				vertexCounts.merge(layer, 1, Integer::sum);
				return this;
			}
		});
	}

	@FunctionalInterface
	public interface Custom {
		void render(class_4587.class_4665 entry, class_4588 vertexConsumer);
	}
}
