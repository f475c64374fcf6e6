/*
 * Builds an option whose value is one constant of enum type E, optionally limited to a subset,
 * with a custom display name for each constant.
 */
package toni.sodiumoptionsapi.api.options;

import java.util.EnumSet;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Builder de una Opción con varios estados entre los cuales elegir.
 */
public final class EnumOptionBuilder<E extends Enum<E>>
        extends StatefulOptionBuilder<E, EnumOptionBuilder<E>> {
    private final Class<E> type;
    private Set<E> allowedValues;
    private Function<E, Component> elementNameProvider;

    EnumOptionBuilder(Identifier id, Class<E> type) {
        super(id);
        // The enum class is required, because allowedValues() needs it to list every constant when
        // no subset was set.
        if (type == null) {
            throw new NullPointerException("type");
        }
        this.type = type;
    }

    public EnumOptionBuilder<E> setAllowedValues(Set<E> values) {
        // Null or empty input clears the restriction, so allowedValues() falls back to every
        // constant; otherwise a private EnumSet copy detaches the builder from later changes to
        // the caller's set.
        this.allowedValues = values == null || values.isEmpty() ? null : EnumSet.copyOf(values);
        return this;
    }

    public EnumOptionBuilder<E> setElementNameProvider(Function<E, Component> names) {
        this.elementNameProvider = names;
        return this;
    }

    public Class<E> type() {
        return type;
    }

    public Set<E> allowedValues() {
        // Returns a fresh set on each call; with no restriction, an enum with A, B and C yields
        // {A, B, C}.
        return allowedValues != null ? EnumSet.copyOf(allowedValues) : EnumSet.allOf(type);
    }

    public Function<E, Component> elementNameProvider() {
        // The default label is the constant's declared name, so FAST shows as "FAST".
        return elementNameProvider != null ? elementNameProvider : element -> Component.literal(element.name());
    }
}
