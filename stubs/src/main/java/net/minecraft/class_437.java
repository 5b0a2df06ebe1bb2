// Stand-in for Minecraft's Screen (class_437); not the game's code.
package net.minecraft;

public abstract class class_437 {
	protected class_310 field_22787 = class_310.method_1551();
	protected class_327 field_22793 = new class_327();

	protected class_437(class_2561 title) {
	}
}
