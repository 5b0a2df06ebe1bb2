/*
 * Keeps per-player server state in static maps for two armor-trim abilities: the amethyst trim
 * turns distance walked into charge stages, and the quartz trim gains or loses charge each tick
 * from its surroundings. handleServerTick runs the per-tick handlers in a fixed order, while
 * handleAmethystAttack, updateAmethystAim and handleQuartzEmptyClick react to client input. At
 * stage 3, handleAmethystAttack starts a timed sequence of lift, then freeze with a damaging beam,
 * then release with a descent sound. handleQuartzEmptyClick spends charge to spawn a tiered
 * fireball. Client state is sent only when it differs from the last value sent, and the join,
 * respawn and disconnect hooks reset or drop a player's entries.
 */
package com.example.examplemod;

import com.example.examplemod.network.AmethystChargeSyncPayload;
import com.example.examplemod.network.QuartzChargeSyncPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1674;
import net.minecraft.class_1799;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_6880;
import net.minecraft.class_6908;

public final class TrimAbilityManager {
	/**
	 * Slots checked by hasFullTrimSet; each one must hold a non-empty stack that passes the trim
	 * predicate.
	 */
	private static final class_1304[] ARMOR_SLOTS = {
		class_1304.field_6169,
		class_1304.field_6174,
		class_1304.field_6172,
		class_1304.field_6166
	};

	/**
	 * One stage per 60 units of valid travel; the 180 cap is exactly 3 × 60, so distance stops
	 * growing when AMETHYST_MAX_STAGE is reached.
	 */
	private static final float AMETHYST_SEGMENT_DISTANCE = 60.0F;
	private static final float AMETHYST_MAX_DISTANCE = 180.0F;
	private static final int AMETHYST_MAX_STAGE = 3;
	/**
	 * The sequence runs lift for 80 ticks, then freeze for 200, so release comes 280 ticks after
	 * the attack.
	 */
	private static final int AMETHYST_LIFT_DURATION_TICKS = 80;
	private static final int AMETHYST_FREEZE_DURATION_TICKS = 200;
	private static final int AMETHYST_SLOW_FALL_DURATION_TICKS = AMETHYST_LIFT_DURATION_TICKS;
	/**
	 * A per-tick move longer than this, such as a teleport or knockback, adds no charge.
	 */
	private static final double AMETHYST_MAX_VALID_MOVE_PER_TICK = 1.0D;
	private static final double AMETHYST_BEAM_SOURCE_OFFSET = 0.35D;
	private static final double AMETHYST_BEAM_MAX_DISTANCE = 100.0D;
	private static final double AMETHYST_BEAM_RADIUS = 0.9D;
	private static final double AMETHYST_BEAM_SAMPLE_STEP = 0.5D;
	/**
	 * A target already hit must wait 10 ticks before the next hit; entries older than 40 ticks are
	 * pruned in handleAmethystBeam.
	 */
	private static final long AMETHYST_BEAM_DAMAGE_INTERVAL_TICKS = 10L;
	private static final float AMETHYST_BEAM_TRUE_DAMAGE = 1.0F;
	private static final int AMETHYST_DESCENT_SOUND_FADE_TICKS = 40;
	/**
	 * Charge ranges from 0 to 300. A fireball needs at least one 100-point segment but costs only
	 * 50, and tier 2 starts at 200 while tier 3 needs the full 300.
	 */
	private static final float QUARTZ_MAX_CHARGE = 300.0F;
	private static final float QUARTZ_SEGMENT_CHARGE = 100.0F;
	private static final float QUARTZ_FIREBALL_COST = 50.0F;
	private static final long QUARTZ_FIREBALL_COOLDOWN_TICKS = 20L;
	/**
	 * Per-tick gains and losses are summed in getQuartzChargeDelta; for example, a hot biome plus
	 * being on fire gives +0.15 per tick, so going from 0 to 100 takes about 667 ticks.
	 */
	private static final float QUARTZ_HOT_BIOME_GAIN = 0.05F;
	private static final float QUARTZ_ON_FIRE_GAIN = 0.10F;
	private static final float QUARTZ_LAVA_GAIN = 0.05F;
	private static final float QUARTZ_NETHER_GAIN = 0.10F;
	private static final float QUARTZ_COLD_BIOME_LOSS = 0.02F;
	private static final float QUARTZ_WATER_LOSS = 0.05F;
	/**
	 * Biome temperatures from 0.15 up to but not including 1.0 trigger neither the hot gain nor
	 * the cold loss.
	 */
	private static final float HOT_BIOME_TEMPERATURE_THRESHOLD = 1.0F;
	private static final float COLD_BIOME_TEMPERATURE_THRESHOLD = 0.15F;

