/*
 * Connects the client to server-driven ability state. Two sync receivers copy charge values into
 * client state holders, and a HUD callback draws both overlays each frame. World rendering draws
 * the beam before translucent geometry, and the end of each client tick sends aim data and
 * advances the beam renderer. Joining and leaving a server both reset client state, so values from
 * an earlier session do not carry into the next.
 */
package com.example;

import com.example.examplemod.client.AmethystBeamRenderer;
import com.example.examplemod.client.AmethystChargeClientState;
import com.example.examplemod.client.AmethystHudOverlay;
import com.example.examplemod.client.ClientAbilityHooks;
import com.example.examplemod.client.QuartzChargeClientState;
import com.example.examplemod.client.QuartzHudOverlay;
import com.example.examplemod.network.AmethystChargeSyncPayload;
import com.example.examplemod.network.QuartzChargeSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

public class ExampleModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(QuartzChargeSyncPayload.ID, (payload, context) -> {
            QuartzChargeClientState.setCharge(payload.charge());
        });

        ClientPlayNetworking.registerGlobalReceiver(AmethystChargeSyncPayload.ID, (payload, context) -> {
            // Read before the setters below overwrite it, because the fade decision depends on the
            // previous value.
            boolean wasActive = AmethystChargeClientState.isActive();

            AmethystChargeClientState.setStage(payload.stage());
            AmethystChargeClientState.setActive(payload.active());

            // Only a change from active to inactive starts a fade, and any active payload cancels
            // one; an inactive payload after an inactive one leaves fade state untouched.
            if (wasActive && !payload.active()) {
                AmethystChargeClientState.beginFade();
            } else if (payload.active()) {
                AmethystChargeClientState.clearFade();
            }
        });

        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            QuartzHudOverlay.render(drawContext);
            AmethystHudOverlay.render(drawContext);
        });

        WorldRenderEvents.BEFORE_TRANSLUCENT.register(
                AmethystBeamRenderer::render
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            ClientAbilityHooks.sendAmethystAimIfActive();
            AmethystBeamRenderer.tick();
        });

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            ClientAbilityHooks.resetClientState();
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            ClientAbilityHooks.resetClientState();
        });
    }
}
