// Stand-in for Minecraft's Item (class_1792): a name, a base max durability and an armor value; not the game's code.
package net.minecraft;

public record class_1792(String name, int maxDamage, int armor) {
}
