// Stand-in for Minecraft's EquipmentSlot (class_1304), with the player inventory slot each one reads; not the game's code.
package net.minecraft;

/**
 * Leaves out the game's body and saddle slots.
 */
public enum class_1304 {
	field_6173("mainhand", 0),
	field_6171("offhand", 40),
	field_6166("feet", 36),
	field_6172("legs", 37),
	field_6174("chest", 38),
	field_6169("head", 39);

	public static final class_1304[] ARMOR = {field_6169, field_6174, field_6172, field_6166};
	private final String name;
	private final int inventoryIndex;

	class_1304(String name, int inventoryIndex) {
		this.name = name;
		this.inventoryIndex = inventoryIndex;
	}

	public String getName() {
		return name;
	}

	public int getInventoryIndex() {
		return inventoryIndex;
	}

	public static class_1304 byName(String name) {
		for (class_1304 slot : values()) {
			if (slot.name.equals(name)) {
				return slot;
			}
		}
		throw new IllegalArgumentException("unknown slot " + name);
	}
}
