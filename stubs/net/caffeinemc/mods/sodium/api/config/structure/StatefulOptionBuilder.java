/*
 * Stand-in for Sodium's config API, which no registry serves here: an option with a value: its
 * tooltip for a value, impact, flags, default, binding and storage handler. Each kind turns text
 * into an allowed value, or null, and a value into its shown text.
 */
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.caffeinemc.mods.sodium.api.config.StorageEventHandler;
import net.caffeinemc.mods.sodium.api.config.option.OptionFlag;
import net.caffeinemc.mods.sodium.api.config.option.OptionImpact;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class StatefulOptionBuilder<V> extends OptionBuilder {
    private Function<V, Component> tooltip = value -> Component.empty();
    private OptionImpact impact;
    private OptionFlag[] flags = new OptionFlag[0];
    private V defaultValue;
    private Consumer<V> save;
    private Supplier<V> load;
    private StorageEventHandler storageHandler;

    StatefulOptionBuilder(Identifier id) {
        super(id);
    }

    public StatefulOptionBuilder<V> setName(Component name) {
        this.name = name;
        return this;
    }

    public StatefulOptionBuilder<V> setTooltip(Component tooltip) {
        this.tooltip = value -> tooltip;
        return this;
    }

    public StatefulOptionBuilder<V> setTooltip(Function<V, Component> tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public StatefulOptionBuilder<V> setImpact(OptionImpact impact) {
        this.impact = impact;
        return this;
    }

    public StatefulOptionBuilder<V> setFlags(OptionFlag... flags) {
        this.flags = flags;
        return this;
    }

    public StatefulOptionBuilder<V> setDefaultValue(V value) {
        this.defaultValue = value;
        return this;
    }

    public StatefulOptionBuilder<V> setBinding(Consumer<V> save, Supplier<V> load) {
        this.save = save;
        this.load = load;
        return this;
    }

    public StatefulOptionBuilder<V> setStorageHandler(StorageEventHandler handler) {
        this.storageHandler = handler;
        return this;
    }

    /** The tooltip shown for {@code value}. */
    public Component tooltip(V value) {
        return tooltip.apply(value);
    }

    public OptionImpact impact() {
        return impact;
    }

    public OptionFlag[] flags() {
        return flags;
    }

    public V defaultValue() {
        return defaultValue;
    }

    public Consumer<V> save() {
        return save;
    }

    public Supplier<V> load() {
        return load;
    }

    public StorageEventHandler storageHandler() {
        return storageHandler;
    }

    /** The value that {@code text} names, or null when it is not one of the allowed values. */
    public abstract V parse(String text);

    /** The text shown for {@code value}. */
    public abstract String format(V value);

    /** The range or the allowed values, as shown. */
    public abstract String values();
}
