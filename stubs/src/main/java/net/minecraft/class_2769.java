// Stand-in for Minecraft's Property (class_2769) of a block state; not the game's code.
package net.minecraft;

import java.util.function.Function;

public final class class_2769<T extends Comparable<T>> {
	private final String name;
	private final Function<String, T> parser;

	public class_2769(String name, Function<String, T> parser) {
		this.name = name;
		this.parser = parser;
	}

	public String getName() {
		return name;
	}

	public T parse(String value) {
		return parser.apply(value);
	}
}
