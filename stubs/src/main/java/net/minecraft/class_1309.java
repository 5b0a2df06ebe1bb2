// Stand-in for Minecraft's LivingEntity (class_1309): health, attributes, status effects, equipment and damage; not the game's code.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
	private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
	protected final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
	protected final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
	private final class_1268 activeHand = class_1268.field_5808;
	private float health;
	private class_1309 attacker;
	private boolean dead;
	public boolean gliding;

	public class_1309(class_1299<?> type, class_1937 world) {
		super(type, world);
		method_5996(class_5134.field_23716).setBaseValue(type.maxHealth());
		health = method_6063();
	}

	@Override
	public void method_5773() {
		super.method_5773();
		effects.values().removeIf(effect -> !effect.tick());
	}

	public class_1324 method_5996(class_6880<class_1320> attribute) {
		return attributes.computeIfAbsent(attribute, key -> new class_1324(key.comp_349().defaultValue()));
	}

	public float method_6063() {
		return (float) method_5996(class_5134.field_23716).getValue();
	}

	public float method_6032() {
		return health;
	}

	public void method_6033(float health) {
		this.health = class_3532.method_15363(health, 0, method_6063());
	}

	public int getArmor() {
		int armor = (int) method_5996(class_5134.field_23724).getValue();
		for (class_1304 slot : class_1304.ARMOR) {
			class_1799 stack = method_6118(slot);
			armor += stack.method_7960() ? 0 : stack.getItem().armor();
		}
		return armor;
	}

	@Override
	public boolean method_5805() {
		return super.method_5805() && health > 0;
	}

	// A higher amplifier replaces the current effect; at an equal one, a longer duration does
	public boolean method_6092(class_1293 effect) {
		class_1293 current = effects.get(effect.getEffectType());
		if (current == null || effect.method_5578() > current.method_5578()
			|| effect.method_5578() == current.method_5578() && effect.method_5584() > current.method_5584()) {
			effects.put(effect.getEffectType(), effect);
			return true;
		}
		return false;
	}

	public boolean method_6016(class_6880<class_1291> effect) {
		return effects.remove(effect) != null;
	}

	public boolean method_6059(class_6880<class_1291> effect) {
		return effects.containsKey(effect);
	}

	public class_1293 method_6112(class_6880<class_1291> effect) {
		return effects.get(effect);
	}

	public Map<class_6880<class_1291>, class_1293> getEffects() {
		return effects;
	}

	public void method_6015(class_1309 attacker) {
		this.attacker = attacker;
	}

	public class_1309 method_6065() {
		return attacker;
	}

	public class_1799 method_6118(class_1304 slot) {
		return equipment.getOrDefault(slot, class_1799.field_8037);
	}

	public class_1799 method_6047() {
		return method_6118(class_1304.field_6173);
	}

	public class_1268 method_6058() {
		return activeHand;
	}

	public void method_6104(class_1268 hand) {
		System.out.println(this + " swings " + hand);
	}

	public boolean method_6128() {
		return gliding;
	}

	public boolean method_6057(class_1297 other) {
		return world.method_17742(new class_3959(method_33571(), other.method_33571(), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this)).method_17783() == class_239.class_240.field_1333;
	}

	/**
	 * Knockback resistance does not scale strength here, and zero strength still halves horizontal
	 * motion; the game scales by that resistance and does nothing when strength is not positive.
	 */
	public void method_6005(double strength, double x, double z) {
		class_243 push = new class_243(x, 0, z).method_1029().method_1021(strength);
		class_243 velocity = method_18798();
		method_18800(velocity.field_1352 / 2 - push.field_1352, onGround ? Math.min(0.4, velocity.field_1351 / 2 + strength) : velocity.field_1351, velocity.field_1350 / 2 - push.field_1350);
	}

	/**
	 * Health drops by the whole amount here: unlike the game, armor, resistance, protection
	 * enchantments and the post-hit invulnerability window reduce or block nothing.
	 */
	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		if (!method_5805() || !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
			return false;
		}
		method_6033(health - amount);
		if (source.method_5529() instanceof class_1309 living) {
			method_6015(living);
		}
		for (class_1304 slot : class_1304.ARMOR) {
			method_6118(slot).method_7970(Math.max(1, (int) (amount / 4)), this, slot);
		}
		if (health <= 0) {
			method_6078(source);
		}
		return true;
	}

	/**
	 * Non-players are discarded at once here; the game keeps a dead mob for a 20-tick death
	 * animation before removing it.
	 */
	public void method_6078(class_1282 source) {
		if (dead) {
			return;
		}
		dead = true;
		System.out.println(this + " died" + (source.method_5529() != null ? " (" + source.method_5529() + ")" : ""));
		if (!(this instanceof class_1657)) {
			discard();
		}
	}
}
