// Stand-in for Minecraft's PacketCodecs (class_9135); not the game's code.
package net.minecraft;

public final class class_9135 {
	public static final class_9139<class_9129, Boolean> field_48547 = class_9139.of(class_9129::writeBoolean, class_9129::readBoolean);
	public static final class_9139<class_9129, Float> field_48552 = class_9139.of(class_9129::writeFloat, class_9129::readFloat);
	public static final class_9139<class_9129, Integer> field_49675 = class_9139.of(class_9129::writeInt, class_9129::readInt);

	private class_9135() {
	}
}
