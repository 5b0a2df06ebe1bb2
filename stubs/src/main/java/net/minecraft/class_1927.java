// Stand-in for Minecraft's Explosion (class_1927); not the game's code.
package net.minecraft;

public record class_1927(class_1297 entity, class_243 center, float power) {
}