	private static final Map<class_3222, class_243> LAST_STEP_POSITIONS = new HashMap<>();
	private static final Map<class_3222, class_243> AMETHYST_TRAVEL_POSITIONS = new HashMap<>();
	private static final Map<class_3222, Long> LAST_STEP_SOUND = new HashMap<>();
	/**
	 * The LAST_SYNCED_* maps hold what the client was last sent, so the sync methods can skip
	 * duplicate packets.
	 */
	private static final Map<class_3222, Float> QUARTZ_CHARGE = new HashMap<>();
	private static final Map<class_3222, Float> LAST_SYNCED_QUARTZ_CHARGE = new HashMap<>();
	/**
	 * Game tick at or after which the next fireball is allowed.
	 */
	private static final Map<class_3222, Long> QUARTZ_FIREBALL_READY_TICKS = new HashMap<>();
	private static final Map<class_3222, Float> AMETHYST_DISTANCE = new HashMap<>();
	private static final Map<class_3222, Integer> LAST_SYNCED_AMETHYST_STAGE = new HashMap<>();
	private static final Map<class_3222, Boolean> LAST_SYNCED_AMETHYST_ACTIVE = new HashMap<>();
	/**
	 * An entry in AMETHYST_RELEASE_TICKS marks a running sequence. The lift-end and anchor entries
	 * are also cleared by the tidy-up branch of handleAmethystStaticBeam.
	 */
	private static final Map<class_3222, Long> AMETHYST_LIFT_END_TICKS = new HashMap<>();
	private static final Map<class_3222, Long> AMETHYST_RELEASE_TICKS = new HashMap<>();
	private static final Map<class_3222, class_243> AMETHYST_FREEZE_ANCHORS = new HashMap<>();
	private static final Map<class_3222, Long> AMETHYST_LAST_CHARGE_SOUND_TICKS = new HashMap<>();
	private static final Map<class_3222, Long> AMETHYST_LAST_BEAM_SOUND_TICKS = new HashMap<>();
	private static final Map<class_3222, Long> AMETHYST_DESCENT_SOUND_END_TICKS = new HashMap<>();
	private static final Map<class_3222, Long> AMETHYST_DESCENT_BOOM_START_TICKS = new HashMap<>();
	private static final Map<class_3222, Integer> AMETHYST_DESCENT_BOOM_STAGE = new HashMap<>();
	/**
	 * For each player, maps a target's method_5628 value to the tick that target last took beam
	 * damage.
	 */
	private static final Map<class_3222, Map<Integer, Long>> AMETHYST_BEAM_LAST_DAMAGE_TICKS = new HashMap<>();
	/**
	 * Normalized aim direction sent from the client, used instead of method_5828 while a beam is
	 * active.
	 */
	private static final Map<class_3222, class_243> AMETHYST_AIM_DIRECTIONS = new HashMap<>();

	private TrimAbilityManager() {
	}

	/**
	 * Order matters. Step sound reads the stage before this tick's charge update. Descent sound
	 * runs after the beam handler, so the first boom plays on the same tick as the release.
	 */
	public static void handleServerTick(class_3222 player) {
		handleAmethystStepSound(player);
		handleAmethystCharge(player);
		handleAmethystStaticBeam(player);
		handleAmethystDescentSound(player);
		handleQuartzBonus(player);
	}

	/**
	 * Fires only when method_5715 is true, all four quartz-trim pieces are worn, the cooldown has
	 * passed and charge is at least 100.
	 */
	public static void handleQuartzEmptyClick(class_3222 player) {
		if (player == null || !player.method_5715()) {
			return;
		}

		if (!hasFullQuartzTrimSet(player)) {
			return;
		}
		if (!canLaunchQuartzFireball(player)) {
			return;
		}
		launchQuartzFireball(player);
	}

	/**
	 * Starts the sequence only at stage 3, and only when no sequence is already running.
	 */
	public static void handleAmethystAttack(class_3222 player) {
		if (player == null || !player.method_5715()) {
			return;
		}

		if (!hasFullAmethystTrimSet(player)) {
			return;
		}
		if (getAmethystStage(player) < AMETHYST_MAX_STAGE || AMETHYST_RELEASE_TICKS.containsKey(player)) {
			return;
		}

		// The whole charge is spent: distance drops to 0 and the client is told stage 0 with the
		// ability active.
		AMETHYST_DISTANCE.put(player, 0.0F);
		syncAmethystState(player, 0, true);
		long now = player.method_51469().method_75260();
		// With now = 1000, the lift ends at 1080 and release happens at 1280.
		AMETHYST_LIFT_END_TICKS.put(player, now + AMETHYST_LIFT_DURATION_TICKS);
		AMETHYST_RELEASE_TICKS.put(player, now + AMETHYST_LIFT_DURATION_TICKS + AMETHYST_FREEZE_DURATION_TICKS);
		AMETHYST_FREEZE_ANCHORS.put(player, positionOf(player));
		// Seeding now - 1 delays the first charge-up sound: with a start at 1000, the 8-tick
		// throttle first passes at 1007.
		AMETHYST_LAST_CHARGE_SOUND_TICKS.put(player, now - 1L);
		AMETHYST_LAST_BEAM_SOUND_TICKS.put(player, now - 1L);
		stopHorizontalMotion(player);
		// This effect lasts only as long as the lift; handleAmethystStaticBeam removes it when the
		// lift ends.
		player.method_6092(new class_1293(class_1294.field_5902, AMETHYST_LIFT_DURATION_TICKS, 0, false, false, true));
	}

	/**
	 * Accepted only during a running sequence. If method_1027 of the vector is under 0.0001, the
	 * previous aim is kept; otherwise the method_1029 result is stored.
	 */
	public static void updateAmethystAim(class_3222 player, float x, float y, float z) {
		if (player == null || !AMETHYST_RELEASE_TICKS.containsKey(player)) {
			return;
		}

		class_243 aim = new class_243(x, y, z);
		if (aim.method_1027() < 0.0001D) {
			return;
		}

		AMETHYST_AIM_DIRECTIONS.put(player, aim.method_1029());
	}

