/*
 * Stand-in for Sodium's config API, which no registry serves here: a whole-number option with a
 * range, a step and a value formatter.
 */
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.function.IntFunction;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Parse returns null unless the text is an integer from min to max lying whole steps past min:
 * range 2..10 step 4 allows 2, 6, 10.
 */
public class IntegerOptionBuilder extends StatefulOptionBuilder<Integer> {
    private int min;
    private int max;
    private int step = 1;
    private IntFunction<Component> formatter = value -> Component.literal(Integer.toString(value));

    IntegerOptionBuilder(Identifier id) {
        super(id);
    }

    public IntegerOptionBuilder setRange(int min, int max, int step) {
        this.min = min;
        this.max = max;
        this.step = step;
        return this;
    }

    public IntegerOptionBuilder setValueFormatter(IntFunction<Component> formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    public Integer parse(String text) {
        try {
            int value = Integer.parseInt(text);
            return value >= min && value <= max && (value - min) % step == 0 ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String format(Integer value) {
        return formatter.apply(value).getString();
    }

    @Override
    public String values() {
        return min + ".." + max + " step " + step;
    }
}
