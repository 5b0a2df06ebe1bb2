// Stand-in for Minecraft's MerchantInventory (class_1725): the trade offer picked in a villager's screen; not the game's code.
package net.minecraft;

public class class_1725 {
	private final class_1914 tradeOffer;

	public class_1725(class_1914 tradeOffer) {
		this.tradeOffer = tradeOffer;
	}

	public class_1914 method_7642() {
		return tradeOffer;
	}
}
