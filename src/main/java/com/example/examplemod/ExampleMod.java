/*
 * Implements full-set armor-trim bonuses on the server. At the end of each server tick,
 * updatePlayerStatus checks every online player's four armor slots. When all four carry a trim of
 * the same material, it puts the player into that material's tracking set and adds or removes the
 * attribute modifiers. The per-tick handlers (redstone, netherite, copper timers, resin stare) and
 * the ALLOW_DAMAGE and block-break callbacks read those sets, so they act on the status computed
 * earlier in the same tick. Per-player state lives in static maps keyed by the player object, or
 * by UUID for resin; it is dropped on disconnect and dropped or carried over on respawn.
 */
package com.example.examplemod;

import com.example.examplemod.network.ExampleModNetworking;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_10275;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1538;
import net.minecraft.class_1541;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8053;
import net.minecraft.class_8111;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/**
 * Every field is static, so all callbacks share one set of maps whatever instance registered them.
 */
public class ExampleMod implements ModInitializer {
	public static final String MOD_ID = "examplemod";
	/**
	 * The four slots that must all be filled for a full set; the first one scanned supplies the
	 * material the other three must match.
	 */
	private static final class_1304[] PLAYER_ARMOR_SLOTS = new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
	/**
	 * Empowerment lasts 2400 ticks from activation, and the cooldown below is measured from the
	 * same activation tick. The overloaded phase therefore starts at +2400 and the whole cycle
	 * clears at +3600.
	 */
	private static final int COPPER_EMPOWER_DURATION_TICKS = 2400;
	/**
	 * 1200 ticks is the gap between empower end (2400) and cooldown end (3600), so the overloaded
	 * effects applied at empower end run out about when the cycle resets.
	 */
	private static final int COPPER_OVERLOADED_DURATION_TICKS = 1200;
	private static final int COPPER_COOLDOWN_DURATION_TICKS = 3600;
	/**
	 * Minimum gap, per player and per material, between two activation sounds for that material.
	 */
	private static final long FULL_SET_SOUND_COOLDOWN_TICKS = 600L;
	/**
	 * Each qualifying hit adds 60 ticks of amplifier-0 regeneration, capped at 600, so ten hits
	 * from nothing reach the cap (60, 120, ... 600).
	 */
	private static final int DIAMOND_REGEN_PER_HIT_TICKS = 60;
	private static final int DIAMOND_REGEN_MAX_TICKS = 600;
	/**
	 * Heavy hits reset resistance to 200 ticks and raise its amplifier by one per hit, stopping at
	 * 9.
	 */
	private static final int DIAMOND_RESIST_DURATION_TICKS = 200;
	private static final int DIAMOND_RESIST_MAX_AMPLIFIER = 9;
	/**
	 * A hit of at least 8.0 counts as heavy, unless its source is of type class_8111.field_42347;
	 * the amount is the one passed to ALLOW_DAMAGE.
	 */
	private static final float DIAMOND_CRIT_DAMAGE_THRESHOLD = 8.0F;
	/**
	 * Used both to grow the player's bounding box for the target search and, squared (625), as the
	 * distance limit in shouldIgnoreCreakingStare.
	 */
	private static final int RESIN_STARE_RANGE = 25;
	/**
	 * The stare count must reach 60 consecutive ticks on one target; any tick of looking away
	 * resets it.
	 */
	private static final int RESIN_STARE_TRIGGER_TICKS = 60;
	/**
	 * Threshold on the dot product of two unit vectors, i.e. a cosine; 0.985 allows roughly 10
	 * degrees between the look direction and the direction to the target.
	 */
	private static final double RESIN_STARE_ALIGNMENT_THRESHOLD = 0.985;
	/**
	 * Registered into class_7923.field_41174 as examplemod:overloaded when the class loads;
	 * tryActivateCopperEmpower removes this holder and handleCopperTimers applies it.
	 */
	public static final class_6880<class_1291> OVERLOADED_EFFECT = class_2378.method_47985(class_7923.field_41174, class_2960.method_60655(MOD_ID, "overloaded"), new OverloadedStatusEffect());
	
	/**
	 * Delegates to TrimUtils so callers can query lapis trims through this class.
	 */
	public static boolean hasLapisTrim(class_1799 stack) { return TrimUtils.hasLapisTrim(stack); }

