// Stand-in for Minecraft's AnvilScreenHandler (class_1706), with the player field the mod's anvil mixin looks for; not the game's code.
package net.minecraft;

public class class_1706 extends class_1703 {
	protected final class_1657 player;

	public class_1706(class_1657 player) {
		this.player = player;
	}
}