	/**
	 * Join and respawn clear any sequence and resend the current stage as inactive. Charge
	 * distance is kept.
	 */
	public static void onPlayerJoin(class_3222 player) {
		resetAmethystAbilityState(player, true);
	}

	public static void onPlayerRespawn(class_3222 player) {
		resetAmethystAbilityState(player, true);
	}

	/**
	 * Disconnect resets without sending a packet, then drops the remaining per-player entries.
	 */
	public static void onPlayerDisconnect(class_3222 player) {
		resetAmethystAbilityState(player, false);
		removePlayerTracking(player);
	}

	/**
	 * Leaves the lift, release and anchor maps to resetAmethystAbilityState, which
	 * onPlayerDisconnect calls first.
	 */
	public static void removePlayerTracking(class_3222 player) {
		AMETHYST_TRAVEL_POSITIONS.remove(player);
		AMETHYST_DISTANCE.remove(player);
		LAST_SYNCED_AMETHYST_STAGE.remove(player);
		LAST_SYNCED_AMETHYST_ACTIVE.remove(player);
		AMETHYST_LAST_CHARGE_SOUND_TICKS.remove(player);
		AMETHYST_LAST_BEAM_SOUND_TICKS.remove(player);
		AMETHYST_DESCENT_SOUND_END_TICKS.remove(player);
		AMETHYST_DESCENT_BOOM_START_TICKS.remove(player);
		AMETHYST_DESCENT_BOOM_STAGE.remove(player);
		AMETHYST_BEAM_LAST_DAMAGE_TICKS.remove(player);
		AMETHYST_AIM_DIRECTIONS.remove(player);
		QUARTZ_CHARGE.remove(player);
		QUARTZ_FIREBALL_READY_TICKS.remove(player);
		LAST_SYNCED_QUARTZ_CHARGE.remove(player);
		LAST_STEP_POSITIONS.remove(player);
		LAST_STEP_SOUND.remove(player);
	}

	/**
	 * A missing cooldown entry defaults to 0, so the first launch is never blocked by the
	 * cooldown.
	 */
	private static boolean canLaunchQuartzFireball(class_3222 player) {
		long now = player.method_51469().method_75260();
		if (now < QUARTZ_FIREBALL_READY_TICKS.getOrDefault(player, 0L)) {
			return false;
		}

		return QUARTZ_CHARGE.getOrDefault(player, 0.0F) >= QUARTZ_SEGMENT_CHARGE;
	}

	/**
	 * The tier sets acceleration, power and scale. For example, charge 250 gives tier 2, so 1.0
	 * acceleration, power 2 and scale 1.0, and charge drops to 200.
	 */
	private static void launchQuartzFireball(class_3222 player) {
		class_3218 world = player.method_51469();
		float currentCharge = QUARTZ_CHARGE.getOrDefault(player, 0.0F);
		int tier = getQuartzFireballTier(currentCharge);
		class_243 look = player.method_5828(1.0F).method_1029();
		double acceleration = switch (tier) {
			case 2 -> 1.0D;
			case 3 -> 1.2D;
			default -> 0.8D;
		};
		int power = switch (tier) {
			case 2 -> 2;
			case 3 -> 4;
			default -> 1;
		};
		float scale = switch (tier) {
			case 2 -> 1.0F;
			case 3 -> 2.0F;
			default -> 0.5F;
		};
		class_1674 fireball = new class_1674(
			world,
			player,
			look.method_1021(acceleration),
			power
		);

		// Spawns 1.2 units ahead of method_33571 along the look vector.
		class_243 spawnPos = player.method_33571().method_1019(look.method_1021(1.2D));
		fireball.method_5808(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, player.method_36454(), player.method_36455());
		QuartzFireballScaleHelper.applyScale(fireball, scale);

		world.method_8649(fireball);
		world.method_8396(
			null,
			player.method_24515(),
			class_3417.field_14970,
			class_3419.field_15248,
			1.0F,
			1.0F
		);

		// Subtracts the cost and clamps the result. A launch from exactly 100 leaves 50, which is
		// below the launch threshold until charge builds up again.
		float nextCharge = clampQuartzCharge(currentCharge - QUARTZ_FIREBALL_COST);
		QUARTZ_CHARGE.put(player, nextCharge);
		QUARTZ_FIREBALL_READY_TICKS.put(player, world.method_75260() + QUARTZ_FIREBALL_COOLDOWN_TICKS);
		syncQuartzCharge(player, nextCharge);
	}

	/**
	 * 300 gives tier 3, 200 to 299.99 gives tier 2, and anything lower gives tier 1. Below 100 is
	 * already rejected by canLaunchQuartzFireball.
	 */
	private static int getQuartzFireballTier(float charge) {
		if (charge >= QUARTZ_MAX_CHARGE) {
			return 3;
		}
		if (charge >= QUARTZ_SEGMENT_CHARGE * 2.0F) {
			return 2;
		}
		return 1;
	}

	private static boolean hasFullQuartzTrimSet(class_1657 player) {
		return hasFullTrimSet(player, TrimUtils::hasQuartzTrim);
	}

	private static boolean hasFullAmethystTrimSet(class_1657 player) {
		return hasFullTrimSet(player, TrimUtils::hasAmethystTrim);
	}

	/**
	 * Returns false at the first empty or mismatching slot, so reaching the end means all four
	 * slots passed.
	 */
	private static boolean hasFullTrimSet(class_1657 player, Predicate<class_1799> predicate) {
		int count = 0;
		for (class_1304 slot : ARMOR_SLOTS) {
			class_1799 stack = player.method_6118(slot);
			if (stack.method_7960() || !predicate.test(stack)) {
				return false;
			}
			count++;
		}
		return count == 4;
	}

