/*
 * Stand-in for Sodium's config API, which no registry serves here: run once after the changed
 * options that share it were saved.
 */
package net.caffeinemc.mods.sodium.api.config;

@FunctionalInterface
public interface StorageEventHandler {
    void afterSave();
}
