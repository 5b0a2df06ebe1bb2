/*
 * Carries an integer stage and an active flag from server to client, the direction
 * ExampleModNetworking registers it for.
 */
package com.example.examplemod.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AmethystChargeSyncPayload(int stage, boolean active) implements class_8710 {
    public static final class_8710.class_9154<AmethystChargeSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("examplemod", "amethyst_charge_sync"));
    /**
     * Stage is encoded before active, matching the record's constructor order; stage is sent with
     * no bounds applied, so any value the sender picks arrives unchanged.
     */
    public static final class_9139<class_9129, AmethystChargeSyncPayload> CODEC = class_9139.method_56435(
            class_9135.field_49675, AmethystChargeSyncPayload::stage,
            class_9135.field_48547, AmethystChargeSyncPayload::active,
            AmethystChargeSyncPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
