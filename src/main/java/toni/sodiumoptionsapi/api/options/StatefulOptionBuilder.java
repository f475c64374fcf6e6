/*
 * Adds value handling to the option builder. V is the option's value type. The builder records how
 * the value is saved and loaded, its default, a tooltip that depends on the value, an impact level
 * and the follow-up flags. save() and load() throw until setBinding has supplied them, and
 * defaultValue() calls load() when no explicit default exists. An option without a binding
 * therefore fails as soon as any of these is read.
 */
package toni.sodiumoptionsapi.api.options;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Builder común a las Opciones con valor: tooltip según el valor, impacto,
 * banderas, valor por defecto y cómo se guarda y se carga.
 *
 * @param <V>    tipo del valor de la Opción
 * @param <SELF> tipo del propio builder, para encadenar llamadas
 */
public abstract class StatefulOptionBuilder<V, SELF extends StatefulOptionBuilder<V, SELF>>
        extends OptionBuilder<SELF> {
    private Function<V, Component> tooltipProvider;
    private OptionImpact impact;
    /**
     * Starts empty; an EnumSet keeps flags unique and in declaration order.
     */
    private final Set<OptionFlag> flags = EnumSet.noneOf(OptionFlag.class);
    private V defaultValue;
    private Consumer<V> save;
    private Supplier<V> load;
    private Runnable storageHandler;

    StatefulOptionBuilder(Identifier id) {
        super(id);
    }

    /**
     * Tooltip que depende del valor.
     */
    public SELF setTooltip(Function<V, Component> tooltip) {
        // Overloads the base setTooltip(Component): this stores a separate function of the value
        // and leaves the fixed tooltip untouched.
        this.tooltipProvider = tooltip;
        return self();
    }

    public SELF setImpact(OptionImpact impact) {
        this.impact = impact;
        return self();
    }

    /**
     * Sustituye las banderas de la Opción.
     */
    public SELF setFlags(OptionFlag... flags) {
        this.flags.clear();
        // Passing null clears all flags, and duplicate flags collapse into one; a null element
        // inside the array makes List.of throw a NullPointerException.
        if (flags != null) this.flags.addAll(List.of(flags));
        return self();
    }

    /**
     * Valor por defecto. Si no se da, se usa el valor cargado.
     */
    public SELF setDefaultValue(V value) {
        this.defaultValue = value;
        return self();
    }

    /**
     * Cómo se guarda y se carga el valor.
     */
    public SELF setBinding(Consumer<V> save, Supplier<V> load) {
        this.save = save;
        this.load = load;
        return self();
    }

    /**
     * Acción a ejecutar tras guardar.
     */
    public SELF setStorageHandler(Runnable afterSave) {
        this.storageHandler = afterSave;
        return self();
    }

    public Function<V, Component> tooltipProvider() {
        return tooltipProvider;
    }

    public OptionImpact impact() {
        return impact;
    }

    public Set<OptionFlag> flags() {
        // Returns a new set on each call, so callers cannot change the stored flags.
        return EnumSet.copyOf(flags);
    }

    /**
     * Valor por defecto, o el valor cargado si no se dio uno.
     */
    public V defaultValue() {
        // A default explicitly set to null cannot be told apart from no default, so it also falls
        // through to the loaded value.
        if (defaultValue != null) {
            return defaultValue;
        }

        // Without an explicit default, the current value is loaded on every call: a binding that
        // holds 8 at that moment yields 8. With no binding at all, this throws through load().
        return load().get();
    }

    public Consumer<V> save() {
        // This and load() throw instead of returning null, naming the option id, when setBinding
        // was never called or was given null.
        if (save == null) throw new IllegalStateException("Option " + id() + " has no binding");
        return save;
    }

    public Supplier<V> load() {
        if (load == null) throw new IllegalStateException("Option " + id() + " has no binding");
        return load;
    }

    public Runnable storageHandler() {
        // Returns an empty runnable when none was set, so callers can run the result without
        // checking for null.
        return storageHandler != null ? storageHandler : () -> {};
    }
}
