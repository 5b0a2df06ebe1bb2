// Stand-in for the Fabric API's PacketSender; the mod sends through ServerPlayNetworking instead; not Fabric's code.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
