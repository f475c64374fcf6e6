/*
 * What Sodium's config builders receive from the bridge for one registered mod.
 */
package toni.sodiumoptionsapi.impl.sodium;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import net.caffeinemc.mods.sodium.api.config.ConfigState;
import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ExternalButtonOptionBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ModOptionsBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionPageBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.StatefulOptionBuilder;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import toni.sodiumoptionsapi.api.options.OptionFlag;
import toni.sodiumoptionsapi.api.options.OptionGroupBuilder;
import toni.sodiumoptionsapi.api.options.OptionImpact;
import toni.sodiumoptionsapi.api.options.SodiumOptions;

/**
 * Sodium's builders are used raw here, so casts such as to StatefulOptionBuilder need these
 * suppressions.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class SodiumConfigBridgeTest {
    enum Mode { OFF, FAST, FANCY }

    // fancy backs the boolean option's binding. saves counts runs of the shared Runnable. pressed
    // records each screen given to the button. mod is the Sodium builder the bridge produced.
    static boolean fancy = true;
    static int saves;
    static final List<Screen> pressed = new ArrayList<>();
    static ModOptionsBuilder mod;

    @BeforeAll
    static void register() {
        // The shared Runnable is given to the boolean and the integer option. The enum option gets
        // its own lambda, which the storage-handler test relies on.
        Runnable shared = () -> saves++;
        SodiumOptions.register("testmod", options -> {
            // The colour passed in has an alpha byte, FF. The metadata test expects the base RGB
            // 0x3366CC, so only the low 24 bits reach Sodium.
            options.setName("Test").setVersion("2.0").setNonTintedIcon(id("icon")).setColorTheme(0xFF3366CC);
            OptionGroupBuilder group = options.createOptionGroup(id("group")).setName(Component.literal("Group"));
            group.addOption(options.createBooleanOption(id("fancy")).setName(Component.literal("Fancy"))
                    .setTooltip(Component.literal("fixed")).setImpact(OptionImpact.HIGH)
                    .setFlags(OptionFlag.REQUIRES_GAME_RESTART).setBinding(value -> fancy = value, () -> fancy)
                    .setStorageHandler(shared));
            group.addOption(options.createIntegerOption(id("count")).setRange(0, 10, 2)
                    .setBinding(value -> {}, () -> 4).setStorageHandler(shared));
            // A fixed tooltip is set first and then a per-value one. The enum test shows the
            // per-value one is used. The default FAST is not among the allowed values OFF and
            // FANCY, yet it is kept as given.
            group.addOption(options.createEnumOption(id("mode"), Mode.class).setTooltip(Component.literal("fixed"))
                    .setTooltip(value -> Component.literal("mode " + value)).setDefaultValue(Mode.FAST)
                    .setEnabledProvider(state -> state.readBooleanOption(id("fancy")), id("fancy"))
                    .setAllowedValues(EnumSet.of(Mode.OFF, Mode.FANCY))
                    .setBinding(value -> {}, () -> Mode.OFF).setStorageHandler(() -> {}));
            // The button is switched off with a fixed flag and has no enabled provider.
            group.addOption(options.createExternalButtonOption(id("open")).setEnabled(false).setScreenConsumer(pressed::add));
            options.addPage(options.createOptionPage(id("page")).addOptionGroup(group));
        });
        ConfigBuilder builder = new ConfigBuilder();
        // The bridge collects the registrations and fills the builder. Index 0 relies on testmod
        // being the first mod given to it.
        new SodiumConfigBridge().registerConfigLate(builder);
        mod = builder.mods().get(0);
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("testmod", path);
    }

    // The index follows the order of addOption: 0 fancy, 1 count, 2 mode, 3 open.
    private static OptionBuilder option(int index) {
        return mod.pages().get(0).groups().get(0).options().get(index);
    }

    @Test
    void modMetadataPagesAndGroupsKeepTheirOrderAndNames() {
        assertEquals("Test", mod.name());
        assertEquals("2.0", mod.version());
        assertEquals(id("icon"), mod.icon());
        assertFalse(mod.iconTinted());
        assertEquals(0x3366CC, mod.colorTheme().baseThemeRGB());
        OptionPageBuilder page = mod.pages().get(0);
        // The page and the integer option were given no name, so their names fall back to the id
        // text, here "testmod:page" and "testmod:count".
        assertEquals("testmod:page", page.name().getString());
        assertEquals("Group", page.groups().get(0).name().getString());
        assertEquals(List.of(id("fancy"), id("count"), id("mode"), id("open")),
                page.groups().get(0).options().stream().map(OptionBuilder::id).toList());
        assertEquals("testmod:count", option(1).name().getString());
    }

    @Test
    void booleanIsReadAndSavedThroughItsBindingWithTooltipImpactAndFlags() {
        StatefulOptionBuilder bool = (StatefulOptionBuilder) option(0);
        // load reads through the binding's getter and save writes through its setter. Afterwards
        // fancy is set back to true so the binding reads its first value again.
        assertEquals(true, bool.load().get());
        bool.save().accept(false);
        assertFalse(fancy);
        fancy = true;
        assertEquals("fixed", bool.tooltip(true).getString());
        // Sodium's enum is fully qualified because the API's own OptionImpact is imported under
        // the same simple name. The constant keeps its name, HIGH.
        assertEquals(net.caffeinemc.mods.sodium.api.config.option.OptionImpact.HIGH, bool.impact());
        assertArrayEquals(new Object[] {net.caffeinemc.mods.sodium.api.config.option.OptionFlag.REQUIRES_GAME_RESTART}, bool.flags());
    }

    @Test
    void integerHasItsRangePlainFormatterAndEmptyTooltipAndABadRangeIsRefused() {
        StatefulOptionBuilder integer = (StatefulOptionBuilder) option(1);
        // The range is described as "0..10 step 2". With no formatter, 4 shows as "4". The default
        // comes from the binding's getter. With no tooltip the tooltip text is empty, and with no
        // impact it is null.
        assertEquals("0..10 step 2", integer.values());
        assertEquals("4", integer.format(4));
        assertEquals(4, integer.defaultValue());
        assertEquals("", integer.tooltip(4).getString());
        assertNull(integer.impact());
        // This callback runs at the collect call below. The assertions run then: min 5 above max 4
        // is refused, and so is step 0.
        SodiumOptions.register("badrange", options -> {
            assertThrows(IllegalArgumentException.class, () -> options.createIntegerOption(id("a")).setRange(5, 4, 1));
            assertThrows(IllegalArgumentException.class, () -> options.createIntegerOption(id("b")).setRange(0, 10, 0));
        });
        SodiumOptions.collect();
    }

    @Test
    void enumKeepsAllowedValuesNamesDefaultAndTheValueTooltipWins() {
        StatefulOptionBuilder enumeration = (StatefulOptionBuilder) option(2);
        // Only the allowed constants are listed, in enum order, each followed by its element name
        // in brackets.
        assertEquals("OFF (OFF), FANCY (FANCY)", enumeration.values());
        assertEquals(Mode.FAST, enumeration.defaultValue());
        assertEquals("mode FANCY", enumeration.tooltip(Mode.FANCY).getString());
    }

    @Test
    void enabledProviderReadsOtherOptionsAndButtonsKeepTheirConsumer() {
        OptionBuilder enumeration = option(2);
        assertArrayEquals(new Identifier[] {id("fancy")}, enumeration.dependencies());
        // isEnabled evaluates the provider against the given state. It must differ between fancy
        // false and true, and be enabled when fancy is true.
        assertTrue(enumeration.isEnabled(state(false)) != enumeration.isEnabled(state(true)));
        assertTrue(enumeration.isEnabled(state(true)));

        ExternalButtonOptionBuilder button = (ExternalButtonOptionBuilder) option(3);
        // The fixed false flag disables the button even in a state where fancy is true.
        assertFalse(button.isEnabled(state(true)));
        assertEquals("", button.tooltip().getString());
        Screen screen = new Screen(Component.literal("Video Settings"));
        // The consumer receives the very screen passed in; assertSame checks identity.
        button.screenConsumer().accept(screen);
        assertSame(screen, pressed.get(0));
    }

    @Test
    void optionsSharingOneRunnableShareOneStorageHandler() {
        StatefulOptionBuilder bool = (StatefulOptionBuilder) option(0);
        StatefulOptionBuilder integer = (StatefulOptionBuilder) option(1);
        StatefulOptionBuilder enumeration = (StatefulOptionBuilder) option(2);
        // One Runnable maps to one handler object, while a separate lambda maps to a different
        // one. afterSave runs the Runnable, so saves rises by exactly 1.
        assertSame(bool.storageHandler(), integer.storageHandler());
        assertTrue(bool.storageHandler() != enumeration.storageHandler());
        int before = saves;
        bool.storageHandler().afterSave();
        assertEquals(before + 1, saves);
    }

    /** A config state in which testmod:fancy has the given value. */
    private static ConfigState state(boolean fancyValue) {
        // Only testmod:fancy has a value. Reading any other id gives null, which the boolean and
        // int readers then fail to unbox.
        Map<Identifier, Object> values = Map.of(id("fancy"), fancyValue);
        return new ConfigState() {
            @Override
            public boolean readBooleanOption(Identifier id) {
                return (Boolean) values.get(id);
            }

            @Override
            public int readIntOption(Identifier id) {
                return (Integer) values.get(id);
            }

            @Override
            public <E extends Enum<E>> E readEnumOption(Identifier id, Class<E> type) {
                return type.cast(values.get(id));
            }
        };
    }
}
