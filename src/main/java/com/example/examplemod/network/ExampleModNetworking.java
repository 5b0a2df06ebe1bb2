/*
 * Registers the mod's custom payload types with Fabric and wires their server-side receivers. Two
 * types are registered server-to-client and three client-to-server; each client-to-server type
 * gets a receiver that moves onto the server thread and calls a TrimAbilityManager method with the
 * sending player. register has to run before any of these payloads is sent or received.
 */
package com.example.examplemod.network;

import com.example.examplemod.TrimAbilityManager;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class ExampleModNetworking {
    private ExampleModNetworking() {
    }

    public static void register() {
        PayloadTypeRegistry.playS2C().register(QuartzChargeSyncPayload.ID, QuartzChargeSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(AmethystChargeSyncPayload.ID, AmethystChargeSyncPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(QuartzEmptyClickPayload.ID, QuartzEmptyClickPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AmethystAttackPayload.ID, AmethystAttackPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AmethystAimPayload.ID, AmethystAimPayload.CODEC);

        // Receivers run off the main thread, so each handler is queued through server().execute
        // before it touches player or world state.
        ServerPlayNetworking.registerGlobalReceiver(QuartzEmptyClickPayload.ID, (payload, context) ->
                context.server().execute(() -> TrimAbilityManager.handleQuartzEmptyClick(context.player())));
        ServerPlayNetworking.registerGlobalReceiver(AmethystAttackPayload.ID, (payload, context) ->
                context.server().execute(() -> TrimAbilityManager.handleAmethystAttack(context.player())));
        ServerPlayNetworking.registerGlobalReceiver(AmethystAimPayload.ID, (payload, context) ->
                context.server().execute(() -> TrimAbilityManager.updateAmethystAim(
                        context.player(),
                        payload.x(),
                        payload.y(),
                        payload.z()
                )));
    }
}