	/**
	 * Clamps the value and sends a packet only when it differs exactly, by Float.compare, from the
	 * last value sent.
	 */
	private static void syncQuartzCharge(class_3222 player, float charge) {
		float clampedCharge = clampQuartzCharge(charge);
		Float previous = LAST_SYNCED_QUARTZ_CHARGE.get(player);
		if (previous != null && Float.compare(previous, clampedCharge) == 0) {
			return;
		}

		LAST_SYNCED_QUARTZ_CHARGE.put(player, clampedCharge);
		ServerPlayNetworking.send(player, new QuartzChargeSyncPayload(clampedCharge));
	}

	private static float clampQuartzCharge(float charge) {
		return Math.max(0.0F, Math.min(QUARTZ_MAX_CHARGE, charge));
	}

	/**
	 * Needs ExampleMod.hasAmethystBonus and method_24828 to be true. The position is recorded only
	 * on those ticks, so the first qualifying tick only stores it.
	 */
	private static void handleAmethystStepSound(class_3222 player) {
		if (!ExampleMod.hasAmethystBonus(player) || !player.method_24828()) {
			return;
		}

		class_243 lastPos = LAST_STEP_POSITIONS.get(player);
		class_243 currentPos = positionOf(player);
		LAST_STEP_POSITIONS.put(player, currentPos);

		if (lastPos == null) {
			return;
		}

		double moved = currentPos.method_1022(lastPos);
		// Moves under 0.15 per tick produce no sound.
		if (moved < 0.15D) {
			return;
		}

		long now = player.method_51469().method_75260();
		long lastSound = LAST_STEP_SOUND.getOrDefault(player, 0L);
		// At most one step sound every 6 ticks.
		if (now - lastSound < 6L) {
			return;
		}

		LAST_STEP_SOUND.put(player, now);

		// At stage 3 the step is louder and lower pitched, and two quieter echoes follow.
		boolean fullyCharged = getAmethystStage(player) >= AMETHYST_MAX_STAGE;
		float baseVolume = fullyCharged ? 0.85F : 0.6F;
		float basePitch = fullyCharged ? 0.72F + (player.method_59922().method_43057() * 0.08F) : 0.9F + (player.method_59922().method_43057() * 0.2F);
		player.method_51469().method_8396(
			null,
			player.method_24515(),
			class_3417.field_26946,
			class_3419.field_15248,
			baseVolume,
			basePitch
		);

		if (!fullyCharged) {
			return;
		}

		// Echo positions are fixed block offsets from the player. Their pitches drop by 0.18 and
		// 0.26, floored at 0.5 and 0.45.
		class_2338 echoPosOne = player.method_24515().method_10069(2, 0, -2);
		class_2338 echoPosTwo = player.method_24515().method_10069(-3, 1, 2);
		player.method_51469().method_8396(
			null,
			echoPosOne,
			class_3417.field_26946,
			class_3419.field_15248,
			0.45F,
			Math.max(0.5F, basePitch - 0.18F)
		);
		player.method_51469().method_8396(
			null,
			echoPosTwo,
			class_3417.field_26946,
			class_3419.field_15248,
			0.30F,
			Math.max(0.45F, basePitch - 0.26F)
		);
	}

	/**
	 * Losing the bonus clears travel tracking. Distance is cleared too, unless a sequence is
	 * running.
	 */
	private static void handleAmethystCharge(class_3222 player) {
		if (!ExampleMod.hasAmethystBonus(player)) {
			clearAmethystCharge(player);
			return;
		}

		// No charge builds while a sequence is running.
		if (AMETHYST_RELEASE_TICKS.containsKey(player)) {
			return;
		}

		class_243 currentPos = positionOf(player);
		// put returns the previous position. On the first tick the stage is only synced, not
		// advanced.
		class_243 lastPos = AMETHYST_TRAVEL_POSITIONS.put(player, currentPos);
		if (lastPos == null) {
			syncAmethystState(player, getAmethystStage(player), false);
			return;
		}

		// The position was already replaced above, so a rejected move is skipped for good rather
		// than counted on the next tick.
		if (!isValidAmethystTravel(player, currentPos, lastPos)) {
			return;
		}

		double moved = currentPos.method_1020(lastPos).method_37267();
		if (moved <= 0.0D) {
			return;
		}

		// For example, 59.5 + 0.8 = 60.3, which moves the player to stage 1. The total is capped
		// at 180.
		float nextDistance = Math.min(AMETHYST_MAX_DISTANCE, AMETHYST_DISTANCE.getOrDefault(player, 0.0F) + (float) moved);
		AMETHYST_DISTANCE.put(player, nextDistance);
		syncAmethystState(player, getAmethystStage(player), false);
	}

	/**
	 * Rejects the move unless method_24828 is true and method_5765, method_6128 and field_7479 are
	 * all false. The per-tick distance must be in (0, 1.0].
	 */
	private static boolean isValidAmethystTravel(class_3222 player, class_243 currentPos, class_243 lastPos) {
		if (!player.method_24828() || player.method_5765() || player.method_6128() || player.method_31549().field_7479) {
			return false;
		}

		double moved = currentPos.method_1020(lastPos).method_37267();
		return moved > 0.0D && moved <= AMETHYST_MAX_VALID_MOVE_PER_TICK;
	}

