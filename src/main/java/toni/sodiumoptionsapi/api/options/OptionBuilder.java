/*
 * Base for every option builder, holding the id, label, tooltip and enabled settings that all
 * kinds share. The SELF type parameter lets each setter return the concrete subclass, so a chain
 * of calls keeps subclass methods available. The id is fixed at construction and must not be null.
 */
package toni.sodiumoptionsapi.api.options;

import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Builder común a todas las Opciones: identificador, nombre, tooltip y si
 * está habilitada.
 */
public abstract class OptionBuilder<SELF extends OptionBuilder<SELF>> {
    private final Identifier id;
    private Component name;
    private Component tooltip;
    private boolean enabled = true;
    private Function<OptionState, Boolean> enabledProvider;
    /**
     * Starts as an empty array rather than null, so enabledDependencies() can always clone it.
     */
    private Identifier[] enabledDependencies = new Identifier[0];

    OptionBuilder(Identifier id) {
        if (id == null) throw new NullPointerException("id");
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    final SELF self() {
        // The unchecked cast holds only because each subclass here passes itself as SELF.
        return (SELF) this;
    }

    public SELF setName(Component name) {
        this.name = name;
        return self();
    }

    public SELF setTooltip(Component tooltip) {
        this.tooltip = tooltip;
        return self();
    }

    /** Habilita o deshabilita la Opción. */
    public SELF setEnabled(boolean enabled) {
        this.enabled = enabled;
        return self();
    }

    /**
     * Función que decide si la Opción está habilitada leyendo el
     * {@link OptionState}, junto con los identificadores de las Opciones de
     * las que depende.
     */
    public SELF setEnabledProvider(Function<OptionState, Boolean> provider, Identifier... dependencies) {
        this.enabledProvider = provider;
        // The varargs array is cloned so later edits to the caller's array do not change the
        // stored dependencies; null becomes an empty array.
        this.enabledDependencies = dependencies == null ? new Identifier[0] : dependencies.clone();
        return self();
    }

    public Identifier id() {
        return id;
    }

    public Component name() {
        // Falls back to the id's text when no name was set, so the label is never null.
        return name != null ? name : Component.literal(id.toString());
    }

    public Component tooltip() {
        return tooltip;
    }

    public boolean enabled() {
        return enabled;
    }

    public Function<OptionState, Boolean> enabledProvider() {
        return enabledProvider;
    }

    public Identifier[] enabledDependencies() {
        // Returns a copy each time so callers cannot alter the stored dependencies.
        return enabledDependencies.clone();
    }
}
