// Stand-in for Minecraft's World (class_1937): blocks (stone below y 64, air above, unless set), entities, time and one biome; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 implements class_1922 {
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final List<class_1297> entities = new ArrayList<>();
	private final class_8109 damageSources = new class_8109();
	public class_6880<class_1959> biome = class_1959.PLAINS;
	private long time;

	public void tick() {
		time++;
		for (class_1297 entity : List.copyOf(entities)) {
			if (!entity.removed) {
				entity.method_5773();
			}
		}
		entities.removeIf(entity -> entity.removed);
	}

	public long method_75260() {
		return time;
	}

	public class_8109 getDamageSources() {
		return damageSources;
	}

	public class_6880<class_1959> method_23753(class_2338 pos) {
		return biome;
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		class_2680 state = blocks.get(pos);
		return state != null ? state : (pos.method_10264() < 64 ? class_2246.STONE : class_2246.field_10124).method_9564();
	}

	/**
	 * No build-height check here; the game returns false for positions outside the world's height.
	 */
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		if (state.equals(method_8320(pos))) {
			return false;
		}
		blocks.put(pos, state);
		System.out.println("block " + pos + " " + state);
		return true;
	}

	public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
		class_2680 state = method_8320(pos);
		if (state.method_26215()) {
			return false;
		}
		if (drop) {
			for (class_1799 stack : class_2248.method_9609(state, (class_3218) this, pos, null, breaker, class_1799.field_8037)) {
				class_2248.method_9577(this, pos, stack);
			}
		}
		return method_8652(pos, class_2246.field_10124.method_9564(), 3);
	}

	/**
	 * Always succeeds here; the game can refuse, for example an entity whose UUID is already
	 * present.
	 */
	public boolean method_8649(class_1297 entity) {
		entity.world = this;
		entities.add(entity);
		System.out.println("spawn " + entity + " at " + entity.getPos());
		return true;
	}

	public List<class_1297> getEntities() {
		return entities;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (!entity.removed && type.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	// Steps along the segment to the first block that is neither air nor light
	@Override
	public class_3965 method_17742(class_3959 context) {
		class_243 delta = context.end().method_1020(context.start());
		// Samples the segment every 0.05 blocks and treats each hit block as a full cube, ignoring
		// the context's shape and fluid modes, where the game traces block shapes exactly.
		int steps = Math.max(1, (int) (Math.sqrt(delta.method_1027()) / 0.05));
		for (int i = 0; i <= steps; i++) {
			class_243 point = context.start().method_1019(delta.method_1021(i / (double) steps));
			class_2338 pos = class_2338.ofFloored(point);
			class_2680 state = method_8320(pos);
			if (!state.method_26215() && !state.method_27852(class_2246.field_31037)) {
				return new class_3965(point, class_239.class_240.field_1332, pos);
			}
		}
		return new class_3965(context.end(), class_239.class_240.field_1333, class_2338.ofFloored(context.end()));
	}

	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		System.out.printf("sound %s at %s %s %.2f %.2f%n", sound.id(), pos, category, volume, pitch);
	}

	// Hurts the living things within twice the power, the more the nearer, where the behavior allows
	public void method_55117(class_1297 entity, class_1282 source, class_5362 behavior, double x, double y, double z, float power, boolean createFire, class_7867 sourceType) {
		class_1927 explosion = new class_1927(entity, new class_243(x, y, z), power);
		System.out.printf("explosion at %s power %.1f%n", explosion.center(), power);
		double radius = power * 2.0;
		for (class_1309 living : method_8390(class_1309.class, new class_238(explosion.center(), explosion.center()).method_1014(radius), candidate -> true)) {
			// Unlike the game, blocks never shield anyone, nothing breaks, createFire is ignored
			// and no knockback follows.
			double impact = 1 - living.getPos().method_1022(explosion.center()) / radius;
			if (impact > 0 && (behavior == null || behavior.method_55504(explosion, living))) {
				living.method_64397((class_3218) this, source, (float) ((impact * impact + impact) / 2 * 7 * radius + 1));
			}
		}
	}

	public enum class_7867 {
		field_40889
	}
}
