// Stand-in for Minecraft's Vec3d (class_243); not the game's code.
package net.minecraft;

public class class_243 {
	public final double field_1352;
	public final double field_1351;
	public final double field_1350;

	public class_243(double x, double y, double z) {
		field_1352 = x;
		field_1351 = y;
		field_1350 = z;
	}

	public class_243 method_1031(double x, double y, double z) {
		return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
	}

	public class_243 method_1019(class_243 other) {
		return method_1031(other.field_1352, other.field_1351, other.field_1350);
	}

	public class_243 method_1020(class_243 other) {
		return method_1031(-other.field_1352, -other.field_1351, -other.field_1350);
	}

	public class_243 method_1021(double factor) {
		return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
	}

	public double method_1026(class_243 other) {
		return field_1352 * other.field_1352 + field_1351 * other.field_1351 + field_1350 * other.field_1350;
	}

	public double method_1027() {
		return method_1026(this);
	}

	public double method_1022(class_243 other) {
		return Math.sqrt(method_1020(other).method_1027());
	}

	public double method_37267() {
		return Math.sqrt(field_1352 * field_1352 + field_1350 * field_1350);
	}

	public class_243 method_1029() {
		double length = Math.sqrt(method_1027());
		return length < 1.0E-5 ? new class_243(0, 0, 0) : method_1021(1 / length);
	}

	/**
	 * Prints two decimals, space-separated, while the game's Vec3d prints full values as (x, y,
	 * z).
	 */
	@Override
	public String toString() {
		return String.format("%.2f %.2f %.2f", field_1352, field_1351, field_1350);
	}
}
