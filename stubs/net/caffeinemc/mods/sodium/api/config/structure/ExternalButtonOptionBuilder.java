/*
 * Stand-in for Sodium's config API, which no registry serves here: a button that hands the
 * current screen to its screen consumer when pressed.
 */
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class ExternalButtonOptionBuilder extends OptionBuilder {
    private Component tooltip;
    private Consumer<Screen> screenConsumer;

    ExternalButtonOptionBuilder(Identifier id) {
        super(id);
    }

    public ExternalButtonOptionBuilder setName(Component name) {
        this.name = name;
        return this;
    }

    public ExternalButtonOptionBuilder setTooltip(Component tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public ExternalButtonOptionBuilder setScreenConsumer(Consumer<Screen> consumer) {
        this.screenConsumer = consumer;
        return this;
    }

    public Component tooltip() {
        return tooltip;
    }

    public Consumer<Screen> screenConsumer() {
        return screenConsumer;
    }
}
