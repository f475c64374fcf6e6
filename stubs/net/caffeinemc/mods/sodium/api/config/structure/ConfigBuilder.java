/*
 * Stand-in for Sodium's config API, which no registry serves here: creates the builders and
 * keeps the mods registered on it, in order, for the stand-in host to show.
 */
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class ConfigBuilder {
    private final List<ModOptionsBuilder> mods = new ArrayList<>();

    public ModOptionsBuilder registerModOptions(String modId) {
        ModOptionsBuilder mod = new ModOptionsBuilder(modId);
        mods.add(mod);
        return mod;
    }

    public ColorThemeBuilder createColorTheme() {
        return new ColorThemeBuilder();
    }

    public OptionPageBuilder createOptionPage() {
        return new OptionPageBuilder();
    }

    public OptionGroupBuilder createOptionGroup() {
        return new OptionGroupBuilder();
    }

    public BooleanOptionBuilder createBooleanOption(Identifier id) {
        return new BooleanOptionBuilder(id);
    }

    public IntegerOptionBuilder createIntegerOption(Identifier id) {
        return new IntegerOptionBuilder(id);
    }

    public <E extends Enum<E>> EnumOptionBuilder<E> createEnumOption(Identifier id, Class<E> type) {
        return new EnumOptionBuilder<>(id, type);
    }

    public ExternalButtonOptionBuilder createExternalButtonOption(Identifier id) {
        return new ExternalButtonOptionBuilder(id);
    }

    public List<ModOptionsBuilder> mods() {
        return mods;
    }
}
