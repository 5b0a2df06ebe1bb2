// Stand-in for Minecraft's ComponentType (class_9331); not the game's code.
package net.minecraft;

public record class_9331<T>(String name) {
}
