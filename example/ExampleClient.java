/*
 * A caller mod for a run of the stand-in host: its client initializer registers one page of
 * options through SodiumOptions.register.
 */
package example;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import toni.sodiumoptionsapi.api.options.ModOptionsBuilder;
import toni.sodiumoptionsapi.api.options.OptionGroupBuilder;
import toni.sodiumoptionsapi.api.options.OptionImpact;
import toni.sodiumoptionsapi.api.options.SodiumOptions;

/**
 * Static fields hold the option values; each option's binding writes them through its setter
 * lambda and reads them back through its getter lambda.
 */
public final class ExampleClient implements ClientModInitializer {
    enum Quality { LOW, HIGH }

    static boolean fancy = true;
    static int distance = 8;
    static Quality quality = Quality.HIGH;

    @Override
    public void onInitializeClient() {
        // This one Runnable is given to all three options that have values. Options sharing one
        // Runnable end up with one shared storage handler, so an apply that changes several of
        // them saves once.
        Runnable saveConfig = () -> System.out.println("examplemod: config saved");
        // The callback is only recorded here. It runs when the registrations are collected, and a
        // registration made after Sodium has built its config is only warned about.
        SodiumOptions.register("examplemod", mod -> {
            mod.setName("Example Mod").setVersion("1.0.0").setColorTheme(0x3366CC)
                    .setIcon(Identifier.fromNamespaceAndPath("examplemod", "icon.png"));
            OptionGroupBuilder group = mod.createOptionGroup(id("rendering")).setName(Component.literal("Rendering"));
            group.addOption(mod.createBooleanOption(id("fancy")).setName(Component.literal("Fancy"))
                    .setTooltip(Component.literal("Draws more detail")).setImpact(OptionImpact.MEDIUM)
                    .setBinding(value -> fancy = value, () -> fancy).setStorageHandler(saveConfig));
            // The range runs from 2 to 32 in steps of 2. A minimum above the maximum, or a step of
            // 0, throws IllegalArgumentException.
            group.addOption(mod.createIntegerOption(id("distance")).setRange(2, 32, 2)
                    .setValueFormatter(value -> Component.literal(value + " chunks"))
                    .setBinding(value -> distance = value, () -> distance).setStorageHandler(saveConfig));
            // The option is enabled only while "fancy" reads true in the config state. The
            // trailing id declares that dependency, so the option's enabled state is recomputed
            // when "fancy" changes.
            group.addOption(mod.createEnumOption(id("quality"), Quality.class)
                    .setTooltip(value -> Component.literal("Quality " + value))
                    .setEnabledProvider(state -> state.readBooleanOption(id("fancy")), id("fancy"))
                    .setBinding(value -> quality = value, () -> quality).setStorageHandler(saveConfig));
            // A button has no binding or storage handler. Its consumer receives the screen it was
            // pressed on.
            group.addOption(mod.createExternalButtonOption(id("open")).setName(Component.literal("More"))
                    .setScreenConsumer(screen -> System.out.println("examplemod: opened from " + screen.getTitle().getString())));
            // The page must be added, because a mod without pages is skipped when its settings are
            // handed to Sodium.
            mod.addPage(mod.createOptionPage(id("general")).setName(Component.literal("General")).addOptionGroup(group));
        });
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("examplemod", path);
    }
}