    // Keys for the enchantments to boost when wearing a lapis trim
    public static final Set<class_5321<class_1887>> LAPIS_BOOST_ENCHANTS = Set.of(
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "protection")),
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "fire_protection")),
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "blast_protection")),
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "projectile_protection")),
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "feather_falling")),
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "respiration")),
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "thorns")),
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "depth_strider")),
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "frost_walker")),
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "soul_speed")),
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "swift_sneak")),
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "unbreaking"))
    );
    
    // Constants for health bonus
    private static final class_2960 HEALTH_MODIFIER_ID = class_2960.method_60655(MOD_ID, "trim_health_bonus");
    /**
     * The ids let updatePlayerStatus check whether a modifier is already attached, so each one is
     * added at most once and removed by id.
     */
    private static final class_2960 NETHERITE_ARMOR_MODIFIER_ID = class_2960.method_60655(MOD_ID, "trim_netherite_armor_bonus");
    /**
     * Attached to the max-health attribute while a full diamond set is worn, using operation
     * class_1322.class_1323.field_6328.
     */
    private static final class_1322 HEALTH_MODIFIER = new class_1322(
        HEALTH_MODIFIER_ID,
        4.0, // +4 health (2 hearts)
        class_1322.class_1323.field_6328
    );
	/**
	 * Adds 2.0 to the armor attribute while a full netherite set is worn, with the same operation
	 * as the health modifier.
	 */
	private static final class_1322 NETHERITE_ARMOR_MODIFIER = new class_1322(
		NETHERITE_ARMOR_MODIFIER_ID,
		2.0,
		class_1322.class_1323.field_6328
	);
	/**
	 * Membership sets that updatePlayerStatus adds to and removes from every tick; each holds the
	 * players currently wearing four matching trims of that material.
	 */
	private static final Set<class_3222> GOLD_BONUS_PLAYERS = new HashSet<>();
	private static final Set<class_3222> AMETHYST_PLAYERS = new HashSet<>();
	private static final Set<class_3222> DIAMOND_BONUS_PLAYERS = new HashSet<>();
	private static final Set<class_3222> REDSTONE_BONUS_PLAYERS = new HashSet<>();
	private static final Set<class_3222> EMERALD_BONUS_PLAYERS = new HashSet<>();
	private static final Set<class_3222> NETHERITE_BONUS_PLAYERS = new HashSet<>();
	private static final Set<class_3222> COPPER_BONUS_PLAYERS = new HashSet<>();
	private static final Set<class_3222> QUARTZ_BONUS_PLAYERS = new HashSet<>();
	private static final Set<class_3222> RESIN_BONUS_PLAYERS = new HashSet<>();
	/**
	 * State for handleAmethystStepSound: the last recorded position and the world time of the last
	 * step sound.
	 */
	private static final Map<class_3222, class_243> LAST_POSITIONS = new HashMap<>();
	private static final Map<class_3222, Long> LAST_STEP_SOUND = new HashMap<>();
	/**
	 * Where this player's light block was last written, so it can be removed when the player moves
	 * or loses the bonus.
	 */
	private static final Map<class_3222, class_2338> REDSTONE_LIGHT_POSITIONS = new HashMap<>();
	/**
	 * Per player, the states as they were before the aura forced them, keyed by position; later
	 * ticks keep the first recorded value while the position stays forced.
	 */
	private static final Map<class_3222, Map<class_2338, class_2680>> REDSTONE_AURA_ORIGINAL_STATES = new HashMap<>();
	/**
	 * Per player, the forced states that were written; a restore writes the original back only
	 * while the block still equals this state.
	 */
	private static final Map<class_3222, Map<class_2338, class_2680>> REDSTONE_AURA_FORCED_STATES = new HashMap<>();
	/**
	 * Absolute world-time ticks; tryActivateCopperEmpower sets both maps together and they are
	 * removed together, so a cooldown entry means an empower entry exists too.
	 */
	private static final Map<class_3222, Long> COPPER_EMPOWER_END_TICKS = new HashMap<>();
	private static final Map<class_3222, Long> COPPER_COOLDOWN_END_TICKS = new HashMap<>();
	/**
	 * Marks that the overloaded effects were already applied in the current cycle, so
	 * handleCopperTimers applies them only once.
	 */
	private static final Set<class_3222> COPPER_OVERLOADED_APPLIED = new HashSet<>();
	/**
	 * The full-set material seen on the previous update, so the activation sound plays only when
	 * it changes.
	 */
	private static final Map<class_3222, String> LAST_FULL_SET_MATERIAL = new HashMap<>();
	/**
	 * Per player and material, the earliest world tick at which that material's activation sound
	 * may play again.
	 */
	private static final Map<class_3222, Map<String, Long>> FULL_SET_SOUND_COOLDOWNS = new HashMap<>();
	/**
	 * Counts consecutive staring ticks, keyed by resin player UUID and then target UUID.
	 */
	private static final Map<UUID, Map<UUID, Integer>> RESIN_STARE_TICKS = new HashMap<>();
	/**
	 * Targets that were under the stare effects after the previous tick, compared with this tick's
	 * set to find whom to clear.
	 */
	private static final Set<UUID> RESIN_ACTIVE_TARGETS = new HashSet<>();
	/**
	 * Number of ticks each active target has been under the effect; it drives the gradual freeze.
	 */
	private static final Map<UUID, Integer> RESIN_FREEZE_PROGRESS = new HashMap<>();
	/**
	 * Maps UUID to entity for targets seen in the scan; at the end of the tick it is cut down to
	 * the targets still active.
	 */
	private static final Map<UUID, class_1309> RESIN_KNOWN_TARGETS = new HashMap<>();

	/**
	 * Registers networking and every server callback; the loader calls this once at startup
	 * through ModInitializer.
	 */
	@Override
	public void onInitialize() {
		// Initialize networking for trim ability system
		ExampleModNetworking.register();
		
		// Runs after every server tick. For each player, updatePlayerStatus must run first so the
		// handlers below see this tick's bonus sets. Resin stare handling runs once after the
		// loop, because it covers all resin players together.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// Update tracking for all players
			for (class_3222 player : server.method_3760().method_14571()) {
				updatePlayerStatus(player);
				
				// Handle trim ability effects
				TrimAbilityManager.handleServerTick(player);
				// Also removes the light and restores forced blocks for players who have left the
				// redstone set.
				handleRedstoneBonus(player);
				handleNetheriteBonus(player);
				// For a player with no copper entries the stored ends default to 0, so the call
				// just clears and returns.
				handleCopperTimers(player);
				
				// Enforce caps
				for (int i = 0; i < player.method_31548().method_5439(); i++) {
					// Visits every slot index the inventory reports and passes each stack through
					// both cap handlers every tick.
					class_1799 stack = player.method_31548().method_5438(i);
					LapisEnchantHandler.enforceCaps(stack);
					IronDurabilityHandler.enforce(stack);
				}
			}
			handleResinStareEffects(server);
		});
		
		// Register damage event for amethyst sound effect
		ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
			// Plays a sound at the player's position on every damage attempt while the amethyst
			// set is worn, with pitch random in 0.8 to 1.2 (0.8 plus a float in [0,1) times 0.4).
			if (entity instanceof class_3222 player) {
				if (!AMETHYST_PLAYERS.contains(player)) return true;
				player.method_51469().method_8396(
					null,
					player.method_24515(),
					class_3417.field_26942,
					class_3419.field_15248,
					0.8f,
					0.8f + player.method_59922().method_43057() * 0.4f
				);
				// Note: We play sound but don't cancel damage
			}
			return true; // Allow damage by default
		});
        
        // Diamond bonus: stack regeneration on hits and resistance on heavy hits
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 player) {
                if (!DIAMOND_BONUS_PLAYERS.contains(player)) return true;
                // A zero or negative amount adds no regeneration or resistance.
                if (amount <= 0.0f) return true;
                applyDiamondRegenStack(player);
				// Example: a 9.0 hit from a counted source adds 60 regen ticks and one resistance
				// level; a 7.5 hit adds only the regen ticks.
				if (isDiamondCriticalHit(amount, source)) {
					applyDiamondResistanceStack(player);
				}
                return true;
            }
            return true;
        });

		// Copper bonus: being struck by lightning activates the empowered state
		ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
			if (entity instanceof class_3222 player) {
				if (!COPPER_BONUS_PLAYERS.contains(player)) return true;
				// Only damage of type class_8111.field_42336 triggers empowerment;
				// tryActivateCopperEmpower then ignores triggers that arrive during the cooldown.
				if (!source.method_49708(class_8111.field_42336)) return true;
				tryActivateCopperEmpower(player);
				return true;
			}
			return true;
		});

		// Copper empowered passive: lightning can strike entities the player damages
		ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
			// Unlike the other callbacks, this one looks at the attacking entity. Damage dealt by
			// an empowered copper player has a 20% chance (random float below 0.20) to spawn a
			// class_1538 at the victim.
			class_1297 sourceEntity = source.method_5529();
			if (sourceEntity instanceof class_3222 player) {
				if (!hasCopperEmpower(player)) return true;
				class_1937 entityWorld = entity.method_73183();
				// Spawning needs a class_3218 world; anywhere else the hit goes through without a
				// strike.
				if (!(entityWorld instanceof class_3218 world)) return true;
				if (player.method_59922().method_43057() >= 0.20f) return true;
				class_1538 lightning = class_1299.field_6112.method_5883(world, class_3730.field_16461);
				// Entity creation can return null, in which case nothing spawns.
				if (lightning == null) return true;
				// Moves the new entity to the victim's coordinates before it is added to the
				// world.
				lightning.method_24203(entity.method_23317(), entity.method_23318(), entity.method_23321());
				world.method_8649(lightning);
				return true;
			}
			return true;
		});

		// Netherite bonus: apply and refresh a status effect on attackers
		ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
			// Acts only for netherite players, and the effect goes on the attacking entity; this
			// callback never cancels damage.
			if (entity instanceof class_3222 player) {
				if (!NETHERITE_BONUS_PLAYERS.contains(player)) {
					return true;
				}

				class_1297 sourceEntity = source.method_5529();
				if (sourceEntity instanceof class_1309 attacker) {
					// Attackers that are not alive (method_5805 false) are left alone.
					if (!attacker.method_5805()) {
						return true;
					}

					class_1293 current = attacker.method_6112(class_1294.field_5911);
					// Applies class_1294.field_5911 at amplifier 0 for 100 ticks if the attacker
					// has none, or if it has an amplifier-0 instance with under 100 ticks left. An
					// instance at a higher amplifier is never replaced, so stronger effects from
					// elsewhere stay as they are.
					if (current == null || (current.method_5578() == 0 && current.method_5584() < 100)) {
						attacker.method_6092(new class_1293(class_1294.field_5911, 100, 0, false, false, true));
					}
				}
			}
			return true;
		});
        // Gold bonus on block break: duplicate one ore drop
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Gold: after a block in the c:ores tag is broken, the first drop in a freshly
            // computed list is set to a count of 1 and dropped again at the same position.
            if (world instanceof class_3218 serverWorld && player instanceof class_3222 serverPlayer) {
                if (!GOLD_BONUS_PLAYERS.contains(serverPlayer)) return;
                if (!state.method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("c", "ores")))) return;
                // The drop list is computed again, so with random loot the extra item can differ
                // from what actually dropped; an empty list adds nothing.
                var drops = class_2248.method_9609(state, serverWorld, pos, blockEntity, player, serverPlayer.method_6047());
                if (!drops.isEmpty()) {
                    class_1799 extra = drops.get(0).method_7972();
                    extra.method_7939(1);
                    class_2248.method_9577(world, pos, extra);
                }
            }
        });
		
		// Register player join event
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			TrimAbilityManager.onPlayerJoin(handler.field_14140);
		});
		
		// Register player leave event
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			// The world cleanup must run before removePlayerTracking, because
			// clearRedstoneBonusBlocks reads the light and aura maps that removePlayerTracking
			// empties.
			TrimAbilityManager.onPlayerDisconnect(handler.field_14140);
			clearRedstoneBonusBlocks(handler.field_14140);
			removePlayerTracking(handler.field_14140);
		});
		
		// Register player respawn event
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
			// Respawn produces a new player object, while every map is keyed by the object. The
			// old object's entries are cleaned up, and only the copper cycle moves to the new one;
			// the bonus sets are rebuilt for the new object on the next tick.
			TrimAbilityManager.onPlayerRespawn(newPlayer);
			TrimAbilityManager.onPlayerDisconnect(oldPlayer);
			clearRedstoneBonusBlocks(oldPlayer);
			// The copper timers follow the player to the new player object
			if (COPPER_COOLDOWN_END_TICKS.containsKey(oldPlayer)) {
				// A cooldown entry marks an active cycle, and the empower entry exists alongside
				// it. Both end ticks are copied, so the new player keeps the remaining empowerment
				// and cooldown.
				COPPER_EMPOWER_END_TICKS.put(newPlayer, COPPER_EMPOWER_END_TICKS.get(oldPlayer));
				COPPER_COOLDOWN_END_TICKS.put(newPlayer, COPPER_COOLDOWN_END_TICKS.get(oldPlayer));
			}
			if (COPPER_OVERLOADED_APPLIED.contains(oldPlayer)) {
				COPPER_OVERLOADED_APPLIED.add(newPlayer);
			}
			// Must run after the copies above, since it removes the old player's copper entries.
			removePlayerTracking(oldPlayer);
		});
	}

	/**
	 * Works out this tick's bonuses from the equipped armor, attaches or detaches the two
	 * attribute modifiers, syncs every membership set and passes the result to the activation
	 * sound. A full set needs all four slots non-empty, each with a trim component whose material
	 * holder has a registry key, and all four material strings equal.
	 */
	private void updatePlayerStatus(class_3222 player) {
		// Check if player has a full set of armor
		boolean hasFullSet = true;
		boolean hasGoldBonus = false;
		boolean hasDiamondHealthBonus = false;
        boolean hasAmethystBonus = false;
        boolean hasRedstoneBonus = false;
		boolean hasEmeraldBonus = false;
		boolean hasNetheriteBonus = false;
		boolean hasCopperBonus = false;
		boolean hasQuartzBonus = false;
		boolean hasResinBonus = false;
		String fullSetMaterial = null;
		String firstMaterialId = null;
		
		// First pass: check if we have a full set and get the first trim material
		for (class_1304 slot : PLAYER_ARMOR_SLOTS) {
			// The scan stops at the first empty, untrimmed, keyless or mismatching slot, leaving
			// hasFullSet false.
			class_1799 stack = player.method_6118(slot);
            if (stack.method_7960()) {
				hasFullSet = false;
				break;
			}
			
            // Check if the item has a trim
            class_8053 trim = stack.method_58694(class_9334.field_49607);
			if (trim == null) {
				hasFullSet = false;
				break;
			}
			
			// Takes a string from the material holder's registry key if there is one; a holder
			// with no key maps to an empty id, which the next check treats as no full set.
			String materialId = trim.comp_3179().method_40230()
				.map(key -> key.method_29177().method_12832())
				.orElse("");
			if (materialId.isEmpty()) {
				hasFullSet = false;
				break;
			}
			
			// The first slot's material becomes the reference, and any later slot that differs
			// ends the scan.
			if (firstMaterialId == null) {
				firstMaterialId = materialId;
			} else if (!firstMaterialId.equals(materialId)) {
				hasFullSet = false;
				break;
			}
        }
		
		// Second pass: if we have a full set, check if it has the required material
		if (hasFullSet && firstMaterialId != null) {
			// firstMaterialId is never null when hasFullSet survives, since each of the four slots
			// either set it or matched it. Ids outside the listed cases give no bonus and no
			// sound. lapis and iron have no tracking set here but still count as a full set for
			// the sound.
			String matId = normalizeTrimMaterialId(firstMaterialId);
			switch (matId) {
				case "gold":
					hasGoldBonus = true; fullSetMaterial = "gold"; break;
				case "diamond":
					hasDiamondHealthBonus = true; fullSetMaterial = "diamond"; break;
                case "amethyst":
                    hasAmethystBonus = true; fullSetMaterial = "amethyst"; break;
                case "redstone":
                    hasRedstoneBonus = true; fullSetMaterial = "redstone"; break;
				case "emerald":
					hasEmeraldBonus = true; fullSetMaterial = "emerald"; break;
				case "netherite":
					hasNetheriteBonus = true; fullSetMaterial = "netherite"; break;
				case "copper":
					hasCopperBonus = true; fullSetMaterial = "copper"; break;
				case "quartz":
					hasQuartzBonus = true; fullSetMaterial = "quartz"; break;
				case "lapis":
				case "iron":
					fullSetMaterial = matId; break;
				case "resin":
					hasResinBonus = true; fullSetMaterial = "resin"; break;
				default:
					break;
			}
        }
		
		// Update health modifier based on diamond bonus
		class_1324 maxHealth = player.method_5996(class_5134.field_23716);
		// Attribute lookups can return null, so both modifier blocks are guarded.
		if (maxHealth != null) {
			// Checking for the modifier by id first keeps it from being added again every tick.
			if (hasDiamondHealthBonus && maxHealth.method_6199(HEALTH_MODIFIER_ID) == null) {
				// Add the modifier if player has full diamond set
				maxHealth.method_26837(HEALTH_MODIFIER);
			} else if (!hasDiamondHealthBonus && maxHealth.method_6199(HEALTH_MODIFIER_ID) != null) {
				// Remove the modifier if player doesn't have full diamond set
				maxHealth.method_6200(HEALTH_MODIFIER_ID);
				
				// Ensure player doesn't go over the new max health
				if (player.method_6032() > player.method_6063()) {
					// Example: at 24 health with a 24 maximum, removing the +4 lowers the maximum
					// to 20, and health is clamped to 20.
					player.method_6033(player.method_6063());
				}
			}
		}

		class_1324 armor = player.method_5996(class_5134.field_23724);
		if (armor != null) {
			if (hasNetheriteBonus && armor.method_6199(NETHERITE_ARMOR_MODIFIER_ID) == null) {
				armor.method_26837(NETHERITE_ARMOR_MODIFIER);
			} else if (!hasNetheriteBonus && armor.method_6199(NETHERITE_ARMOR_MODIFIER_ID) != null) {
				armor.method_6200(NETHERITE_ARMOR_MODIFIER_ID);
			}
		}
		
        // Update player tracking sets
		if (hasGoldBonus) {
			// Each set is brought in line with this tick's result, so a player leaves a set on the
			// first tick the matching full set is gone.
			GOLD_BONUS_PLAYERS.add(player);
		} else {
			GOLD_BONUS_PLAYERS.remove(player);
		}
		
		if (hasDiamondHealthBonus) {
			DIAMOND_BONUS_PLAYERS.add(player);
		} else {
			DIAMOND_BONUS_PLAYERS.remove(player);
		}
		
		if (hasAmethystBonus) {
			AMETHYST_PLAYERS.add(player);
		} else {
			AMETHYST_PLAYERS.remove(player);
		}

        if (hasRedstoneBonus) {
            REDSTONE_BONUS_PLAYERS.add(player);
        } else {
            REDSTONE_BONUS_PLAYERS.remove(player);
            // Losing the redstone set also removes the light block and restores forced states at
            // once.
            clearRedstoneBonusBlocks(player);
        }
		
		if (hasEmeraldBonus) {
			EMERALD_BONUS_PLAYERS.add(player);
		} else {
			EMERALD_BONUS_PLAYERS.remove(player);
		}

		if (hasNetheriteBonus) {
			NETHERITE_BONUS_PLAYERS.add(player);
		} else {
			NETHERITE_BONUS_PLAYERS.remove(player);
		}
		
		if (hasCopperBonus) {
			COPPER_BONUS_PLAYERS.add(player);
		} else {
			COPPER_BONUS_PLAYERS.remove(player);
		}

		if (hasQuartzBonus) {
			QUARTZ_BONUS_PLAYERS.add(player);
		} else {
			QUARTZ_BONUS_PLAYERS.remove(player);
		}

		if (hasResinBonus) {
			RESIN_BONUS_PLAYERS.add(player);
		} else {
			RESIN_BONUS_PLAYERS.remove(player);
		}

		// Null when no full set is worn; that resets the remembered material, so equipping the set
		// again can play the sound, subject to the cooldown.
		handleFullSetActivationSound(player, fullSetMaterial);
	}

	/**
	 * Maps lapis_lazuli to lapis so the switch and the sound table share one key; any other id
	 * passes through unchanged.
	 */
	private String normalizeTrimMaterialId(String materialId) {
		if ("lapis_lazuli".equals(materialId)) {
			return "lapis";
		}
		return materialId;
	}

	/**
	 * Builds the new regeneration effect from the one currently active.
	 */
	private void applyDiamondRegenStack(class_3222 player) {
		class_1293 current = player.method_6112(class_1294.field_5924);
		int newDuration = DIAMOND_REGEN_PER_HIT_TICKS;
		int amplifier = 0;
		if (current != null) {
			// A negative amplifier is treated as 0.
			amplifier = Math.max(current.method_5578(), 0);
			if (amplifier == 0) {
				// At amplifier 0 the duration grows by 60 per hit up to 600; for example 520 left
				// becomes 580, and 560 left becomes 600.
				newDuration = Math.min(DIAMOND_REGEN_MAX_TICKS, current.method_5584() + DIAMOND_REGEN_PER_HIT_TICKS);
			} else {
				// A higher amplifier from elsewhere is kept, and its duration is only raised to at
				// least 60, never shortened.
				newDuration = Math.max(current.method_5584(), DIAMOND_REGEN_PER_HIT_TICKS);
			}
		}
		player.method_6092(new class_1293(class_1294.field_5924, newDuration, amplifier, false, false, true));
	}

	/**
	 * Decides by amount alone: any hit of 8.0 or more counts, except damage of type
	 * class_8111.field_42347.
	 */
	private boolean isDiamondCriticalHit(float amount, class_1282 source) {
		if (source.method_49708(class_8111.field_42347)) {
			return false;
		}
		return amount >= DIAMOND_CRIT_DAMAGE_THRESHOLD;
	}

	/**
	 * The amplifier is one more than the current effect's, starting at 0 and stopping at 9, and
	 * the duration resets to 200. For example, 8 becomes 9 and 9 stays 9.
	 */
	private void applyDiamondResistanceStack(class_3222 player) {
		class_1293 current = player.method_6112(class_1294.field_5907);
		int amplifier = 0;
		if (current != null) {
			amplifier = Math.min(DIAMOND_RESIST_MAX_AMPLIFIER, current.method_5578() + 1);
		}
		player.method_6092(new class_1293(class_1294.field_5907, DIAMOND_RESIST_DURATION_TICKS, amplifier, false, false, true));
	}

	/**
	 * Line of sight (method_6057) is checked first; after that only vector math remains.
	 */
	private boolean isStaringAt(class_3222 player, class_1309 target) {
		if (!player.method_6057(target)) {
			return false;
		}
		// Unit vector between the two entities' method_33571 positions, from player to target.
		class_243 toTarget = target.method_33571().method_1020(player.method_33571()).method_1029();
		class_243 look = player.method_5828(1.0f).method_1029();
		// The dot product of two unit vectors is the cosine of the angle between them; above 0.985
		// means within about 10 degrees.
		double alignment = look.method_1026(toTarget);
		return alignment > RESIN_STARE_ALIGNMENT_THRESHOLD;
	}

	/**
	 * Runs once per tick across all resin players. The scan counts stare ticks per player-target
	 * pair and collects targets that reached 60. Then it applies effects to those targets and
	 * clears targets that were active last tick but are not now. Finally it replaces the active
	 * set and trims the known-target map. A target watched by two resin players has one counter
	 * per player and becomes active if either reaches 60.
	 */
	private void handleResinStareEffects(MinecraftServer server) {
		Set<UUID> activeNow = new HashSet<>();
		Set<UUID> resinPlayersNow = new HashSet<>();

		for (class_3222 player : RESIN_BONUS_PLAYERS) {
			// Dead players are skipped, so they are missing from resinPlayersNow and their timers
			// are discarded below.
			if (player == null || !player.method_5805()) {
				continue;
			}
			resinPlayersNow.add(player.method_5667());
			// method_1014 grows the box by 25 in every direction, so the search covers a cube with
			// no further distance filter.
			class_238 resinRangeBox = player.method_5829().method_1014(RESIN_STARE_RANGE);
			// Looks up or creates this player's timer map, keyed by the player's UUID.
			Map<UUID, Integer> playerTimers = RESIN_STARE_TICKS.computeIfAbsent(player.method_5667(), p -> new HashMap<>());
			Set<UUID> seenTargets = new HashSet<>();

			for (class_1309 target : player.method_51469().method_8390(
				class_1309.class,
				resinRangeBox,
				entity -> entity.method_5805() && entity != player
			)) {
				UUID targetId = target.method_5667();
				seenTargets.add(targetId);
				// Every target seen is recorded, so later steps can turn its UUID back into the
				// entity.
				RESIN_KNOWN_TARGETS.put(targetId, target);
				if (!isStaringAt(player, target)) {
					// Looking away removes this pair's counter, so the 60 ticks must be unbroken.
					playerTimers.remove(targetId);
					continue;
				}

				// Example: a target stared at on ticks 1 to 60 reaches 60 on the sixtieth tick and
				// is active from then on; one tick of looking away restarts the count at 1.
				int stareTicks = playerTimers.getOrDefault(targetId, 0) + 1;
				playerTimers.put(targetId, stareTicks);
				if (stareTicks >= RESIN_STARE_TRIGGER_TICKS) {
					activeNow.add(targetId);
				}
			}
			// Targets that left the box or died since the last tick lose their counters.
			playerTimers.keySet().removeIf(id -> !seenTargets.contains(id));

			// Each live class_10275 in the box whose method_5968 is this player has that target
			// cleared, every tick.
			for (class_10275 creaking : player.method_51469().method_8390(
				class_10275.class,
				resinRangeBox,
				entity -> entity.method_5805()
			)) {
				if (creaking.method_5968() == player) {
					creaking.method_5980(null);
				}
			}
		}

		// Drops timers of players who are no longer in the resin set or no longer alive.
		RESIN_STARE_TICKS.keySet().removeIf(playerId -> !resinPlayersNow.contains(playerId));

		for (UUID targetId : activeNow) {
			class_1309 target = RESIN_KNOWN_TARGETS.get(targetId);
			// The entity lookup can fail or find a dead target, in which case no effect is
			// applied.
			if (target != null && target.method_5805()) {
				applyResinStareEffects(target);
			}
		}

		// Targets active last tick but not this tick have their effects removed and their freeze
		// progress reset. A target that is dead or unknown only has its progress dropped.
		Set<UUID> previouslyActive = new HashSet<>(RESIN_ACTIVE_TARGETS);
		previouslyActive.removeAll(activeNow);
		for (UUID targetId : previouslyActive) {
			class_1309 target = RESIN_KNOWN_TARGETS.get(targetId);
			if (target != null && target.method_5805()) {
				clearResinStareEffects(target);
			}
			RESIN_FREEZE_PROGRESS.remove(targetId);
		}

		RESIN_ACTIVE_TARGETS.clear();
		RESIN_ACTIVE_TARGETS.addAll(activeNow);
		// Keeping the active entries lets the next tick still find and clear a target that has
		// left every player's search box.
		RESIN_KNOWN_TARGETS.keySet().retainAll(RESIN_ACTIVE_TARGETS);
	}

	private void applyResinStareEffects(class_1309 target) {
		// Both effects are refreshed at amplifier 1 for only 10 ticks each tick, so they lapse
		// soon after refreshing stops.
		target.method_6092(new class_1293(class_1294.field_5909, 10, 1, false, false, true));
		target.method_6092(new class_1293(class_1294.field_5911, 10, 1, false, false, true));

		UUID targetId = target.method_5667();
		// Increments this target's progress by one per active tick; the count is removed once the
		// target stops being active.
		int freezeProgress = RESIN_FREEZE_PROGRESS.getOrDefault(targetId, 0) + 1;
		RESIN_FREEZE_PROGRESS.put(targetId, freezeProgress);

		// Gradually increase freeze over time (not instantly full).
		int frozenTicks = freezeProgress / 2;
		// Frozen ticks are progress divided by 2, so they grow by one every two active ticks;
		// after 40 active ticks they reach 20. A higher existing value is kept, but never above
		// method_32315() + 200.
		int cap = target.method_32315() + 200;
		target.method_32317(Math.min(cap, Math.max(target.method_32312(), frozenTicks)));
	}

	/**
	 * Removes both effects and sets frozen ticks to 0, whatever gave them.
	 */
	private void clearResinStareEffects(class_1309 target) {
		target.method_6016(class_1294.field_5909);
		target.method_6016(class_1294.field_5911);
		target.method_32317(0);
	}

	/**
	 * True if any live resin player in the same world, within 25 blocks (squared distance 625),
	 * looks at the creaking within the 0.985 alignment and has line of sight. The distance test
	 * comes before the vector math, and line of sight is checked last.
	 */
	public static boolean shouldIgnoreCreakingStare(class_10275 creaking) {
		for (class_3222 player : RESIN_BONUS_PLAYERS) {
			if (player == null || !player.method_5805() || player.method_51469() != creaking.method_73183()) {
				continue;
			}
			if (player.method_5858(creaking) > RESIN_STARE_RANGE * RESIN_STARE_RANGE) {
				continue;
			}

			class_243 toCreaking = creaking.method_33571().method_1020(player.method_33571()).method_1029();
			class_243 look = player.method_5828(1.0f).method_1029();
			if (look.method_1026(toCreaking) > RESIN_STARE_ALIGNMENT_THRESHOLD && player.method_6057(creaking)) {
				return true;
			}
		}
		return false;
	}

	// Accessor for emerald bonus
	public static boolean hasEmeraldBonus(class_3222 player) {
		// Reflects the set as of the last updatePlayerStatus call in the tick loop.
		return EMERALD_BONUS_PLAYERS.contains(player);
	}

	public static boolean hasAmethystBonus(class_3222 player) {
		return AMETHYST_PLAYERS.contains(player);
	}

	public static boolean hasQuartzBonus(class_3222 player) {
		return QUARTZ_BONUS_PLAYERS.contains(player);
	}

	// Remove player tracking data on disconnect or respawn
	public static void removePlayerTracking(class_3222 player) {
		// Only clears map entries; aura blocks in the world must be cleared beforehand with
		// clearRedstoneBonusBlocks, as both callers do.
		GOLD_BONUS_PLAYERS.remove(player);
		AMETHYST_PLAYERS.remove(player);
		DIAMOND_BONUS_PLAYERS.remove(player);
		REDSTONE_BONUS_PLAYERS.remove(player);
		EMERALD_BONUS_PLAYERS.remove(player);
		NETHERITE_BONUS_PLAYERS.remove(player);
		COPPER_BONUS_PLAYERS.remove(player);
		QUARTZ_BONUS_PLAYERS.remove(player);
		RESIN_BONUS_PLAYERS.remove(player);
		LAST_POSITIONS.remove(player);
		LAST_STEP_SOUND.remove(player);
		REDSTONE_LIGHT_POSITIONS.remove(player);
		REDSTONE_AURA_ORIGINAL_STATES.remove(player);
		REDSTONE_AURA_FORCED_STATES.remove(player);
		COPPER_EMPOWER_END_TICKS.remove(player);
		COPPER_COOLDOWN_END_TICKS.remove(player);
		COPPER_OVERLOADED_APPLIED.remove(player);
		LAST_FULL_SET_MATERIAL.remove(player);
		FULL_SET_SOUND_COOLDOWNS.remove(player);
	}

	public static boolean hasResinBonus(class_3222 player) {
		return RESIN_BONUS_PLAYERS.contains(player);
	}

	/**
	 * True only for a class_3222 in the resin set; any other kind of player returns false.
	 */
	public static boolean shouldCreakingIgnorePlayer(class_1657 player) {
		return player instanceof class_3222 serverPlayer && RESIN_BONUS_PLAYERS.contains(serverPlayer);
	}

	/**
	 * Same test for any living entity: only class_3222 players in the resin set match.
	 */
	public static boolean shouldCreakingIgnoreEntity(class_1309 entity) {
		return entity instanceof class_3222 serverPlayer && RESIN_BONUS_PLAYERS.contains(serverPlayer);
	}

	public static boolean hasNearbyResinPlayer(class_10275 creaking, int range) {
		// Both factors are cast to double before multiplying, so the product cannot overflow int;
		// the result is compared with method_5858 in squared form.
		double maxSq = (double) range * (double) range;
		for (class_3222 player : RESIN_BONUS_PLAYERS) {
			if (player == null || !player.method_5805() || player.method_51469() != creaking.method_73183()) {
				continue;
			}
			if (player.method_5858(creaking) <= maxSq) {
				return true;
			}
		}
		return false;
	}
    
    /**
     * Plays a step sound while grounded and moving. Movement of at least 0.15 blocks since the
     * last grounded call counts, and sounds are at least 6 world ticks apart. Airborne calls
     * return before recording, so the first grounded call after a jump compares against the
     * position before the jump.
     */
    private void handleAmethystStepSound(class_3222 player) {
        if (!AMETHYST_PLAYERS.contains(player)) return;
        // Only trigger when grounded
        if (!player.method_24828()) return;
        // Movement speed threshold using last position
        class_243 lastPos = LAST_POSITIONS.get(player);
        class_243 currentPos = new class_243(player.method_23317(), player.method_23318(), player.method_23321());
        LAST_POSITIONS.put(player, currentPos);
        // The very first call only records the position.
        if (lastPos == null) return;
        double moved = currentPos.method_1022(lastPos);
        if (moved < 0.15) return;
        long now = player.method_51469().method_75260();
        // With no sound on record the last time defaults to 0, so the first qualifying movement
        // plays right away.
        long lastSound = LAST_STEP_SOUND.getOrDefault(player, 0L);
        if (now - lastSound < 6) return;
        LAST_STEP_SOUND.put(player, now);
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_26946, class_3419.field_15248, 0.6f, 0.9f + player.method_59922().method_43057() * 0.2f);
    }

    /**
     * Players outside the redstone set get their light and forced blocks cleaned up and nothing
     * else. Otherwise the light goes to the feet block first, then power is applied around the
     * block underneath.
     */
    private void handleRedstoneBonus(class_3222 player) {
        if (!REDSTONE_BONUS_PLAYERS.contains(player)) {
            clearRedstoneBonusBlocks(player);
            return;
        }

        class_3218 world = player.method_51469();
        class_2338 feetPos = player.method_24515();
        class_2338 standingOnPos = feetPos.method_10074();

        // 1) Keep a light source at feet for subtle visual aura.
        placeRedstoneLight(world, player, feetPos);

        // 2) Power nearby redstone components around the block below the player.
        applySyntheticRedstonePower(world, player, standingOnPos);
    }

    /**
     * If the feet position changed, the old light is removed (only if it is still the aura's
     * light) and forgotten. A light is then written at the feet if that block passes
     * canPlaceAuraBlock. If the block is occupied, nothing is stored, so nothing is removed later.
     */
    private void placeRedstoneLight(class_3218 world, class_3222 player, class_2338 feetPos) {
        class_2338 lastPos = REDSTONE_LIGHT_POSITIONS.get(player);
        if (lastPos != null && !lastPos.equals(feetPos)) {
            removeIfOurLight(world, lastPos);
            REDSTONE_LIGHT_POSITIONS.remove(player);
        }

        class_2680 current = world.method_8320(feetPos);
        if (!canPlaceAuraBlock(current, true)) {
            return;
        }

        // class_2741.field_12538 is set to 7; removeIfOurLight checks for that same value to tell
        // this light apart from others.
        class_2680 light = class_2246.field_31037.method_9564().method_11657(class_2741.field_12538, 7);
        world.method_8652(feetPos, light, 3);
        REDSTONE_LIGHT_POSITIONS.put(player, feetPos.method_10062());
    }

    /**
     * Accepts a state where method_26215 is true. When allowLightBlock is set, it also accepts an
     * existing class_2246.field_31037, so the light can be rewritten in place every tick.
     */
    private boolean canPlaceAuraBlock(class_2680 state, boolean allowLightBlock) {
        if (state.method_26215()) {
            return true;
        }
        return allowLightBlock && state.method_27852(class_2246.field_31037);
    }

    /**
     * Each tick recomputes the 3x3x3 cube around the block under the player. For each state that
     * getPoweredVariant can power, it records the original state and the forced variant. Positions
     * forced last tick but not now are restored before the new forced states are written. The
     * stored maps are replaced as a whole, or removed when nothing is forced.
     */
    private void applySyntheticRedstonePower(class_3218 world, class_3222 player, class_2338 standingOnPos) {
        Map<class_2338, class_2680> previousOriginal = REDSTONE_AURA_ORIGINAL_STATES.getOrDefault(player, Map.of());
        Map<class_2338, class_2680> previousForced = REDSTONE_AURA_FORCED_STATES.getOrDefault(player, Map.of());

        // TNT on the block below activates under the player.
        if (world.method_8320(standingOnPos).method_27852(class_2246.field_10375)) {
            // Standing on class_2246.field_10375 restores every forced state and primes that block
            // instead of powering anything this tick.
            restoreSyntheticPower(world, player);
            primeTnt(world, standingOnPos, player);
            return;
        }

        // Temporarily power nearby redstone states,
        // then restore all touched states when the player moves away.
        Map<class_2338, class_2680> nextOriginal = new HashMap<>();
        Map<class_2338, class_2680> nextForced = new HashMap<>();

        Set<class_2338> auraPositions = getRedstoneAuraPositions(standingOnPos);
        for (class_2338 pos : auraPositions) {
            class_2680 state = world.method_8320(pos);
            class_2680 forced = getPoweredVariant(state);
            if (forced == null) {
                continue;
            }

            // The original comes from last tick when the position was already forced, because the
            // world now holds the forced state and reading it would record the forced state as the
            // original.
            class_2680 original = previousOriginal.getOrDefault(pos, state);
            nextOriginal.put(pos.method_10062(), original);
            nextForced.put(pos.method_10062(), forced);
        }

        // First, restore any state that left the aura range or no longer qualifies.
        for (Map.Entry<class_2338, class_2680> entry : previousForced.entrySet()) {
            class_2338 pos = entry.getKey();
            if (!nextForced.containsKey(pos)) {
                class_2680 previousOriginalState = previousOriginal.get(pos);
                // A position with no recorded original cannot be restored and is skipped.
                if (previousOriginalState == null) {
                    continue;
                }
                restoreIfStillForced(world, pos, previousOriginalState, entry.getValue());
            }
        }

        // Then apply the forced powered states.
        for (Map.Entry<class_2338, class_2680> entry : nextForced.entrySet()) {
            class_2338 pos = entry.getKey();
            class_2680 forced = entry.getValue();
            class_2680 current = world.method_8320(pos);
            // Writing only when the state differs avoids an update with flags 3 on every tick.
            if (!current.equals(forced)) {
                world.method_8652(pos, forced, 3);
            }
        }

        if (nextForced.isEmpty()) {
            REDSTONE_AURA_ORIGINAL_STATES.remove(player);
            REDSTONE_AURA_FORCED_STATES.remove(player);
        } else {
            REDSTONE_AURA_ORIGINAL_STATES.put(player, nextOriginal);
            REDSTONE_AURA_FORCED_STATES.put(player, nextForced);
        }
    }

    /**
     * Returns 27 positions: the center and its 26 neighbours.
     */
    private Set<class_2338> getRedstoneAuraPositions(class_2338 center) {
        Set<class_2338> positions = new HashSet<>();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    positions.add(center.method_10069(dx, dy, dz).method_10062());
                }
            }
        }
        return positions;
    }

    /**
     * Sets each present property among class_2741.field_12484, field_12548 and field_12537 to true
     * and raises field_12511 to 15. Returns null if the state has none of them. A state already at
     * those values returns an equal state, which still counts as forced and is tracked.
     */
    private class_2680 getPoweredVariant(class_2680 state) {
        class_2680 result = state;
        boolean supportsPower = false;

        if (result.method_28498(class_2741.field_12484)) {
            supportsPower = true;
            if (!result.method_11654(class_2741.field_12484)) {
                result = result.method_11657(class_2741.field_12484, true);
            }
        }
        if (result.method_28498(class_2741.field_12548)) {
            supportsPower = true;
            if (!result.method_11654(class_2741.field_12548)) {
                result = result.method_11657(class_2741.field_12548, true);
            }
        }
        if (result.method_28498(class_2741.field_12511)) {
            supportsPower = true;
            if (result.method_11654(class_2741.field_12511) < 15) {
                result = result.method_11657(class_2741.field_12511, 15);
            }
        }
        if (result.method_28498(class_2741.field_12537)) {
            supportsPower = true;
            if (!result.method_11654(class_2741.field_12537)) {
                result = result.method_11657(class_2741.field_12537, true);
            }
        }

        return supportsPower ? result : null;
    }

    /**
     * Removes both maps for the player and puts each forced position back through
     * restoreIfStillForced. It does nothing when either map is missing, and skips positions with
     * no original.
     */
    private void restoreSyntheticPower(class_3218 world, class_3222 player) {
        Map<class_2338, class_2680> originalStates = REDSTONE_AURA_ORIGINAL_STATES.remove(player);
        Map<class_2338, class_2680> forcedStates = REDSTONE_AURA_FORCED_STATES.remove(player);

        if (originalStates == null || forcedStates == null) {
            return;
        }

        for (Map.Entry<class_2338, class_2680> entry : forcedStates.entrySet()) {
            class_2338 pos = entry.getKey();
            class_2680 original = originalStates.get(pos);
            if (original == null) {
                continue;
            }
            restoreIfStillForced(world, pos, original, entry.getValue());
        }
    }

    /**
     * Writes the original only while the block still equals the forced state, so a block changed
     * since by anything else is left alone. It also skips the write when original and forced are
     * equal.
     */
    private void restoreIfStillForced(class_3218 world, class_2338 pos, class_2680 original, class_2680 forced) {
        class_2680 current = world.method_8320(pos);
        if (current.equals(forced) && !current.equals(original)) {
            world.method_8652(pos, original, 3);
        }
    }

    /**
     * The check is repeated so the block is replaced only if it is still class_2246.field_10124's
     * counterpart target. The block becomes class_2246.field_10124's default state with flags 11,
     * a class_1541 is spawned at its horizontal center (x+0.5, y, z+0.5) with the player passed
     * in, and a sound plays.
     */
    private void primeTnt(class_3218 world, class_2338 pos, class_3222 player) {
        if (!world.method_8320(pos).method_27852(class_2246.field_10375)) {
            return;
        }
        world.method_8652(pos, class_2246.field_10124.method_9564(), 11);
        class_1541 tnt = new class_1541(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, player);
        world.method_8649(tnt);
        world.method_8396(null, pos, class_3417.field_15079, class_3419.field_15245, 1.0f, 1.0f);
    }

    /**
     * Does nothing in the world when the player has no stored light or aura maps.
     */
    private void clearRedstoneBonusBlocks(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 lightPos = REDSTONE_LIGHT_POSITIONS.remove(player);
        if (lightPos != null) {
            removeIfOurLight(world, lightPos);
        }
        restoreSyntheticPower(world, player);
    }

    /**
     * Identifies the aura's light by its block type and a class_2741.field_12538 value of 7, so a
     * light block with another value is left in place.
     */
    private void removeIfOurLight(class_3218 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (state.method_27852(class_2246.field_31037) && state.method_28498(class_2741.field_12538) && state.method_11654(class_2741.field_12538) == 7) {
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }

	/**
	 * Acts on live class_1588 entities within 16 blocks, using both a box grown by 16 and a
	 * squared distance of 256, so the area is a sphere.
	 */
	private void handleNetheriteBonus(class_3222 player) {
		if (!NETHERITE_BONUS_PLAYERS.contains(player)) {
			return;
		}

		class_3218 world = player.method_51469();
		class_238 aggroBox = player.method_5829().method_1014(16.0);
		for (class_1588 hostile : world.method_8390(
			class_1588.class,
			aggroBox,
			entity -> entity.method_5805() && player.method_5858(entity) <= 256.0
		)) {
			// Three entity types are excluded outright.
			if (hostile.method_5864() == class_1299.field_6119 || hostile.method_5864() == class_1299.field_6116 || hostile.method_5864() == class_1299.field_38095) {
				continue;
			}
			// Only entities whose method_6063 is below 21 are affected: a value of 20 qualifies
			// and 21 does not.
			if (hostile.method_6063() >= 21.0f) {
				continue;
			}

			hostile.method_32319(true);
			// Frozen ticks are raised to at least max(1, method_32315()), and a higher current
			// value is kept.
			int visualFreeze = Math.max(1, hostile.method_32315());
			hostile.method_32317(Math.max(hostile.method_32312(), visualFreeze));

			// A mob targeting this player loses that target unless its method_6065 is this player.
			if (hostile.method_5968() == player && hostile.method_6065() != player) {
				hostile.method_5980(null);
			}
		}
	}

	/**
	 * Triggers are ignored while now is before the stored cooldown end. Otherwise it sets both end
	 * ticks from now, clears the overloaded flag, applies six effects for 2400 ticks and removes
	 * OVERLOADED_EFFECT. Example: triggered at tick 10000, empowerment ends at 12400 and the next
	 * trigger is accepted from 13600.
	 */
	private void tryActivateCopperEmpower(class_3222 player) {
		long now = player.method_51469().method_75260();
		long cooldownEnd = COPPER_COOLDOWN_END_TICKS.getOrDefault(player, 0L);
		if (now < cooldownEnd) {
			return;
		}

		COPPER_EMPOWER_END_TICKS.put(player, now + COPPER_EMPOWER_DURATION_TICKS);
		COPPER_COOLDOWN_END_TICKS.put(player, now + COPPER_COOLDOWN_DURATION_TICKS);
		COPPER_OVERLOADED_APPLIED.remove(player);

		player.method_6092(new class_1293(class_1294.field_5904, COPPER_EMPOWER_DURATION_TICKS, 5, false, false, true));
		player.method_6092(new class_1293(class_1294.field_5898, COPPER_EMPOWER_DURATION_TICKS, 9, false, false, true));
		player.method_6092(new class_1293(class_1294.field_5924, COPPER_EMPOWER_DURATION_TICKS, 0, false, false, true));
		player.method_6092(new class_1293(class_1294.field_5918, COPPER_EMPOWER_DURATION_TICKS, 0, false, false, true));
		player.method_6092(new class_1293(class_1294.field_5913, COPPER_EMPOWER_DURATION_TICKS, 2, false, false, true));
		player.method_6092(new class_1293(class_1294.field_5917, COPPER_EMPOWER_DURATION_TICKS, 4, false, false, true));
		player.method_6016(OVERLOADED_EFFECT);
	}

	/**
	 * Once the cooldown end has passed, all copper state for the player is dropped. Between
	 * empower end and cooldown end, OVERLOADED_EFFECT and class_1294.field_5903 are applied once
	 * for 1200 ticks. With activation at 10000: ticks up to 12399 do nothing, 12400 applies the
	 * overloaded effects, and 13600 clears the state.
	 */
	private void handleCopperTimers(class_3222 player) {
		long now = player.method_51469().method_75260();
		long empowerEnd = COPPER_EMPOWER_END_TICKS.getOrDefault(player, 0L);
		long cooldownEnd = COPPER_COOLDOWN_END_TICKS.getOrDefault(player, 0L);

		if (cooldownEnd <= now) {
			COPPER_EMPOWER_END_TICKS.remove(player);
			COPPER_COOLDOWN_END_TICKS.remove(player);
			COPPER_OVERLOADED_APPLIED.remove(player);
			return;
		}

		if (now >= empowerEnd && !COPPER_OVERLOADED_APPLIED.contains(player)) {
			player.method_6092(new class_1293(OVERLOADED_EFFECT, COPPER_OVERLOADED_DURATION_TICKS, 0, false, false, true));
			player.method_6092(new class_1293(class_1294.field_5903, COPPER_OVERLOADED_DURATION_TICKS, 1, false, false, true));
			COPPER_OVERLOADED_APPLIED.add(player);
		}
	}

	/**
	 * True strictly before the empower end tick; with no entry the end defaults to 0 and the
	 * result is false.
	 */
	private boolean hasCopperEmpower(class_3222 player) {
		long now = player.method_51469().method_75260();
		return now < COPPER_EMPOWER_END_TICKS.getOrDefault(player, 0L);
	}

	/**
	 * Plays only when the material changes to a new non-null value, and at most once per material
	 * every 600 ticks. The remembered material is updated even when the cooldown blocks the sound,
	 * so swapping back and forth inside the cooldown stays silent for that material.
	 */
	private void handleFullSetActivationSound(class_3222 player, String fullSetMaterial) {
		if (fullSetMaterial == null) {
			LAST_FULL_SET_MATERIAL.remove(player);
			return;
		}

		String previous = LAST_FULL_SET_MATERIAL.get(player);
		if (fullSetMaterial.equals(previous)) {
			return;
		}
		LAST_FULL_SET_MATERIAL.put(player, fullSetMaterial);

		long now = player.method_51469().method_75260();
		Map<String, Long> cooldowns = FULL_SET_SOUND_COOLDOWNS.computeIfAbsent(player, p -> new HashMap<>());
		long nextAllowed = cooldowns.getOrDefault(fullSetMaterial, 0L);
		if (now < nextAllowed) {
			return;
		}
		cooldowns.put(fullSetMaterial, now + FULL_SET_SOUND_COOLDOWN_TICKS);

		playFullSetActivationSound(player, fullSetMaterial);
	}

	/**
	 * Picks one sound per material at volume 1.0; iron and copper use pitch 0.5 and the others
	 * 1.0. Any other string plays nothing.
	 */
	private void playFullSetActivationSound(class_3222 player, String material) {
		class_3218 world = player.method_51469();
		class_2338 pos = player.method_24515();
		switch (material) {
			case "emerald" -> world.method_8396(null, pos, class_3417.field_43154, class_3419.field_15248, 1.0f, 1.0f);
			case "redstone" -> world.method_8396(null, pos, class_3417.field_23116, class_3419.field_15248, 1.0f, 1.0f);
			case "lapis" -> world.method_8396(null, pos, class_3417.field_15019, class_3419.field_15248, 1.0f, 1.0f);
			case "amethyst" -> world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15248, 1.0f, 1.0f);
			case "quartz" -> world.method_8396(null, pos, class_3417.field_14891, class_3419.field_15248, 1.0f, 1.0f);
			case "netherite" -> world.method_8396(null, pos, class_3417.field_14896.comp_349(), class_3419.field_15248, 1.0f, 1.0f);
			case "diamond" -> world.method_8396(null, pos, class_3417.field_14703, class_3419.field_15248, 1.0f, 1.0f);
			case "gold" -> world.method_8396(null, pos, class_3417.field_14709, class_3419.field_15248, 1.0f, 1.0f);
			case "iron" -> world.method_8396(null, pos, class_3417.field_14559, class_3419.field_15248, 1.0f, 0.5f);
			case "copper" -> world.method_8396(null, pos, class_3417.field_14865, class_3419.field_15248, 1.0f, 0.5f);
			case "resin" -> world.method_8396(null, pos, class_3417.field_54540, class_3419.field_15248, 1.0f, 1.0f);
			default -> {}
		}
	}

	// Quartz bonus: keep a long-lasting effect topped up while the set is worn
	private void handleQuartzBonus(class_3222 player) {
		// While the quartz set is worn, it calls method_5646 and re-applies class_1294.field_5918
		// at amplifier 0 for 220 ticks. It does so when the current effect is missing, has under
		// 80 ticks left, or has another amplifier, so the effect is renewed well before it runs
		// out.
		if (!QUARTZ_BONUS_PLAYERS.contains(player)) return;
		player.method_5646();
		class_1293 current = player.method_6112(class_1294.field_5918);
		if (current == null || current.method_5584() < 80 || current.method_5578() != 0) {
			player.method_6092(new class_1293(class_1294.field_5918, 220, 0, false, false, false));
		}
	}
}
