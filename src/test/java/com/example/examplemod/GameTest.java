package com.example.examplemod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;

// Each test starts a new stand-in server and client with a new player; the mod is loaded through its entrypoints once
abstract class GameTest {
	protected class_3222 player;
	protected class_3218 world;

	@BeforeEach
	void startGame() throws ReflectiveOperationException {
		Main.start();
		player = Main.player();
		world = Main.server.world;
	}

	interface Action {
		void run() throws ReflectiveOperationException;
	}

	// What the game printed while the action ran
	protected static String printed(Action action) throws ReflectiveOperationException {
		// System.out is put back in finally, so a failing action does not leave later output
		// captured.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	// Runs the commands as typed into the game and gives back what they printed
	protected static String run(String... commands) {
		try {
			return printed(() -> {
				for (String command : commands) {
					Main.run(command);
				}
			});
		} catch (ReflectiveOperationException e) {
			// Reflection failures are made unchecked so tests can call run without a throws
			// clause.
			throw new IllegalStateException(e);
		}
	}

	protected static int count(String text, String part) {
		// Pattern.quote makes the part literal and limit -1 keeps trailing empty pieces, so a
		// match at the very end counts: count("a?b?", "?") is 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@SuppressWarnings("unchecked")
	protected <T extends class_1297> T summon(String command) {
		run("summon " + command);
		List<class_1297> entities = world.getEntities();
		// The summoned entity is taken to be the last in the world's list.
		return (T) entities.get(entities.size() - 1);
	}

	protected <T> List<T> entities(Class<T> type) {
		return world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
	}

	// Calls a method of the target's class or its superclasses (a mixin's handler), or a static one when the target is a class
	protected static Object invoke(Object target, String name, Object... args) throws ReflectiveOperationException {
		// The first method with the name wins, searching from the class upwards; overloads are not
		// told apart.
		for (Class<?> type = target instanceof Class<?> c ? c : target.getClass(); type != null; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				if (method.getName().equals(name)) {
					method.setAccessible(true);
					// A null receiver calls the method as static.
					return method.invoke(target instanceof Class<?> ? null : target, args);
				}
			}
		}
		throw new NoSuchMethodException(name);
	}
}
