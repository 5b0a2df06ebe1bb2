// Stand-in for Minecraft's ExplosiveProjectileEntity (class_1668): flies along its velocity until it hits a block or a living thing; not the game's code.
package net.minecraft;

public abstract class class_1668 extends class_1297 {
	protected final class_1309 owner;

	protected class_1668(class_1299<?> type, class_1937 world, class_1309 owner, class_243 velocity) {
		super(type, world);
		this.owner = owner;
		method_18800(velocity.field_1352, velocity.field_1351, velocity.field_1350);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Velocity never changes here; the game applies drag.
		class_243 next = getPos().method_1019(method_18798());
		method_24203(next.field_1352, next.field_1351, next.field_1350);
		if (!world.method_8320(method_24515()).method_26215()
			|| !world.method_8390(class_1309.class, method_5829(), entity -> entity != owner && entity.method_5805()).isEmpty()) {
			discard();
			onCollision();
		}
	}

	protected abstract void onCollision();
}
