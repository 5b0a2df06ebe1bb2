// Stand-in for Minecraft's KeyboardInput (class_743); not the game's code.
package net.minecraft;

public class class_743 extends class_744 {
}
