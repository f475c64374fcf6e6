/*
 * Stand-in for Minecraft's GUI screen, which no registry serves here: a screen with a title and
 * nothing drawn.
 */
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    private final Component title;

    public Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }
}
