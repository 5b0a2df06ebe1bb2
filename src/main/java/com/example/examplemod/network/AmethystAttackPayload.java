/*
 * Defines an empty client-to-server signal; the server answers it by calling
 * TrimAbilityManager.handleAmethystAttack for the sending player.
 */
package com.example.examplemod.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record AmethystAttackPayload() implements class_8710 {
    public static final AmethystAttackPayload INSTANCE = new AmethystAttackPayload();
    public static final class_8710.class_9154<AmethystAttackPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("examplemod", "amethyst_attack"));
    /**
     * With no fields to encode, the codec hands back the shared INSTANCE on decode, so the ID
     * alone identifies the message.
     */
    public static final class_9139<class_9129, AmethystAttackPayload> CODEC = class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
