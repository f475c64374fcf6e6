/*
 * Client-side start-up: init first tries to register an optional self-test page, then logs that
 * the client is ready.
 */
package toni.sodiumoptionsapi;

public final class SodiumOptionsAPIClient {
    private SodiumOptionsAPIClient() {
    }

    public static void init() {
        testPage();
        SodiumOptionsAPI.LOG.info("{} client ready", SodiumOptionsAPI.NAME);
    }

    /**
     * Registra la página de pruebas {@code toni.sodiumoptionsapi.playtest.SelfTest}
     * si la clase está presente y se ha fijado la propiedad
     * {@code comparator.playtest.mod} o {@code -Dsodium_options_api.testpage=true}.
     * Se llama por reflexión porque la clase puede no existir.
     */
    private static void testPage() {
        // Both switches are off by default; Boolean.getBoolean is true only when the property text
        // is "true", ignoring case, so any other value also returns early.
        if (System.getProperty("comparator.playtest.mod") == null
                && !Boolean.getBoolean("sodium_options_api.testpage")) {
            return;
        }
        try {
            Class<?> selfTest = Class.forName("toni.sodiumoptionsapi.playtest.SelfTest");
            // register must be a public static method with no arguments, since invoke gets a null
            // receiver.
            selfTest.getMethod("register").invoke(null);
        } catch (ClassNotFoundException ignored) {
            // Clase de prueba ausente: no hay página de pruebas.
        } catch (ReflectiveOperationException e) {
            // Any other reflection failure, such as a missing register method or an exception
            // thrown inside it, is rethrown unchecked so client start-up fails.
            throw new IllegalStateException(e);
        }
    }
}
