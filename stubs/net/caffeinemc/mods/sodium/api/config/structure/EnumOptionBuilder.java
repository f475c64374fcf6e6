/*
 * Stand-in for Sodium's config API, which no registry serves here: an option that takes one of
 * the allowed constants of an enum, each shown by its element name.
 */
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.EnumSet;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class EnumOptionBuilder<E extends Enum<E>> extends StatefulOptionBuilder<E> {
    private Set<E> allowedValues;
    private Function<E, Component> elementNameProvider = element -> Component.literal(element.name());

    EnumOptionBuilder(Identifier id, Class<E> type) {
        super(id);
        this.allowedValues = EnumSet.allOf(type);
    }

    public EnumOptionBuilder<E> setAllowedValues(Set<E> values) {
        this.allowedValues = values;
        return this;
    }

    public EnumOptionBuilder<E> setElementNameProvider(Function<E, Component> provider) {
        this.elementNameProvider = provider;
        return this;
    }

    @Override
    public E parse(String text) {
        return allowedValues.stream().filter(value -> value.name().equals(text)).findFirst().orElse(null);
    }

    @Override
    public String format(E value) {
        return elementNameProvider.apply(value).getString();
    }

    @Override
    public String values() {
        return allowedValues.stream().map(value -> value.name() + " (" + format(value) + ")").collect(Collectors.joining(", "));
    }
}
