/*
 * Stand-in for Sodium's config API, which no registry serves here: reads the current value of
 * an option by its id, for enabled providers.
 */
package net.caffeinemc.mods.sodium.api.config;

import net.minecraft.resources.Identifier;

public interface ConfigState {
    boolean readBooleanOption(Identifier id);

    int readIntOption(Identifier id);

    <E extends Enum<E>> E readEnumOption(Identifier id, Class<E> type);
}
