// Stand-in for Minecraft's Slot (class_1735); not the game's code.
package net.minecraft;

public class class_1735 {
	public final class_1263 field_7871;
	private final int index;
	public final int field_7873;
	public final int field_7872;

	public class_1735(class_1263 inventory, int index, int x, int y) {
		field_7871 = inventory;
		this.index = index;
		field_7873 = x;
		field_7872 = y;
	}

	public int method_34266() {
		return index;
	}
}
