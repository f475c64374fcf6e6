/*
 * Builds an integer option bounded by min, max and step, with a formatter that turns each value
 * into display text.
 */
package toni.sodiumoptionsapi.api.options;

import java.util.function.IntFunction;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Builder de una Opción numérica entera.
 * <p>
 * El rango está definido por mínimo, máximo y paso, y un formateador da el
 * texto de cada número. El paso debe ser de al menos 1.
 */
public final class IntegerOptionBuilder extends StatefulOptionBuilder<Integer, IntegerOptionBuilder> {
    /**
     * When setRange is never called, the defaults give 0 to 100 in steps of 1.
     */
    private int min = 0;
    private int max = 100;
    private int step = 1;
    private IntFunction<Component> formatter;

    IntegerOptionBuilder(Identifier id) {
        super(id);
    }

    public IntegerOptionBuilder setRange(int min, int max, int step) {
        // Rejects an inverted range or a step below 1. min equal to max is allowed: setRange(5, 5,
        // 1) gives the single value 5, while setRange(0, 10, 0) throws.
        if (max < min || step < 1) {
            throw new IllegalArgumentException("Bad range " + min + ".." + max + " step " + step);
        }
        this.min = min;
        this.max = max;
        this.step = step;
        return this;
    }

    public IntegerOptionBuilder setValueFormatter(IntFunction<Component> formatter) {
        this.formatter = formatter;
        return this;
    }

    public int min() {
        return min;
    }

    public int max() {
        return max;
    }

    public int step() {
        return step;
    }

    public IntFunction<Component> formatter() {
        // Falls back to the plain decimal number, so 42 shows as "42".
        return formatter != null ? formatter : value -> Component.literal(Integer.toString(value));
    }
}