	private static void handleAmethystStaticBeam(class_3222 player) {
		Long releaseTick = AMETHYST_RELEASE_TICKS.get(player);
		if (releaseTick == null) {
			// When no sequence is running, leftover active state is tidied: method_5875 is set
			// false and the client is told inactive.
			if (Boolean.TRUE.equals(LAST_SYNCED_AMETHYST_ACTIVE.get(player))
				|| AMETHYST_LIFT_END_TICKS.containsKey(player)
				|| AMETHYST_FREEZE_ANCHORS.containsKey(player)) {
				player.method_5875(false);
				AMETHYST_LIFT_END_TICKS.remove(player);
				AMETHYST_FREEZE_ANCHORS.remove(player);
				syncAmethystState(player, getAmethystStage(player), false);
			}
			return;
		}

		long now = player.method_51469().method_75260();
		Long liftEndTick = AMETHYST_LIFT_END_TICKS.get(player);
		// Horizontal motion is stopped on every tick of the sequence.
		stopHorizontalMotion(player);

		if (liftEndTick != null && now < liftEndTick) {
			playAmethystChargeUpSound(player, liftEndTick, now);
			return;
		}

		// First tick after the lift: the lift effect is removed, and the player is held with
		// method_5875(true) and zero velocity.
		if (liftEndTick != null) {
			AMETHYST_LIFT_END_TICKS.remove(player);
			player.method_6016(class_1294.field_5902);
			player.method_5875(true);
			player.method_18800(0.0D, 0.0D, 0.0D);
		}

		// Release applies the field_5906 effect for 80 ticks and opens a 40-tick descent-sound
		// window. The beam-sound timestamp is kept so the descent beam sound stays throttled.
		if (now >= releaseTick) {
			player.method_5875(false);
			player.method_6092(new class_1293(class_1294.field_5906, AMETHYST_SLOW_FALL_DURATION_TICKS, 0, false, false, true));
			AMETHYST_DESCENT_SOUND_END_TICKS.put(player, now + AMETHYST_DESCENT_SOUND_FADE_TICKS);
			AMETHYST_DESCENT_BOOM_START_TICKS.put(player, now);
			AMETHYST_DESCENT_BOOM_STAGE.put(player, 0);
			AMETHYST_RELEASE_TICKS.remove(player);
			AMETHYST_LIFT_END_TICKS.remove(player);
			AMETHYST_FREEZE_ANCHORS.remove(player);
			AMETHYST_LAST_CHARGE_SOUND_TICKS.remove(player);
			syncAmethystState(player, getAmethystStage(player), false);
			return;
		}

		// Freeze phase: each tick the velocity and field_6017 are zeroed, the beam sound plays at
		// full intensity and the beam fires.
		stopHorizontalMotion(player);
		player.method_5875(true);
		player.method_18800(0.0D, 0.0D, 0.0D);
		player.field_6017 = 0.0F;
		playAmethystBeamSound(player, releaseTick, now, 1.0F);
		handleAmethystBeam(player, now);
	}

	/**
	 * Runs for 40 ticks after release. The boom is played before the end check so stage 0 sounds
	 * on the release tick.
	 */
	private static void handleAmethystDescentSound(class_3222 player) {
		Long endTick = AMETHYST_DESCENT_SOUND_END_TICKS.get(player);
		if (endTick == null) {
			return;
		}

		long now = player.method_51469().method_75260();
		playAmethystDescentBoom(player, now);
		if (now >= endTick) {
			AMETHYST_DESCENT_SOUND_END_TICKS.remove(player);
			AMETHYST_LAST_BEAM_SOUND_TICKS.remove(player);
			AMETHYST_DESCENT_BOOM_START_TICKS.remove(player);
			AMETHYST_DESCENT_BOOM_STAGE.remove(player);
			return;
		}

		// With end = 1320 and now = 1300, fade is 0.5. The beam sound measures progress against
		// the 200-tick freeze, so progress here is 0.9.
		float fade = Math.max(0.0F, (endTick - now) / (float) AMETHYST_DESCENT_SOUND_FADE_TICKS);
		playAmethystBeamSound(player, endTick, now, fade);
	}

	/**
	 * With syncClient false, only the last-active flag is forgotten and no packet is sent.
	 * AMETHYST_DISTANCE is not touched.
	 */
	private static void resetAmethystAbilityState(class_3222 player, boolean syncClient) {
		player.method_5875(false);
		player.method_6016(class_1294.field_5902);
		player.method_6016(class_1294.field_5906);
		player.field_6017 = 0.0F;
		AMETHYST_LIFT_END_TICKS.remove(player);
		AMETHYST_RELEASE_TICKS.remove(player);
		AMETHYST_FREEZE_ANCHORS.remove(player);
		AMETHYST_LAST_CHARGE_SOUND_TICKS.remove(player);
		AMETHYST_LAST_BEAM_SOUND_TICKS.remove(player);
		AMETHYST_DESCENT_SOUND_END_TICKS.remove(player);
		AMETHYST_DESCENT_BOOM_START_TICKS.remove(player);
		AMETHYST_DESCENT_BOOM_STAGE.remove(player);
		AMETHYST_BEAM_LAST_DAMAGE_TICKS.remove(player);
		AMETHYST_AIM_DIRECTIONS.remove(player);
		if (syncClient) {
			syncAmethystState(player, getAmethystStage(player), false);
		} else {
			LAST_SYNCED_AMETHYST_ACTIVE.remove(player);
		}
	}

