// Stand-in for Minecraft's VertexConsumer (class_4588): the stand-in keeps vertex positions only, so the other attributes pass through; not the game's code.
package net.minecraft;

import org.joml.Vector3f;

public interface class_4588 {
	class_4588 method_22912(float x, float y, float z);

	default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
		Vector3f pos = entry.position().transformPosition(x, y, z, new Vector3f());
		return method_22912(pos.x, pos.y, pos.z);
	}

	default class_4588 method_61032(class_4587.class_4665 entry, Vector3f pos) {
		return method_56824(entry, pos.x, pos.y, pos.z);
	}

	default class_4588 method_39415(int argb) {
		return this;
	}

	default class_4588 method_22913(float u, float v) {
		return this;
	}

	default class_4588 method_22922(int uv) {
		return this;
	}

	default class_4588 method_60803(int light) {
		return this;
	}

	default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
		return this;
	}
}
