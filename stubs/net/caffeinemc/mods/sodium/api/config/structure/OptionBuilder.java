/*
 * Stand-in for Sodium's config API, which no registry serves here: what every option has: an id,
 * a name, and a fixed enabled value or an enabled provider with the ids it depends on.
 */
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.function.Function;

import net.caffeinemc.mods.sodium.api.config.ConfigState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class OptionBuilder {
    private final Identifier id;
    Component name;
    private boolean enabled = true;
    private Function<ConfigState, Boolean> enabledProvider;
    private Identifier[] dependencies = new Identifier[0];

    OptionBuilder(Identifier id) {
        this.id = id;
    }

    public OptionBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public OptionBuilder setEnabledProvider(Function<ConfigState, Boolean> provider, Identifier... dependencies) {
        this.enabledProvider = provider;
        this.dependencies = dependencies;
        return this;
    }

    public Identifier id() {
        return id;
    }

    public Component name() {
        return name;
    }

    /** Whether the option is enabled, the provider asked on {@code state} when there is one. */
    public boolean isEnabled(ConfigState state) {
        return enabledProvider != null ? enabledProvider.apply(state) : enabled;
    }

    public Identifier[] dependencies() {
        return dependencies;
    }
}