	/**
	 * Throttled to once per 8 ticks. With liftEnd = 1080 and now = 1040, progress is 0.5, giving
	 * pitch 1.025 and volume 0.65. The primary sound switches above 0.66 progress and the
	 * secondary above 0.5.
	 */
	private static void playAmethystChargeUpSound(class_3222 player, long liftEndTick, long now) {
		long lastSoundTick = AMETHYST_LAST_CHARGE_SOUND_TICKS.getOrDefault(player, Long.MIN_VALUE);
		if (now - lastSoundTick < 8L) {
			return;
		}

		float progress = 1.0F - Math.max(0L, liftEndTick - now) / (float) AMETHYST_LIFT_DURATION_TICKS;
		float pitch = 0.70F + (progress * 0.65F);
		float volume = 0.45F + (progress * 0.40F);
		class_3414 primarySound = progress > 0.66F ? class_3417.field_14891 : class_3417.field_26980;
		class_3414 secondarySound = progress > 0.50F ? class_3417.field_23116 : class_3417.field_43154;
		player.method_51469().method_8396(
			null,
			player.method_24515(),
			primarySound,
			class_3419.field_15248,
			volume,
			pitch
		);
		player.method_51469().method_8396(
			null,
			player.method_24515(),
			secondarySound,
			class_3419.field_15248,
			volume * 0.55F,
			Math.max(0.5F, pitch - 0.20F)
		);
		AMETHYST_LAST_CHARGE_SOUND_TICKS.put(player, now);
	}

	/**
	 * Throttled to once per 2 ticks. With phase end 1280 and now 1180, progress is 0.5, so volume
	 * is 0.55 × intensity (intensity floored at 0.15) and pitch is 1.525.
	 */
	private static void playAmethystBeamSound(class_3222 player, long phaseEndTick, long now, float intensity) {
		long lastSoundTick = AMETHYST_LAST_BEAM_SOUND_TICKS.getOrDefault(player, Long.MIN_VALUE);
		if (now - lastSoundTick < 2L) {
			return;
		}

		float progress = 1.0F - Math.max(0L, phaseEndTick - now) / (float) AMETHYST_FREEZE_DURATION_TICKS;
		float volume = (0.45F + progress * 0.20F) * Math.max(0.15F, intensity);
		float pitch = 1.35F + progress * 0.35F;
		player.method_51469().method_8396(
			null,
			player.method_24515(),
			class_3417.field_15045,
			class_3419.field_15248,
			volume,
			pitch
		);
		player.method_51469().method_8396(
			null,
			player.method_24515(),
			class_3417.field_23116,
			class_3419.field_15248,
			volume * 0.35F,
			Math.max(1.0F, pitch - 0.12F)
		);
		AMETHYST_LAST_BEAM_SOUND_TICKS.put(player, now);
	}

	/**
	 * Staged by elapsed ticks: stage 0 plays at once, stage 1 at 7 or more, stage 2 at 14 or more,
	 * and stage 3 plays nothing further.
	 */
	private static void playAmethystDescentBoom(class_3222 player, long now) {
		Long startTick = AMETHYST_DESCENT_BOOM_START_TICKS.get(player);
		if (startTick == null) {
			return;
		}

		int stage = AMETHYST_DESCENT_BOOM_STAGE.getOrDefault(player, 0);
		long elapsed = now - startTick;
		if (stage == 0) {
			player.method_51469().method_8396(
				null,
				player.method_24515(),
				class_3417.field_14792,
				class_3419.field_15248,
				0.9F,
				0.45F
			);
			player.method_51469().method_8396(
				null,
				player.method_24515(),
				class_3417.field_38068,
				class_3419.field_15248,
				1.1F,
				0.5F
			);
			AMETHYST_DESCENT_BOOM_STAGE.put(player, 1);
			stage = 1;
		}

		if (stage == 1 && elapsed >= 7L) {
			player.method_51469().method_8396(
				null,
				player.method_24515(),
				class_3417.field_19344,
				class_3419.field_15248,
				0.85F,
				0.4F
			);
			player.method_51469().method_8396(
				null,
				player.method_24515(),
				class_3417.field_14979,
				class_3419.field_15248,
				0.7F,
				0.55F
			);
			AMETHYST_DESCENT_BOOM_STAGE.put(player, 2);
			stage = 2;
		}

		if (stage == 2 && elapsed >= 14L) {
			player.method_51469().method_8396(
				null,
				player.method_24515(),
				class_3417.field_38074,
				class_3419.field_15248,
				0.75F,
				0.55F
			);
			AMETHYST_DESCENT_BOOM_STAGE.put(player, 3);
		}
	}

