package toni.sodiumoptionsapi.api.options;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;

/**
 * Registro de las Opciones de los mods, agrupadas por identificador de mod.
 */
public final class SodiumOptions {
    /**
     * LinkedHashMap keeps mods in the order they first registered, which is also the order collect
     * returns them.
     */
    private static final Map<String, List<Consumer<ModOptionsBuilder>>> REGISTERED = new LinkedHashMap<>();
    /**
     * Starts false and flips to true on the first collect; it is never reset.
     */
    private static boolean collected;

    private SodiumOptions() {
    }

    /**
     * Registra las Opciones de un mod. Un mismo mod puede registrar varias
     * veces; todas se aplican, en orden, sobre el mismo builder.
     *
     * @param modId   identificador del mod
     * @param options rellena el builder del mod
     */
    public static synchronized void register(String modId, Consumer<ModOptionsBuilder> options) {
        if (modId == null || modId.isBlank()) throw new IllegalArgumentException("modId is empty");
        if (options == null) throw new NullPointerException("options");
        // Appends instead of replacing, so when a mod registers twice both callbacks run in order.
        REGISTERED.computeIfAbsent(modId, id -> new ArrayList<>()).add(options);
        // A late registration is still stored and will take part in the next collect; only the
        // warning marks it.
        if (collected) {
            // Registro tardío: ya se llamó a collect().
            LogManager.getLogger("Sodium Options API").warn(
                    "Settings of '{}' were registered after Sodium built its config: "
                            + "register from the client initializer", modId);
        }
    }

    /** Construye los builders de todos los mods registrados. */
    public static synchronized List<ModOptionsBuilder> collect() {
        // Set before building, so any register call from now on logs the warning.
        collected = true;
        List<ModOptionsBuilder> all = new ArrayList<>();
        for (Map.Entry<String, List<Consumer<ModOptionsBuilder>>> entry : REGISTERED.entrySet()) {
            // A new builder each time, so calling collect twice runs every callback again on fresh
            // state.
            ModOptionsBuilder builder = new ModOptionsBuilder(entry.getKey());
            for (Consumer<ModOptionsBuilder> options : entry.getValue()) {
                try {
                    // A callback that throws leaves the builder partly filled; it is still
                    // returned with whatever was set before the error.
                    options.accept(builder);
                } catch (Throwable t) {
                    // Un registro que falla no impide construir los demás.
                    LogManager.getLogger("Sodium Options API")
                            .error("The settings of '{}' could not be built", entry.getKey(), t);
                }
            }
            all.add(builder);
        }
        return Collections.unmodifiableList(all);
    }
}
