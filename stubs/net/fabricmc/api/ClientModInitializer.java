/*
 * Stand-in for Fabric Loader's client entrypoint type, which no registry serves here.
 */
package net.fabricmc.api;

/** Run once when the client starts, for each {@code client} entrypoint of a fabric.mod.json. */
public interface ClientModInitializer {
    void onInitializeClient();
}
