// Stand-in for Minecraft's EntityAttribute (class_1320); not the game's code.
package net.minecraft;

public record class_1320(double defaultValue) {
}
