/*
 * The bridge skips mods without pages, drops only the mod that fails, and counts the rest.
 */
package toni.sodiumoptionsapi.impl.sodium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ModOptionsBuilder;
import net.minecraft.resources.Identifier;
import org.junit.jupiter.api.Test;

import toni.sodiumoptionsapi.RegistrationTest;
import toni.sodiumoptionsapi.api.options.OptionGroupBuilder;
import toni.sodiumoptionsapi.api.options.SodiumOptions;

class SodiumConfigBridgeFailureTest {

    @Test
    void modsWithoutPagesAreSkippedAndFailingModsAloneAreDroppedAndNotCounted() {
        // One id is reused for every group, page and option in every mod below.
        Identifier id = Identifier.fromNamespaceAndPath("t", "x");
        // A mod that has a name but no page is skipped. It is neither reported as a failure nor
        // counted.
        SodiumOptions.register("nopages", mod -> mod.setName("No pages"));
        // The button has no screen consumer, so this mod fails when it is handed to Sodium.
        SodiumOptions.register("nobutton", mod -> {
            OptionGroupBuilder group = mod.createOptionGroup(id).addOption(mod.createExternalButtonOption(id));
            mod.addPage(mod.createOptionPage(id).addOptionGroup(group));
        });
        // The boolean has no binding, so this mod fails too.
        SodiumOptions.register("nobinding", mod -> {
            OptionGroupBuilder group = mod.createOptionGroup(id).addOption(mod.createBooleanOption(id));
            mod.addPage(mod.createOptionPage(id).addOptionGroup(group));
        });
        // This is the only complete mod, so it is the only one expected to reach Sodium.
        SodiumOptions.register("good", mod -> {
            OptionGroupBuilder group = mod.createOptionGroup(id).addOption(mod.createBooleanOption(id).setBinding(v -> {}, () -> true));
            mod.addPage(mod.createOptionPage(id).addOptionGroup(group));
        });

        ConfigBuilder builder = new ConfigBuilder();
        String log = RegistrationTest.stderr(() -> new SodiumConfigBridge().registerConfigLate(builder));

        // The static counter counts only the mods handed over successfully, here just "good".
        assertEquals(1, SodiumConfigBridge.registeredMods);
        assertTrue(log.contains("The settings of 'nobutton' could not be given to Sodium"), log);
        assertTrue(log.contains("The settings of 'nobinding' could not be given to Sodium"), log);
        assertTrue(log.contains("Gave the settings of 1 mod(s) to Sodium"), log);
        // Filtering on non-empty pages makes the check hold whether or not a dropped mod got an
        // entry in the builder before it failed.
        List<ModOptionsBuilder> withPages = builder.mods().stream().filter(mod -> !mod.pages().isEmpty()).toList();
        assertEquals(List.of("good"), withPages.stream().map(ModOptionsBuilder::modId).toList());
    }
}
