/*
 * Draws one of two client-side effects each frame, and only while AmethystChargeClientState
 * reports active. When player.method_6059(class_1294.field_5902) is true it draws a burst of
 * triangular rays around the player. Otherwise it draws a two-layer scrolling textured beam that
 * starts near the eyes and runs along the look vector. render picks the path, places the pose
 * stack relative to the camera position, and gives the context's command queue vertex-building
 * lambdas, each paired with a render layer. tick only counts down the fade ticks held in
 * AmethystChargeClientState.
 */
package com.example.examplemod.client;

import java.util.Random;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.class_11659;
import net.minecraft.class_12249;
import net.minecraft.class_1294;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_746;
import net.minecraft.class_9848;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class AmethystBeamRenderer {
    private static final class_2960 AMETHYST_BEAM_TEXTURE = class_2960.method_60656("textures/entity/beacon_beam.png");
    /**
     * Used with the -0.5 and 1.0 factors to place three ray corners 120 degrees apart at distance
     * width from the ray axis, which forms an equilateral triangle.
     */
    private static final float HALF_SQRT_3 = (float)(Math.sqrt(3.0) / 2.0);
    /**
     * Maps the remaining ticks onto progress from 0 to 1: 80 or more ticks left gives 0, and none
     * left gives 1.
     */
    private static final float AMETHYST_LIFT_DURATION_TICKS = 80.0F;
    private static final double AMETHYST_BEAM_SOURCE_OFFSET = 0.35;
    /**
     * Also sets the beam's length, because renderDirectionalBeaconBeam truncates it to an int
     * height of 100.
     */
    private static final double AMETHYST_BEAM_MAX_DISTANCE = 100.0;
    private static final int AMETHYST_BEAM_COLOR = 0xFFC98CFF;
    private static final int AMETHYST_BEAM_GLOW_COLOR = 0x40C98CFF;
    /**
     * Shared by every call and reseeded at the start of each renderRays batch, so both ray layers
     * draw the same geometry.
     */
    private static final Random RAY_RANDOM = new Random(432L);
    private static final class_1921 DRAGON_RAYS_LAYER = class_12249.method_76005();
    private static final class_1921 DRAGON_RAYS_DEPTH_LAYER = class_12249.method_76007();
    /**
     * Both beam layers use the same texture and differ only in the boolean: false for the core,
     * true for the glow.
     */
    private static final class_1921 BEACON_CORE_LAYER = class_12249.method_75988(AMETHYST_BEAM_TEXTURE, false);
    private static final class_1921 BEACON_GLOW_LAYER = class_12249.method_75988(AMETHYST_BEAM_TEXTURE, true);

    private AmethystBeamRenderer() {
    }

    public static void render(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        // With no player, no client.field_1687 or no active charge, nothing is drawn at all.
        if (player != null && client.field_1687 != null && AmethystChargeClientState.isActive()) {
            if (player.method_6059(class_1294.field_5902)) {
                renderLiftRays(context, client, player);
            } else {
                float partialTick = client.method_61966().method_60637(false);
                class_243 look = player.method_5828(partialTick).method_1029();
                // The beam starts slightly below the eyes and a little in front of the player
                class_243 start = player.method_33571().method_1031(0.0, -AMETHYST_BEAM_SOURCE_OFFSET, 0.0).method_1019(look.method_1021(0.2));
                class_4587 matrices = context.matrices();
                // These null checks come before the push, so an early return can never leave the
                // pose stack unbalanced.
                if (matrices == null) {
                    return;
                }

                class_243 cameraPos = client.field_1773.method_19418().method_71156();
                class_11659 commandQueue = context.commandQueue();
                if (commandQueue == null) {
                    return;
                }

                matrices.method_22903();
                // Vertices are placed relative to the camera, so the translation is the beam start
                // minus the camera position.
                matrices.method_22904(start.field_1352 - cameraPos.field_1352, start.field_1351 - cameraPos.field_1351, start.field_1350 - cameraPos.field_1350);
                // The beam is built along local +Y from 0 to its height, so rotating +Y onto the
                // look vector makes it point where the player looks.
                matrices.method_22907(new Quaternionf().rotateTo(new Vector3f(0.0F, 1.0F, 0.0F), new Vector3f((float)look.field_1352, (float)look.field_1351, (float)look.field_1350)));
                // player.field_6012 serves as the age that drives the scrolling and spin.
                renderDirectionalBeaconBeam(matrices, commandQueue, partialTick, player.field_6012);
                matrices.method_22909();
                return;
            }
        }

    }

    public static void tick() {
        AmethystChargeClientState.tickFade();
    }

    private static void renderLiftRays(WorldRenderContext context, class_310 client, class_746 player) {
        class_11659 commandQueue = context.commandQueue();
        if (commandQueue == null) {
            return;
        }

        float partialTick = client.method_61966().method_60637(false);
        class_243 cameraPos = client.field_1773.method_19418().method_71156();
        double renderX = player.method_23317() - cameraPos.field_1352;
        double renderY = player.method_23318() - cameraPos.field_1351;
        double renderZ = player.method_23321() - cameraPos.field_1350;
        class_4587 matrices = context.matrices();
        if (matrices == null) {
            return;
        }

        matrices.method_22903();
        // Anchors the rays at half of player.method_17682() above the player's position.
        matrices.method_22904(renderX, renderY + player.method_17682() * 0.5F, renderZ);
        // A missing effect instance counts as 0 ticks, which gives progress 1.
        int levitationTicks = player.method_6112(class_1294.field_5902) != null ? player.method_6112(class_1294.field_5902).method_5584() : 0;
        // Example: with 40 ticks left and partialTick 0.5, (80 - 39.5) / 80 = 0.506. With more
        // than 80 ticks left the value goes negative and is clamped to 0.
        float progress = class_3532.method_15363((AMETHYST_LIFT_DURATION_TICKS - Math.max(0.0F, levitationTicks - partialTick)) / AMETHYST_LIFT_DURATION_TICKS, 0.0F, 1.0F);
        // The same ray geometry is queued twice, once for each ray layer.
        commandQueue.method_73483(matrices, DRAGON_RAYS_LAYER, (entry, consumer) -> renderRays(entry, progress, consumer));
        commandQueue.method_73483(matrices, DRAGON_RAYS_DEPTH_LAYER, (entry, consumer) -> renderRays(entry, progress, consumer));
        matrices.method_22909();
    }

    private static void renderRays(class_4587.class_4665 entry, float progress, class_4588 consumer) {
        // fade stays 0 until progress passes 0.8, then rises linearly to 1 at progress 1. For
        // example, 0.9 gives 0.5.
        float fade = progress > 0.8F ? (progress - 0.8F) / 0.2F : 0.0F;
        fade = Math.min(fade, 1.0F);
        // The first component passed here falls from 255 to 0 as fade rises from 0 to 1.
        int centerColor = class_9848.method_61324((int)((1.0F - fade) * 255.0F), 255, 255, 255);
        int rayColor = 0xFFFF00FF;
        Vector3f center = new Vector3f();
        Vector3f point1 = new Vector3f();
        Vector3f point2 = new Vector3f();
        Vector3f point3 = new Vector3f();
        Quaternionf quaternion = new Quaternionf();
        // The count grows faster than linearly: progress 0.5 gives 22.5 before the int conversion,
        // and progress 1 gives 60.
        int rayCount = class_3532.method_15375((progress + progress * progress) / 2.0F * 60.0F);
        // Fixed seed so the rays keep the same layout every frame
        RAY_RANDOM.setSeed(432L);

        for(int i = 0; i < rayCount; ++i) {
            // Each ray draws exactly eight random floats (six angles here, then length and width),
            // so ray i keeps the same shape as rayCount grows. The progress * pi/2 term turns
            // every ray a quarter turn over the whole progress range.
            quaternion.rotationXYZ(RAY_RANDOM.nextFloat() * 6.2831855F, RAY_RANDOM.nextFloat() * 6.2831855F, RAY_RANDOM.nextFloat() * 6.2831855F).rotateXYZ(RAY_RANDOM.nextFloat() * 6.2831855F, RAY_RANDOM.nextFloat() * 6.2831855F, RAY_RANDOM.nextFloat() * 6.2831855F + progress * 1.5707964F);
            float length = RAY_RANDOM.nextFloat() * 20.0F + 5.0F + fade * 10.0F;
            float width = RAY_RANDOM.nextFloat() * 2.0F + 1.0F + fade * 2.0F;
            // The three corners sit at distance length along local +Y before rotation, so the ray
            // widens from the center out to its tip triangle.
            point1.set(-HALF_SQRT_3 * width, length, -0.5F * width);
            point2.set(HALF_SQRT_3 * width, length, -0.5F * width);
            point3.set(0.0F, length, width);
            point1.rotate(quaternion);
            point2.rotate(quaternion);
            point3.rotate(quaternion);
            // Three triangles, each joining the center to one edge of the tip triangle, give nine
            // vertices per ray.
            consumer.method_61032(entry, center).method_39415(centerColor);
            consumer.method_61032(entry, point1).method_39415(rayColor);
            consumer.method_61032(entry, point2).method_39415(rayColor);
            consumer.method_61032(entry, center).method_39415(centerColor);
            consumer.method_61032(entry, point2).method_39415(rayColor);
            consumer.method_61032(entry, point3).method_39415(rayColor);
            consumer.method_61032(entry, center).method_39415(centerColor);
            consumer.method_61032(entry, point3).method_39415(rayColor);
            consumer.method_61032(entry, point1).method_39415(rayColor);
        }

    }

    private static void renderDirectionalBeaconBeam(class_4587 matrices, class_11659 commandQueue, float tickDelta, int age) {
        int height = (int) AMETHYST_BEAM_MAX_DISTANCE;
        int bottomY = 0;
        int topY = bottomY + height;
        // floorMod keeps the base value in 0..39 even for a negative age, so the animation repeats
        // every 40 ticks.
        float time = Math.floorMod(age, 40) + tickDelta;
        float scroll = class_3532.method_22450(-time * 0.2F - class_3532.method_15375(-time * 0.1F));
        // minV shifts every V coordinate by the scroll amount, and this shift is what makes the
        // texture move along the beam.
        float minV = -1.0F + scroll;
        // With height 100, the core spans 625 V units and the glow spans 100, so the core texture
        // repeats 6.25 times as often.
        float coreMaxV = height * 6.25F + minV;
        float glowMaxV = height + minV;
        // Converts degrees to radians: time 0 gives -45 degrees, and a full 40-tick cycle adds 90
        // degrees.
        float rotation = (time * 2.25F - 45.0F) * 0.017453292F;
        // The core has a 0.08 radius and rotates. The glow has a 0.16 radius, ignores rotation,
        // and keeps fixed axis-aligned corners.
        commandQueue.method_73483(matrices, BEACON_CORE_LAYER, (entry, consumer) -> renderCoreBeam(entry, consumer, AMETHYST_BEAM_COLOR, bottomY, topY, 0.08F, rotation, coreMaxV, minV));
        commandQueue.method_73483(matrices, BEACON_GLOW_LAYER, (entry, consumer) -> renderGlowBeam(entry, consumer, AMETHYST_BEAM_GLOW_COLOR, bottomY, topY, 0.16F, glowMaxV, minV));
    }

    private static void renderCoreBeam(class_4587.class_4665 entry, class_4588 consumer, int color, int bottomY, int topY, float radius, float rotation, float maxV, float minV) {
        float sin = class_3532.method_15374(rotation);
        float cos = class_3532.method_15362(rotation);
        // The four points lie at radius on the +Z, +X, -Z and -X axes, each turned by the same
        // angle.
        Vector3f p1 = rotatePoint(0.0F, radius, sin, cos);
        Vector3f p2 = rotatePoint(radius, 0.0F, sin, cos);
        Vector3f p3 = rotatePoint(0.0F, -radius, sin, cos);
        Vector3f p4 = rotatePoint(-radius, 0.0F, sin, cos);
        renderBeamLayer(entry, consumer, color, bottomY, topY, p1, p2, p3, p4, maxV, minV);
    }

    private static void renderGlowBeam(class_4587.class_4665 entry, class_4588 consumer, int color, int bottomY, int topY, float radius, float maxV, float minV) {
        Vector3f p1 = new Vector3f(-radius, 0.0F, -radius);
        Vector3f p2 = new Vector3f(radius, 0.0F, -radius);
        Vector3f p3 = new Vector3f(radius, 0.0F, radius);
        Vector3f p4 = new Vector3f(-radius, 0.0F, radius);
        renderBeamLayer(entry, consumer, color, bottomY, topY, p1, p2, p3, p4, maxV, minV);
    }

    private static Vector3f rotatePoint(float x, float z, float sin, float cos) {
        // A standard 2D rotation in the XZ plane, with y always 0 because height is set per
        // vertex.
        return new Vector3f(x * cos - z * sin, 0.0F, x * sin + z * cos);
    }

    /**
     * Emits four vertical quads, each joining two of the given corner points and spanning bottomY
     * to topY.
     */
    private static void renderBeamLayer(class_4587.class_4665 entry, class_4588 consumer, int color, int bottomY, int topY, Vector3f p1, Vector3f p2, Vector3f p3, Vector3f p4, float maxV, float minV) {
        renderBeamFace(entry, consumer, color, bottomY, topY, p1, p2, 0.0F, 1.0F, maxV, minV);
        renderBeamFace(entry, consumer, color, bottomY, topY, p4, p3, 0.0F, 1.0F, maxV, minV);
        renderBeamFace(entry, consumer, color, bottomY, topY, p2, p4, 0.0F, 1.0F, maxV, minV);
        renderBeamFace(entry, consumer, color, bottomY, topY, p3, p1, 0.0F, 1.0F, maxV, minV);
    }

    /**
     * V runs from maxV at topY to minV at bottomY, and U runs from maxU at the from edge to minU
     * at the to edge.
     */
    private static void renderBeamFace(class_4587.class_4665 entry, class_4588 consumer, int color, int bottomY, int topY, Vector3f from, Vector3f to, float minU, float maxU, float maxV, float minV) {
        addBeamVertex(entry, consumer, color, topY, from.x, from.z, maxU, maxV);
        addBeamVertex(entry, consumer, color, bottomY, from.x, from.z, maxU, minV);
        addBeamVertex(entry, consumer, color, bottomY, to.x, to.z, minU, minV);
        addBeamVertex(entry, consumer, color, topY, to.x, to.z, minU, maxV);
    }

    private static void addBeamVertex(class_4587.class_4665 entry, class_4588 consumer, int color, int y, float x, float z, float u, float v) {
        // Every vertex gets the same color, class_4608.field_21444, the constant 0xF000F0 and an
        // upward normal (0, 1, 0), whichever face it belongs to.
        consumer.method_56824(entry, x, y, z).method_39415(color).method_22913(u, v).method_22922(class_4608.field_21444).method_60803(0xF000F0).method_60831(entry, 0.0F, 1.0F, 0.0F);
    }
}
