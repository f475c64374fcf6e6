/*
 * The Fabric client start installs the Fabric platform and runs the client init,
 * also when the self-test property is set and the self-test class is absent.
 */
package toni.sodiumoptionsapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import toni.sodiumoptionsapi.platform.Platform;
import toni.sodiumoptionsapi.platform.fabric.FabricClientEntry;

class ClientStartTest {

    /**
     * The self-test property is cleared right after the start, so no later test in the same JVM
     * sees it.
     */
    @Test
    void clientStartInstallsTheFabricPlatformAndGoesOnWithoutTheSelfTest() {
        System.setProperty("sodium_options_api.testpage", "true");
        String log = RegistrationTest.stderr(() -> new FabricClientEntry().onInitializeClient());
        System.clearProperty("sodium_options_api.testpage");

        // The loaded message must come before the ready message. The captured log is passed as the
        // failure message so a mismatch shows what was printed.
        int loaded = log.indexOf("Sodium Options API loaded on fabric");
        assertTrue(loaded >= 0 && log.indexOf("Sodium Options API client ready") > loaded, log);
        Platform platform = Platform.get();
        assertEquals("fabric", platform.loader());
        assertTrue(platform.isClient());
        // The test expects the game directory to be the working directory of the test process, and
        // the config directory to be its "config" child.
        Path gameDir = Path.of("").toAbsolutePath();
        assertEquals(gameDir, platform.gameDir());
        assertEquals(gameDir.resolve("config"), platform.configDir());
        assertTrue(platform.isModLoaded(SodiumOptionsAPI.MOD_ID));
        assertFalse(platform.isModLoaded("no_such_mod"));
    }
}
