// Stand-in for Minecraft's BlockEntity (class_2586); none of the stand-in's blocks has one; not the game's code.
package net.minecraft;

public class class_2586 {
}
