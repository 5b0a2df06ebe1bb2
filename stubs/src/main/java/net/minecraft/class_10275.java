// Stand-in for Minecraft's CreakingEntity (class_10275); not the game's code.
package net.minecraft;

public class class_10275 extends class_1588 {
	public class_10275(class_1299<class_10275> type, class_1937 world) {
		super(type, world);
	}
}
