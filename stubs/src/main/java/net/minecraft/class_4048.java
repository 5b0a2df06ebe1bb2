// Stand-in for Minecraft's EntityDimensions (class_4048); not the game's code.
package net.minecraft;

public record class_4048(float width, float height, float eyeHeight) {
	public class_4048 method_18383(float ratio) {
		return new class_4048(width * ratio, height * ratio, eyeHeight * ratio);
	}

	public class_238 method_30231(double x, double y, double z) {
		double half = width / 2.0;
		return new class_238(x - half, y, z - half, x + half, y + height, z + half);
	}
}
