/*
 * Holds the mod's identifiers and shared logger, and installs the loader platform at start-up.
 * init stores the given Platform through Platform.set, then logs which loader it runs on.
 */
package toni.sodiumoptionsapi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import toni.sodiumoptionsapi.platform.Platform;

public final class SodiumOptionsAPI {
    public static final String MOD_ID = "sodium_options_api";

    /** Mismo identificador que el mod. */
    public static final String ID = MOD_ID;

    /** Nombre legible del mod. */
    public static final String NAME = "Sodium Options API";

    /**
     * Same text as NAME, kept as a separate constant.
     */
    public static final String MODNAME = "Sodium Options API";

    public static final Logger LOG = LoggerFactory.getLogger(NAME);
    /**
     * Second name for the same logger instance, so both fields write to one log.
     */
    public static final Logger LOGGER = LOG;

    private SodiumOptionsAPI() {
    }

    /**
     * Instala la plataforma concreta y lo anota en el log.
     */
    public static void init(Platform platform) {
        Platform.set(platform);
        // The mod name and the loader fill the two {} placeholders in order.
        LOG.info("{} loaded on {}", NAME, platform.loader());
    }
}
