// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's end of the in-process connection; not the game's code.
package net.minecraft;

public record class_634(class_3244 serverHandler) {
}
