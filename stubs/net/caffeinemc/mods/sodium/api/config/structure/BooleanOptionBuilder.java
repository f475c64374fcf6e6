/*
 * Stand-in for Sodium's config API, which no registry serves here: an on/off option.
 */
package net.caffeinemc.mods.sodium.api.config.structure;

import net.minecraft.resources.Identifier;

public class BooleanOptionBuilder extends StatefulOptionBuilder<Boolean> {
    BooleanOptionBuilder(Identifier id) {
        super(id);
    }

    @Override
    public Boolean parse(String text) {
        return text.equals("true") || text.equals("false") ? Boolean.valueOf(text) : null;
    }

    @Override
    public String format(Boolean value) {
        return String.valueOf(value);
    }

    @Override
    public String values() {
        return "true, false";
    }
}
