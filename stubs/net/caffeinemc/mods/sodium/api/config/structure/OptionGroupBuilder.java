/*
 * Stand-in for Sodium's config API, which no registry serves here: a group of options, named or
 * not.
 */
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class OptionGroupBuilder {
    private Component name;
    private final List<OptionBuilder> options = new ArrayList<>();

    OptionGroupBuilder() {
    }

    public OptionGroupBuilder setName(Component name) {
        this.name = name;
        return this;
    }

    public OptionGroupBuilder addOption(OptionBuilder option) {
        options.add(option);
        return this;
    }

    public Component name() {
        return name;
    }

    public List<OptionBuilder> options() {
        return options;
    }
}
