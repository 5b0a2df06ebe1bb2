// Stand-in for Minecraft's MatrixStack (class_4587) and its Entry (class_4665), over JOML; not the game's code.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
	private final Deque<class_4665> stack = new ArrayDeque<>();

	public class_4587() {
		stack.addLast(new class_4665(new Matrix4f(), new Matrix3f()));
	}

	public class_4665 method_23760() {
		return stack.getLast();
	}

	public void method_22903() {
		stack.addLast(new class_4665(new Matrix4f(method_23760().position), new Matrix3f(method_23760().normal)));
	}

	public void method_22909() {
		stack.removeLast();
	}

	public void method_22904(double x, double y, double z) {
		method_23760().position.translate((float) x, (float) y, (float) z);
	}

	public void method_22907(Quaternionf rotation) {
		method_23760().position.rotate(rotation);
		method_23760().normal.rotate(rotation);
	}

	public record class_4665(Matrix4f position, Matrix3f normal) {
	}
}
