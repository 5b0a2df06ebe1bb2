/*
 * Holds a single static charge value that every caller shares, clamped to 0–300 on write.
 */
package com.example.examplemod.client;

public final class QuartzChargeClientState {
    private static float charge;

    private QuartzChargeClientState() {
    }

    public static float getCharge() {
        return charge;
    }

    public static void setCharge(float newCharge) {
        // Clamps to 0–300, for example 350 becomes 300 and -5 becomes 0.
        charge = Math.max(0.0F, Math.min(300.0F, newCharge));
    }
}
