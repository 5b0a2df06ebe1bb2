// Stand-in for Minecraft's HandledScreen (class_465); not the game's code.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
	protected final T field_2797;
	protected int field_2776;
	protected int field_2800;

	/**
	 * The inventory is ignored, while the game takes the player inventory title from it.
	 */
	public class_465(T handler, class_1661 inventory, class_2561 title) {
		super(title);
		field_2797 = handler;
	}
}
