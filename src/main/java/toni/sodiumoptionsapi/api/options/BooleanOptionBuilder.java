/*
 * Stateful option builder whose value type is Boolean; it adds nothing to the shared settings and
 * can be created only from inside this package.
 */
package toni.sodiumoptionsapi.api.options;

import net.minecraft.resources.Identifier;

/**
 * Builder de una Opción con dos estados: encendida o apagada.
 */
public final class BooleanOptionBuilder extends StatefulOptionBuilder<Boolean, BooleanOptionBuilder> {
    BooleanOptionBuilder(Identifier id) {
        super(id);
    }
}
