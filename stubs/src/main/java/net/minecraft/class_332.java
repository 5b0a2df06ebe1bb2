// Stand-in for Minecraft's DrawContext (class_332): records each call, one line each; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	public final List<String> calls = new ArrayList<>();
	private final int width;
	private final int height;

	public class_332(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int method_51421() {
		return width;
	}

	public int method_51443() {
		return height;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		calls.add(String.format("fill %d %d %d %d %08x", x1, y1, x2, y2, color));
	}

	public void method_73198(int x, int y, int width, int height, int color) {
		calls.add(String.format("stroke %d %d %d %d %08x", x, y, width, height, color));
	}

	public void method_44379(int x1, int y1, int x2, int y2) {
		calls.add(String.format("scissor %d %d %d %d", x1, y1, x2, y2));
	}

	public void method_44380() {
		calls.add("scissor off");
	}

	public void method_51427(class_1799 stack, int x, int y) {
		calls.add(String.format("item %s %d %d", stack.getItem().name(), x, y));
	}

	public void method_51445(class_1799 stack, int x, int y) {
		method_51427(stack, x, y);
	}

	/**
	 * Records centerX as given and ignores the renderer, while the game subtracts half the text's
	 * width before drawing.
	 */
	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		calls.add(String.format("text %s %d %d %06x", text, centerX, y, color));
	}

	public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
		calls.add(String.format("tooltip %s %d %d", text, x, y));
	}
}
