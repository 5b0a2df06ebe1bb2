// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and its data components; not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
	private final class_1792 item;
	private int count;
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1792 item) {
		this(item, 1);
	}

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
		components.put(class_9334.field_49633, class_9304.field_49385);
		if (item.maxDamage() > 0) {
			components.put(class_9334.field_50072, item.maxDamage());
			components.put(class_9334.DAMAGE, 0);
		}
	}

	public class_1792 getItem() {
		return item;
	}

	public boolean method_7960() {
		return item == class_1802.field_8162 || count <= 0;
	}

	public boolean method_31574(class_1792 other) {
		return item == other;
	}

	public int method_7947() {
		return count;
	}

	public void method_7939(int count) {
		this.count = count;
	}

	/**
	 * Only 1 or 64 here, by whether a max damage is set; the game reads the max stack size
	 * component.
	 */
	public int getMaxCount() {
		return components.containsKey(class_9334.field_50072) ? 1 : 64;
	}

	// Same item and components: the two may share a slot
	public boolean canStackWith(class_1799 other) {
		return item == other.item && components.equals(other.components);
	}

	/**
	 * Empty stacks are copied too here; the game returns the shared empty stack.
	 */
	public class_1799 method_7972() {
		class_1799 copy = new class_1799(item, count);
		copy.components.clear();
		copy.components.putAll(components);
		return copy;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_58694(class_9331<T> type) {
		return (T) components.get(type);
	}

	public <T> T method_58695(class_9331<T> type, T fallback) {
		T value = method_58694(type);
		return value != null ? value : fallback;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9331<T> type, T value) {
		return (T) components.put(type, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57381(class_9331<T> type) {
		return (T) components.remove(type);
	}

	/**
	 * No unbreakable check here, unlike the game.
	 */
	public boolean method_7963() {
		return method_7936() > 0 && components.containsKey(class_9334.DAMAGE);
	}

	public int method_7936() {
		return method_58695(class_9334.field_50072, 0);
	}

	public int method_7919() {
		return method_58695(class_9334.DAMAGE, 0);
	}

	public void method_7974(int damage) {
		method_57379(class_9334.DAMAGE, class_3532.method_15340(damage, 0, method_7936()));
	}

	// Wears the stack; at its max durability it breaks
	public void method_7970(int amount, class_1309 entity, class_1304 slot) {
		// Neither a creative holder nor unbreaking lessens the wear here; in the game both do.
		if (!method_7963() || amount <= 0) {
			return;
		}
		int damage = method_7919() + amount;
		method_7974(damage);
		if (damage >= method_7936()) {
			System.out.println(entity.method_5864().name() + " #" + entity.method_5628() + " broke " + item.name() + " (" + slot.getName() + ")");
			count--;
		}
	}

	@Override
	public String toString() {
		if (method_7960()) {
			return "empty";
		}
		class_8053 trim = method_58694(class_9334.field_49607);
		class_9304 enchantments = method_58695(class_9334.field_49633, class_9304.field_49385);
		return item.name() + (count > 1 ? " x" + count : "")
			+ (trim != null ? " trim " + trim.comp_3179() : "")
			+ (method_7963() ? " " + method_7919() + "/" + method_7936() : "")
			+ (enchantments.levels().isEmpty() ? "" : " " + enchantments)
			+ (components.containsKey(class_9334.field_49628) ? " data " + components.get(class_9334.field_49628) : "");
	}
}
