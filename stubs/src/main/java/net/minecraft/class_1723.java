// Stand-in for Minecraft's PlayerScreenHandler (class_1723): a slot for each inventory slot, the offhand where the game draws it; not the game's code.
package net.minecraft;

public class class_1723 extends class_1703 {
	public class_1723(class_1661 inventory) {
		for (int i = 0; i < inventory.method_5439(); i++) {
			// List order follows inventory indexes; the game's list starts with crafting slots.
			field_7761.add(i == 40 ? new class_1735(inventory, i, 77, 62) : new class_1735(inventory, i, 8 + i % 9 * 18, 84 + i / 9 * 18));
		}
	}
}