	/**
	 * The beam starts 0.35 below method_33571 and 0.2 along the aim, and is cast up to 100 units.
	 * It ends at the first field_1332 hit.
	 */
	private static void handleAmethystBeam(class_3222 player, long now) {
		class_3218 world = player.method_51469();
		class_243 look = AMETHYST_AIM_DIRECTIONS.getOrDefault(player, player.method_5828(1.0F).method_1029());
		class_243 start = player.method_33571()
			.method_1031(0.0D, -AMETHYST_BEAM_SOURCE_OFFSET, 0.0D)
			.method_1019(look.method_1021(0.2D));
		class_243 intendedEnd = start.method_1019(look.method_1021(AMETHYST_BEAM_MAX_DISTANCE));
		class_3965 hit = world.method_17742(new class_3959(
			start,
			intendedEnd,
			class_3959.class_3960.field_17558,
			class_3959.class_242.field_1348,
			player
		));
		class_243 end = hit.method_17783() == class_239.class_240.field_1332
			? hit.method_17784()
			: intendedEnd;

		if (hit.method_17783() == class_239.class_240.field_1332) {
			class_2338 hitPos = hit.method_17777();
			class_2680 hitState = world.method_8320(hitPos);
			world.method_65096(
				new class_2390(0xC98CFF, 1.6F),
				end.field_1352,
				end.field_1351,
				end.field_1350,
				12,
				0.12D,
				0.12D,
				0.12D,
				0.01D
			);
			world.method_65096(
				class_2398.field_11249,
				end.field_1352,
				end.field_1351,
				end.field_1350,
				4,
				0.08D,
				0.08D,
				0.08D,
				0.0D
			);
			world.method_8396(
				null,
				hitPos,
				class_3417.field_26979,
				class_3419.field_15248,
				0.35F,
				1.4F
			);

			// The hit block is broken only when method_26215 is false, method_26214 is at least 0
			// and player.method_36971 allows it.
			if (!hitState.method_26215() && hitState.method_26214(world, hitPos) >= 0.0F && player.method_36971(world, hitPos)) {
				world.method_8651(hitPos, true, player);
			}
		}

		Map<Integer, Long> lastDamageTicks = AMETHYST_BEAM_LAST_DAMAGE_TICKS.computeIfAbsent(player, ignored -> new HashMap<>());
		// Pruning ids older than 40 ticks keeps the map from growing with targets no longer being
		// hit.
		lastDamageTicks.entrySet().removeIf(entry -> now - entry.getValue() > AMETHYST_BEAM_DAMAGE_INTERVAL_TICKS * 4L);

		for (class_1309 target : getAmethystBeamTargets(world, player, start, end)) {
			Long lastDamage = lastDamageTicks.get(target.method_5628());
			// For example, a target hit at tick 1200 is next damaged at 1210 or later.
			if (lastDamage != null && now - lastDamage < AMETHYST_BEAM_DAMAGE_INTERVAL_TICKS) {
				continue;
			}

			applyAmethystBeamTrueDamage(player, target, AMETHYST_BEAM_TRUE_DAMAGE);
			lastDamageTicks.put(target.method_5628(), now);
		}
	}

	/**
	 * Samples every 0.5 units along the beam, so a length of 10 gives 21 samples. The box around
	 * each sample is grown by 0.9, and candidates are filtered before the exact intersection test.
	 */
	private static List<class_1309> getAmethystBeamTargets(class_3218 world, class_3222 source, class_243 start, class_243 end) {
		double beamLength = start.method_1022(end);
		if (beamLength <= 0.0001D) {
			return List.of();
		}

		class_243 direction = end.method_1020(start).method_1029();
		// LinkedHashSet removes duplicates from overlapping sample boxes and keeps first-hit
		// order.
		Set<class_1309> hits = new LinkedHashSet<>();
		for (double traveled = 0.0D; traveled <= beamLength; traveled += AMETHYST_BEAM_SAMPLE_STEP) {
			class_243 sample = start.method_1019(direction.method_1021(traveled));
			class_238 sampleBounds = new class_238(sample, sample).method_1014(AMETHYST_BEAM_RADIUS);
			for (class_1309 target : world.method_8390(
				class_1309.class,
				sampleBounds,
				candidate -> candidate != source
					&& candidate.method_5805()
					&& !candidate.method_7325()
					&& (!(candidate instanceof class_3222 targetPlayer) || source.method_7256(targetPlayer))
			)) {
				if (intersectsAmethystBeam(target.method_5829().method_1014(AMETHYST_BEAM_RADIUS), start, end)) {
					hits.add(target);
				}
			}
		}

		return new ArrayList<>(hits);
	}

	/**
	 * field_6008 is reset so the damage call is not skipped. If health did not fall by more than
	 * 0.01, it is lowered directly: for example, from 20 to 19.
	 */
	private static void applyAmethystBeamTrueDamage(class_3222 source, class_1309 target, float damage) {
		float previousHealth = target.method_6032();
		target.field_6008 = 0;
		target.method_6015(source);
		target.method_64397(source.method_51469(), source.method_48923().method_48802(source), damage);
		if (target.method_5805() && target.method_6032() >= previousHealth - 0.01F) {
			float nextHealth = Math.max(0.0F, previousHealth - damage);
			target.method_6033(nextHealth);
			// At 0 the target gets method_6078; otherwise it gets method_6005 with strength 0.2
			// and the offset toward the source.
			if (nextHealth <= 0.0F) {
				target.method_6078(source.method_48923().method_48802(source));
			} else {
				target.method_6005(
					0.2D,
					source.method_23317() - target.method_23317(),
					source.method_23321() - target.method_23321()
				);
			}
		}
		target.method_73183().method_8396(
			null,
			target.method_24515(),
			class_3417.field_26982,
			class_3419.field_15248,
			0.35F,
			1.2F
		);
	}

