/*
 * Gives read access to current option values by id, with one method per value kind; enabled
 * providers receive it to test the options they depend on.
 */
package toni.sodiumoptionsapi.api.options;

import net.minecraft.resources.Identifier;

/**
 * Lectura del valor actual de las Opciones por su identificador.
 */
public interface OptionState {
    boolean readBooleanOption(Identifier id);

    int readIntOption(Identifier id);

    <E extends Enum<E>> E readEnumOption(Identifier id, Class<E> type);
}
