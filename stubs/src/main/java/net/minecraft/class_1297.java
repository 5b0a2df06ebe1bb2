// Stand-in for Minecraft's Entity (class_1297): position, look, motion, box and a few plain flags; not the game's code.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
	private static int nextId = 1;
	private final int id = nextId++;
	private final UUID uuid = UUID.randomUUID();
	private final class_1299<?> type;
	private final class_5819 random = new class_5819();
	protected class_1937 world;
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;
	private class_243 velocity = new class_243(0, 0, 0);
	private class_238 boundingBox;
	private int frozenTicks;
	public int field_6008;
	public int field_6012;
	public float field_6017;
	public boolean onGround = true;
	public boolean sneaking;
	public boolean onFire;
	public boolean inLava;
	public boolean inWater;
	public boolean noGravity;
	public boolean inPowderSnow;
	public boolean removed;
	public class_1297 vehicle;

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
		method_24203(0, 0, 0);
	}

	/**
	 * Only counts up field_6012 here; the game's entity tick also updates fire, fluid state and
	 * portals.
	 */
	public void method_5773() {
		field_6012++;
	}

	public int method_5628() {
		return id;
	}

	public UUID method_5667() {
		return uuid;
	}

	public class_1299<?> method_5864() {
		return type;
	}

	public class_1937 method_73183() {
		return world;
	}

	public class_8109 method_48923() {
		return world.getDamageSources();
	}

	public class_5819 method_59922() {
		return random;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public class_243 getPos() {
		return new class_243(x, y, z);
	}

	public class_2338 method_24515() {
		return class_2338.ofFloored(getPos());
	}

	public float method_36454() {
		return yaw;
	}

	public float method_36455() {
		return pitch;
	}

	public float method_17682() {
		return type.method_18386().height();
	}

	public class_243 method_33571() {
		return new class_243(x, y + type.method_18386().eyeHeight(), z);
	}

	/**
	 * tickDelta is ignored and the current yaw and pitch are used; the game blends the last and
	 * current angles by it.
	 */
	public class_243 method_5828(float tickDelta) {
		double pitchRad = pitch * Math.PI / 180;
		double yawRad = -yaw * Math.PI / 180;
		return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
	}

	public void method_24203(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		boundingBox = type.method_18386().method_30231(x, y, z);
	}

	public void method_5808(double x, double y, double z, float yaw, float pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
		method_24203(x, y, z);
	}

	public class_238 method_5829() {
		return boundingBox;
	}

	public void method_5857(class_238 box) {
		boundingBox = box;
	}

	public double method_5858(class_1297 other) {
		return getPos().method_1020(other.getPos()).method_1027();
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18800(double x, double y, double z) {
		velocity = new class_243(x, y, z);
	}

	public void method_5875(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean method_5805() {
		return !removed;
	}

	public boolean method_7325() {
		return false;
	}

	public boolean method_5715() {
		return sneaking;
	}

	public boolean method_24828() {
		return onGround;
	}

	public boolean method_5765() {
		return vehicle != null;
	}

	public boolean method_5809() {
		return onFire;
	}

	public void method_5646() {
		onFire = false;
	}

	public boolean method_5771() {
		return inLava;
	}

	public boolean method_5799() {
		return inWater;
	}

	public int method_32312() {
		return frozenTicks;
	}

	public void method_32317(int frozenTicks) {
		this.frozenTicks = frozenTicks;
	}

	public int method_32315() {
		return 140;
	}

	public void method_32319(boolean inPowderSnow) {
		this.inPowderSnow = inPowderSnow;
	}

	// Only blocks inside the world's build height can be changed
	public boolean method_36971(class_3218 world, class_2338 pos) {
		return pos.method_10264() >= -64 && pos.method_10264() < 320;
	}

	// Only living things take damage here
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		return false;
	}

	public void discard() {
		removed = true;
	}

	@Override
	public String toString() {
		return type.name() + " #" + id;
	}
}
