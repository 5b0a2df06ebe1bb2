// Stand-in for Minecraft's SpawnReason (class_3730); not the game's code.
package net.minecraft;

public enum class_3730 {
	field_16461
}
