/*
 * Holds static client-side amethyst charge state: a stage clamped to 0..3, an active flag, and a
 * fade countdown. beginFade sets the countdown to 80 and tickFade lowers it by one per call down
 * to 0. getFadeProgress reports the remaining fraction, and reset clears all three values.
 */
package com.example.examplemod.client;

public final class AmethystChargeClientState {
    private static final int DESCENT_FADE_TICKS = 80;
    private static int stage;
    private static boolean active;
    private static int fadeTicks;

    private AmethystChargeClientState() {
    }

    public static int getStage() {
        return stage;
    }

    public static void setStage(int newStage) {
        // Out-of-range input is clamped: 5 becomes 3 and -1 becomes 0.
        stage = Math.max(0, Math.min(3, newStage));
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean newActive) {
        active = newActive;
    }

    public static void beginFade() {
        fadeTicks = DESCENT_FADE_TICKS;
    }

    public static void clearFade() {
        fadeTicks = 0;
    }

    public static void tickFade() {
        if (fadeTicks > 0) {
            --fadeTicks;
        }

    }

    public static float getFadeProgress() {
        // 80 ticks left gives 1.0, 40 gives 0.5, and 0 or less gives 0.
        return fadeTicks <= 0 ? 0.0F : (float)fadeTicks / DESCENT_FADE_TICKS;
    }

    public static void reset() {
        stage = 0;
        active = false;
        fadeTicks = 0;
    }
}
