// Stand-in for Minecraft's BlockPos (class_2338), with the Vec3i getters; not the game's code.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
	public static class_2338 ofFloored(class_243 pos) {
		return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
	}

	public class_2338 method_10062() {
		return this;
	}

	public class_2338 method_10069(int x, int y, int z) {
		return new class_2338(method_10263 + x, method_10264 + y, method_10260 + z);
	}

	public class_2338 method_10074() {
		return method_10069(0, -1, 0);
	}

	@Override
	public String toString() {
		// Prints the bare coordinates, such as 1 2 3, where the game prints BlockPos{x=1, y=2,
		// z=3}.
		return method_10263 + " " + method_10264 + " " + method_10260;
	}
}
