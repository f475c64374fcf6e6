/*
 * Builds one group of options inside a page, keeping the options in the order they are added. The
 * id is required. The name may stay null, unlike a page's name, which falls back to its id.
 */
package toni.sodiumoptionsapi.api.options;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Builder de un grupo de Opciones dentro de una página.
 */
public final class OptionGroupBuilder {
    private final Identifier id;
    private Component name;
    private final List<OptionBuilder<?>> options = new ArrayList<>();

    OptionGroupBuilder(Identifier id) {
        if (id == null) throw new NullPointerException("id");
        this.id = id;
    }

    public OptionGroupBuilder setName(Component name) {
        this.name = name;
        return this;
    }

    /**
     * Añade una Opción a este grupo.
     */
    public OptionGroupBuilder addOption(OptionBuilder<?> option) {
        // Null is rejected up front. The same option may be added more than once and is then
        // listed each time.
        if (option == null) throw new NullPointerException("option");
        this.options.add(option);
        return this;
    }

    public Identifier id() {
        return id;
    }

    public Component name() {
        return name;
    }

    public List<OptionBuilder<?>> options() {
        // Read-only view of the live list that reflects later additions.
        return Collections.unmodifiableList(options);
    }
}
