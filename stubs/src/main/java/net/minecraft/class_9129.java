// Stand-in for Minecraft's RegistryByteBuf (class_9129): bytes written, then read back in order; not the game's code.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
	private final ByteBuffer bytes = ByteBuffer.allocate(1024);
	private int readerIndex;

	public void writeInt(int value) {
		bytes.putInt(value);
	}

	public int readInt() {
		int value = bytes.getInt(readerIndex);
		readerIndex += 4;
		return value;
	}

	public void writeFloat(float value) {
		bytes.putFloat(value);
	}

	public float readFloat() {
		float value = bytes.getFloat(readerIndex);
		readerIndex += 4;
		return value;
	}

	public void writeBoolean(boolean value) {
		bytes.put((byte) (value ? 1 : 0));
	}

	public boolean readBoolean() {
		return bytes.get(readerIndex++) != 0;
	}
}
