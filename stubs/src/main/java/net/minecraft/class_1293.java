// Stand-in for Minecraft's StatusEffectInstance (class_1293); not the game's code.
package net.minecraft;

public class class_1293 {
	private final class_6880<class_1291> type;
	private int duration;
	private final int amplifier;
	private final boolean ambient;
	private final boolean showParticles;
	private final boolean showIcon;

	public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.showParticles = showParticles;
		this.showIcon = showIcon;
	}

	public class_1293 copy() {
		return new class_1293(type, duration, amplifier, ambient, showParticles, showIcon);
	}

	public class_6880<class_1291> getEffectType() {
		return type;
	}

	public int method_5578() {
		return amplifier;
	}

	public int method_5584() {
		return duration;
	}

	// One tick passes; false once the effect has run out
	public boolean tick() {
		// Only counts down: a duration of -1, which the game treats as infinite, returns false
		// here at once.
		return --duration > 0;
	}

	@Override
	public String toString() {
		return type + " " + duration + (amplifier > 0 ? " amp " + amplifier : "");
	}
}
