// Stand-in for Minecraft's TradeOffer (class_1914); not the game's code.
package net.minecraft;

public record class_1914(class_1799 method_19272, class_1799 sellItem) {
}
