/*
 * Builds one page of the options screen as an ordered list of option groups, with a required id
 * and an optional name.
 */
package toni.sodiumoptionsapi.api.options;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Builder de una página de Opciones, formada por grupos.
 */
public final class OptionPageBuilder {
    private final Identifier id;
    private Component name;
    /**
     * Keeps groups in insertion order; duplicates are not filtered.
     */
    private final List<OptionGroupBuilder> groups = new ArrayList<>();

    OptionPageBuilder(Identifier id) {
        if (id == null) throw new NullPointerException("id");
        this.id = id;
    }

    public OptionPageBuilder setName(Component name) {
        this.name = name;
        return this;
    }

    /** Añade un grupo a esta página. */
    public OptionPageBuilder addOptionGroup(OptionGroupBuilder group) {
        // Null fails immediately with the argument name, instead of surfacing later when the
        // groups are read.
        if (group == null) throw new NullPointerException("group");
        this.groups.add(group);
        return this;
    }

    public Identifier id() {
        return id;
    }

    /**
     * Nombre de la página. Si no se dio, el identificador.
     */
    public Component name() {
        return name != null ? name : Component.literal(id.toString());
    }

    public List<OptionGroupBuilder> groups() {
        // Callers get a read-only view, so addOptionGroup is the only way to change the groups.
        return Collections.unmodifiableList(groups);
    }
}
