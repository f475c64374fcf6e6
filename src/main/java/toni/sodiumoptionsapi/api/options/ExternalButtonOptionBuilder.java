/*
 * Builds a button option that stores no value; its only extra setting is the action run with the
 * current screen.
 */
package toni.sodiumoptionsapi.api.options;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;

/**
 * Opción en forma de botón que, al pulsarlo, ejecuta una acción sobre la
 * pantalla actual. No guarda ningún valor.
 */
public final class ExternalButtonOptionBuilder extends OptionBuilder<ExternalButtonOptionBuilder> {
    private Consumer<Screen> screenConsumer;

    ExternalButtonOptionBuilder(Identifier id) {
        super(id);
    }

    /**
     * Acción del botón: recibe la pantalla actual.
     */
    public ExternalButtonOptionBuilder setScreenConsumer(Consumer<Screen> consumer) {
        this.screenConsumer = consumer;
        return this;
    }

    public Consumer<Screen> screenConsumer() {
        // Fails at once, naming the option id, when no action was given, including when null was
        // passed to setScreenConsumer.
        if (screenConsumer == null) {
            throw new IllegalStateException("Button " + id() + " has no screen consumer");
        }
        return screenConsumer;
    }
}
