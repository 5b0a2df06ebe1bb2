// Stand-in for Minecraft's FireballEntity (class_1674): explodes with its power where it hits; not the game's code.
package net.minecraft;

public class class_1674 extends class_3855 {
	public final int explosionPower;

	public class_1674(class_1937 world, class_1309 owner, class_243 velocity, int explosionPower) {
		super(class_1299.FIREBALL, world, owner, velocity);
		this.explosionPower = explosionPower;
		class_243 eyes = owner.method_33571();
		method_24203(eyes.field_1352, eyes.field_1351 - 0.1, eyes.field_1350);
	}

	@Override
	protected void onCollision() {
		// Never sets fire; the game's fireball can.
		world.method_55117(this, world.getDamageSources().method_48819(this, owner), null, method_23317(), method_23318(), method_23321(), explosionPower, false, class_1937.class_7867.field_40889);
	}
}
