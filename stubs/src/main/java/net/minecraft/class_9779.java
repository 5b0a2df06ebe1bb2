// Stand-in for Minecraft's RenderTickCounter (class_9779); the stand-in draws its frames on tick boundaries; not the game's code.
package net.minecraft;

public class class_9779 {
	public float tickDelta;

	public float method_60637(boolean ignoreFreeze) {
		return tickDelta;
	}
}
