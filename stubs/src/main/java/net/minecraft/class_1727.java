// Stand-in for Minecraft's TradeOutputSlot (class_1727); not the game's code.
package net.minecraft;

public class class_1727 extends class_1735 {
	private final class_1725 field_7860;

	public class_1727(class_1725 merchantInventory, int index, int x, int y) {
		// Inventory is null here; the game passes the merchant inventory.
		super(null, index, x, y);
		field_7860 = merchantInventory;
	}
}
