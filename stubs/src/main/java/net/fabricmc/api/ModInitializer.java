// Stand-in for Fabric Loader's ModInitializer, the main entrypoint; not Fabric's code.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
	void onInitialize();
}
