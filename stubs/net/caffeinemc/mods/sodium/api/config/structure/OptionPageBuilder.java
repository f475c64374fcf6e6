/*
 * Stand-in for Sodium's config API, which no registry serves here: a named page of groups.
 */
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class OptionPageBuilder {
    private Component name;
    private final List<OptionGroupBuilder> groups = new ArrayList<>();

    OptionPageBuilder() {
    }

    public OptionPageBuilder setName(Component name) {
        this.name = name;
        return this;
    }

    public OptionPageBuilder addOptionGroup(OptionGroupBuilder group) {
        groups.add(group);
        return this;
    }

    public Component name() {
        return name;
    }

    public List<OptionGroupBuilder> groups() {
        return groups;
    }
}
