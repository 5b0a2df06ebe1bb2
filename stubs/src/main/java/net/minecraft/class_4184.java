// Stand-in for Minecraft's Camera (class_4184): at the eyes of the entity it follows; not the game's code.
package net.minecraft;

public class class_4184 {
	private class_243 pos = new class_243(0, 0, 0);

	public void update(class_1297 focused) {
		pos = focused.method_33571();
	}

	public class_243 method_71156() {
		return pos;
	}
}
