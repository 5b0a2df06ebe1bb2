// Stand-in for Minecraft's TntEntity (class_1541): explodes when its fuse runs out; not the game's code.
package net.minecraft;

public class class_1541 extends class_1297 {
	private final class_1309 igniter;
	private int fuse = 80;

	public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {
		super(class_1299.TNT, world);
		this.igniter = igniter;
		method_24203(x, y, z);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (--fuse <= 0) {
			discard();
			world.method_55117(this, world.getDamageSources().method_48819(this, igniter), null, method_23317(), method_23318(), method_23321(), 4, false, class_1937.class_7867.field_40889);
		}
	}
}
