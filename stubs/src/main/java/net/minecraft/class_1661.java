// Stand-in for Minecraft's PlayerInventory (class_1661): 41 slots, 0-35 main, 36-39 armor (feet, legs, chest, head), 40 offhand; not the game's code.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
	private final class_1799[] stacks = new class_1799[41];

	public class_1661() {
		Arrays.fill(stacks, class_1799.field_8037);
	}

	@Override
	public int method_5439() {
		return stacks.length;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return stacks[slot];
	}

	public void setStack(int slot, class_1799 stack) {
		stacks[slot] = stack;
	}

	// Fills matching stacks first, then empty main slots; true when any of the stack went in
	public boolean method_7394(class_1799 stack) {
		int before = stack.method_7947();
		// Never fills the offhand or prefers the selected slot, as the game does.
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < 36 && !stack.method_7960(); i++) {
				class_1799 slot = stacks[i];
				if (pass == 0 && !slot.method_7960() && slot.canStackWith(stack)) {
					int moved = Math.min(stack.method_7947(), slot.getMaxCount() - slot.method_7947());
					slot.method_7939(slot.method_7947() + moved);
					stack.method_7939(stack.method_7947() - moved);
				} else if (pass == 1 && slot.method_7960()) {
					int moved = Math.min(stack.method_7947(), stack.getMaxCount());
					stacks[i] = stack.method_7972();
					stacks[i].method_7939(moved);
					stack.method_7939(stack.method_7947() - moved);
				}
			}
		}
		return stack.method_7947() < before;
	}
}