	/**
	 * Checks the endpoints and method_992 first, then falls back to sampling along the segment at
	 * the beam step.
	 */
	private static boolean intersectsAmethystBeam(class_238 bounds, class_243 start, class_243 end) {
		if (bounds.method_1006(start) || bounds.method_1006(end) || bounds.method_992(start, end).isPresent()) {
			return true;
		}

		double beamLength = start.method_1022(end);
		if (beamLength <= 0.0001D) {
			return false;
		}

		class_243 direction = end.method_1020(start).method_1029();
		for (double traveled = 0.0D; traveled <= beamLength; traveled += AMETHYST_BEAM_SAMPLE_STEP) {
			if (bounds.method_1006(start.method_1019(direction.method_1021(traveled)))) {
				return true;
			}
		}

		return bounds.method_1006(end);
	}

	/**
	 * Vertical velocity is kept. If horizontal speed is already below 0.0001 on both axes, nothing
	 * is set.
	 */
	private static void stopHorizontalMotion(class_3222 player) {
		class_243 velocity = player.method_18798();
		if (Math.abs(velocity.field_1352) < 0.0001D && Math.abs(velocity.field_1350) < 0.0001D) {
			return;
		}

		player.method_18800(0.0D, velocity.field_1351, 0.0D);
	}

	/**
	 * The travel position is always dropped so the next valid tick starts fresh. Distance survives
	 * while a sequence runs.
	 */
	private static void clearAmethystCharge(class_3222 player) {
		AMETHYST_TRAVEL_POSITIONS.remove(player);
		if (AMETHYST_RELEASE_TICKS.containsKey(player)) {
			return;
		}
		AMETHYST_DISTANCE.remove(player);
		syncAmethystState(player, 0, false);
	}

	/**
	 * For example, distance 150 gives 150 / 60 = 2.5, truncated to stage 2. The result is clamped
	 * to 0..3.
	 */
	private static int getAmethystStage(class_3222 player) {
		float distance = AMETHYST_DISTANCE.getOrDefault(player, 0.0F);
		return Math.max(0, Math.min(AMETHYST_MAX_STAGE, (int) (distance / AMETHYST_SEGMENT_DISTANCE)));
	}

	/**
	 * Sends only when the stage or the active flag differs from what was last sent.
	 */
	private static void syncAmethystState(class_3222 player, int stage, boolean active) {
		Integer previousStage = LAST_SYNCED_AMETHYST_STAGE.get(player);
		Boolean previousActive = LAST_SYNCED_AMETHYST_ACTIVE.get(player);
		if (previousStage != null && previousStage == stage && previousActive != null && previousActive == active) {
			return;
		}

		LAST_SYNCED_AMETHYST_STAGE.put(player, stage);
		LAST_SYNCED_AMETHYST_ACTIVE.put(player, active);
		ServerPlayNetworking.send(player, new AmethystChargeSyncPayload(stage, active));
	}

	private static void handleQuartzBonus(class_3222 player) {
		if (!ExampleMod.hasQuartzBonus(player)) {
			clearQuartzCharge(player);
			return;
		}

		class_1293 current = player.method_6112(class_1294.field_5918);
		// The effect is reapplied for 220 ticks when it is missing, when method_5584 is under 80,
		// or when method_5578 is not 0.
		if (current == null || current.method_5584() < 80 || current.method_5578() != 0) {
			player.method_6092(new class_1293(
				class_1294.field_5918,
				220,
				0,
				false,
				false,
				false
			));
		}

		updateQuartzCharge(player);
	}

	/**
	 * Runs every tick while the bonus holds, so small deltas accumulate; the result is clamped to
	 * 0..300.
	 */
	private static void updateQuartzCharge(class_3222 player) {
		float delta = getQuartzChargeDelta(player);
		float currentCharge = QUARTZ_CHARGE.getOrDefault(player, 0.0F);
		float nextCharge = clampQuartzCharge(currentCharge + delta);
		QUARTZ_CHARGE.put(player, nextCharge);
		syncQuartzCharge(player, nextCharge);
	}

	/**
	 * Gains and losses stack. For example, in water in a cold biome the delta is -0.02 - 0.05 =
	 * -0.07.
	 */
	private static float getQuartzChargeDelta(class_3222 player) {
		float delta = 0.0F;
		class_6880<class_1959> biome = player.method_51469().method_23753(player.method_24515());
		float temperature = biome.comp_349().method_8712();

		if (temperature >= HOT_BIOME_TEMPERATURE_THRESHOLD) {
			delta += QUARTZ_HOT_BIOME_GAIN;
		}
		if (player.method_5809()) {
			delta += QUARTZ_ON_FIRE_GAIN;
		}
		if (player.method_5771()) {
			delta += QUARTZ_LAVA_GAIN;
		}
		if (biome.method_40220(class_6908.field_36518)) {
			delta += QUARTZ_NETHER_GAIN;
		}

		if (temperature < COLD_BIOME_TEMPERATURE_THRESHOLD) {
			delta -= QUARTZ_COLD_BIOME_LOSS;
		}
		if (player.method_5799()) {
			delta -= QUARTZ_WATER_LOSS;
		}

		return delta;
	}

	/**
	 * Charge and cooldown are dropped and the client is told 0. The dedupe means this packet is
	 * sent only once.
	 */
	private static void clearQuartzCharge(class_3222 player) {
		QUARTZ_CHARGE.remove(player);
		QUARTZ_FIREBALL_READY_TICKS.remove(player);
		syncQuartzCharge(player, 0.0F);
	}

	private static class_243 positionOf(class_3222 player) {
		return new class_243(player.method_23317(), player.method_23318(), player.method_23321());
	}
}
