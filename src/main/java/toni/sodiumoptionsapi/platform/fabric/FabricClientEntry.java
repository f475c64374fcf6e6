/*
 * Connects Fabric's client initialization to the shared client setup, so Fabric clients run
 * SodiumOptionsAPIClient.init once at startup.
 */
package toni.sodiumoptionsapi.platform.fabric;

import net.fabricmc.api.ClientModInitializer;

import toni.sodiumoptionsapi.SodiumOptionsAPIClient;

/** Fabric client entrypoint — runs the shared client initializer. */
public final class FabricClientEntry implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        SodiumOptionsAPIClient.init();
    }
}
