/*
 * Registering options, with its refusals, a throwing callback and a late registration.
 */
package toni.sodiumoptionsapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import toni.sodiumoptionsapi.api.options.ModOptionsBuilder;
import toni.sodiumoptionsapi.api.options.SodiumOptions;

public class RegistrationTest {

    @Test
    void registrationsFillOneBuilderInOrderAndAThrowingOneIsLoggedAndLateOnesWarn() {
        // Both refusals happen at registration time: a blank id gives IllegalArgumentException and
        // a null callback gives NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> SodiumOptions.register(" ", mod -> {}));
        assertThrows(NullPointerException.class, () -> SodiumOptions.register("first", null));
        // All three "first" callbacks fill one builder, in order. The throwing one is logged and
        // skipped, and the next one still sees the name "one", so the version becomes "one then
        // two".
        SodiumOptions.register("first", mod -> mod.setName("one"));
        SodiumOptions.register("first", mod -> { throw new IllegalStateException("broken"); });
        SodiumOptions.register("first", mod -> mod.setVersion(mod.name() + " then two"));
        SodiumOptions.register("second", mod -> mod.setName("other"));

        // Collecting runs the callbacks, so the failure is logged inside this capture.
        String log = stderr(() -> {
            List<ModOptionsBuilder> mods = SodiumOptions.collect();
            // There is one builder per distinct id, in order of first registration, so "first"
            // comes before "second".
            assertEquals(2, mods.size());
            assertEquals("one then two", mods.get(0).version());
            assertEquals("other", mods.get(1).name());
        });
        assertTrue(log.contains("The settings of 'first' could not be built"), log);

        // Once the callbacks have been collected, a new registration is logged as a warning
        // instead of throwing.
        log = stderr(() -> SodiumOptions.register("late", mod -> {}));
        assertTrue(log.contains("WARN") && log.contains("'late' were registered after Sodium built its config"), log);
    }

    /** What {@code action} logs; slf4j-simple writes to the System.err of the moment. */
    public static String stderr(Runnable action) {
        PrintStream original = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on, so every println reaches the buffer before System.err is put back.
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            // System.err is restored in finally, so an action that throws does not leave the log
            // redirected.
            System.setErr(original);
        }
        return out.toString();
    }
}
