/*
 * Carries three floats from client to server; the receiver in ExampleModNetworking passes x, y and
 * z to TrimAbilityManager.updateAmethystAim on the server thread.
 */
package com.example.examplemod.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AmethystAimPayload(float x, float y, float z) implements class_8710 {
    public static final class_8710.class_9154<AmethystAimPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("examplemod", "amethyst_aim"));
    /**
     * Fields are written and read in x, y, z order, so reordering these pairs would swap the
     * coordinates the server receives.
     */
    public static final class_9139<class_9129, AmethystAimPayload> CODEC = class_9139.method_56436(
            class_9135.field_48552, AmethystAimPayload::x,
            class_9135.field_48552, AmethystAimPayload::y,
            class_9135.field_48552, AmethystAimPayload::z,
            AmethystAimPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
