// Stand-in for Minecraft's AbstractFireballEntity (class_3855): a projectile showing an item; not the game's code.
package net.minecraft;

public abstract class class_3855 extends class_1668 {
	private class_1799 item = class_1799.field_8037;

	protected class_3855(class_1299<?> type, class_1937 world, class_1309 owner, class_243 velocity) {
		super(type, world, owner, velocity);
	}

	public void method_16936(class_1799 stack) {
		item = stack.method_7972();
	}

	public class_1799 method_7495() {
		return item;
	}
}
