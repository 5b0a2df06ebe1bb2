// Stand-in for Minecraft's RenderLayers (class_12249); not the game's code.
package net.minecraft;

public final class class_12249 {
	private class_12249() {
	}

	public static class_1921 method_76005() {
		return new class_1921("dragon_rays");
	}

	public static class_1921 method_76007() {
		return new class_1921("dragon_rays_depth");
	}

	public static class_1921 method_75988(class_2960 texture, boolean translucent) {
		return new class_1921("beacon_beam(" + texture + (translucent ? ", translucent)" : ")"));
	}
}
