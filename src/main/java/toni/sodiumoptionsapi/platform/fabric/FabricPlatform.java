/*
 * The Platform of Fabric clients: every answer is read from Fabric Loader.
 */
package toni.sodiumoptionsapi.platform.fabric;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

import toni.sodiumoptionsapi.platform.Platform;

/** {@link Platform} answered through {@link FabricLoader}. */
public final class FabricPlatform implements Platform {

    @Override
    public String loader() {
        return "fabric";
    }

    @Override
    public boolean isClient() {
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
    }

    @Override
    public Path gameDir() {
        return FabricLoader.getInstance().getGameDir();
    }

    @Override
    public Path configDir() {
        return FabricLoader.getInstance().getConfigDir();
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }
}
