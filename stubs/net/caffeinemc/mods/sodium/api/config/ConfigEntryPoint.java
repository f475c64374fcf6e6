/*
 * Stand-in for Sodium's config API, which no registry serves here: the type of the
 * sodium:config_api_user entrypoints, called once with the builder of the video-settings screen.
 */
package net.caffeinemc.mods.sodium.api.config;

import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;

public interface ConfigEntryPoint {
    void registerConfigLate(ConfigBuilder builder);
}
