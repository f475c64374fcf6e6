/*
 * Stand-in for Minecraft's text component, which no registry serves here: plain text only.
 */
package net.minecraft.network.chat;

public final class Component {
    private static final Component EMPTY = new Component("");

    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component empty() {
        return EMPTY;
    }

    /** The text of this component. */
    public String getString() {
        return text;
    }
}
