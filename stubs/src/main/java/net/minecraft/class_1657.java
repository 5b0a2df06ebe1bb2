// Stand-in for Minecraft's PlayerEntity (class_1657): a living thing whose equipment is its inventory; not the game's code.
package net.minecraft;

public class class_1657 extends class_1309 {
	private final class_1661 inventory = new class_1661();
	private final class_1656 abilities = new class_1656();

	public class_1657(class_1937 world) {
		super(class_1299.PLAYER, world);
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public class_1656 method_31549() {
		return abilities;
	}

	@Override
	public class_1799 method_6118(class_1304 slot) {
		return inventory.method_5438(slot.getInventoryIndex());
	}

	public void method_7328(class_1799 stack, boolean retainOwnership) {
		class_2248.method_9577(world, method_24515(), stack);
	}
}
