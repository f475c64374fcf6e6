/*
 * Connects Fabric's client initialization to the shared client setup: Fabric clients install the
 * Fabric platform through SodiumOptionsAPI.init, then run SodiumOptionsAPIClient.init once at startup.
 */
package toni.sodiumoptionsapi.platform.fabric;

import net.fabricmc.api.ClientModInitializer;

import toni.sodiumoptionsapi.SodiumOptionsAPI;
import toni.sodiumoptionsapi.SodiumOptionsAPIClient;

/** Fabric client entrypoint — installs the Fabric platform, then runs the shared client initializer. */
public final class FabricClientEntry implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        SodiumOptionsAPI.init(new FabricPlatform());
        SodiumOptionsAPIClient.init();
    }
}
