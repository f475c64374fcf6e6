/*
 * Turns the option trees returned by SodiumOptions.collect into Sodium's own config builders when
 * Sodium calls registerConfigLate. It walks each mod's pages, groups and options in order and
 * rebuilds each level with the matching Sodium builder. Typed options are sorted by instanceof,
 * and the settings they share (name, tooltip, impact, flags, default, binding, storage handler,
 * enabled state) are copied in one place. Storage handlers are wrapped once per identity in an
 * instance map, and a nested record adapts Sodium's config state for enabled providers. A failure
 * affects only its own mod, and the number of mods that registered is published in a static field.
 */
package toni.sodiumoptionsapi.impl.sodium;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.api.config.ConfigState;
import net.caffeinemc.mods.sodium.api.config.StorageEventHandler;
import net.caffeinemc.mods.sodium.api.config.option.OptionImpact;
import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.StatefulOptionBuilder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import toni.sodiumoptionsapi.SodiumOptionsAPI;
import toni.sodiumoptionsapi.api.options.BooleanOptionBuilder;
import toni.sodiumoptionsapi.api.options.EnumOptionBuilder;
import toni.sodiumoptionsapi.api.options.ExternalButtonOptionBuilder;
import toni.sodiumoptionsapi.api.options.IntegerOptionBuilder;
import toni.sodiumoptionsapi.api.options.ModOptionsBuilder;
import toni.sodiumoptionsapi.api.options.OptionBuilder;
import toni.sodiumoptionsapi.api.options.OptionFlag;
import toni.sodiumoptionsapi.api.options.OptionGroupBuilder;
import toni.sodiumoptionsapi.api.options.OptionPageBuilder;
import toni.sodiumoptionsapi.api.options.OptionState;
import toni.sodiumoptionsapi.api.options.SodiumOptions;

/**
 * The {@link ConfigEntryPoint} that hands the options of every collected mod
 * to Sodium's config API.
 */
public final class SodiumConfigBridge implements ConfigEntryPoint {

    /** Number of mods whose options were registered; {@code -1} until registration has run. */
    public static volatile int registeredMods = -1;

    /** One wrapped Sodium handler per storage handler, created once and reused — see {@link #stateful}. */
    private final Map<Runnable, StorageEventHandler> storageHandlers = new IdentityHashMap<>();

    @Override
    public void registerConfigLate(ConfigBuilder builder) {
        // The count goes up only after register returns without throwing, so a mod that fails
        // partway is logged but not counted.
        int count = 0;
        for (ModOptionsBuilder mod : SodiumOptions.collect()) {
            // Mods with no pages are skipped and not counted; for example, three collected mods
            // where one has no pages and one throws give registeredMods = 1.
            if (mod.pages().isEmpty()) continue;
            try {
                register(builder, mod);
                count++;
            } catch (Throwable t) {
                // One broken mod must not take the whole option system down with it.
                SodiumOptionsAPI.LOG.error("The settings of '{}' could not be given to Sodium", mod.modId(), t);
            }
        }
        // Written once, after the loop, so other threads see -1 until then and after that the
        // final count; volatile makes the write visible to them.
        registeredMods = count;
        SodiumOptionsAPI.LOG.info("Gave the settings of {} mod(s) to Sodium", count);
    }

    private void register(ConfigBuilder builder, ModOptionsBuilder mod) {
        net.caffeinemc.mods.sodium.api.config.structure.ModOptionsBuilder options = builder.registerModOptions(mod.modId());

        // Each optional metadata setter is called only when its value is non-null; otherwise it is
        // not called at all.
        if (mod.name() != null) options.setName(mod.name());
        if (mod.version() != null) options.setVersion(mod.version());
        if (mod.icon() != null) {
            // Pick the tinted or non-tinted icon setter as the mod asked.
            if (mod.iconTinted()) options.setIcon(mod.icon());
            else options.setNonTintedIcon(mod.icon());
        }
        if (mod.colorTheme() != null) {
            // Sodium's theme is built from the single base RGB value the mod supplied.
            options.setColorTheme(builder.createColorTheme().setBaseThemeRGB(mod.colorTheme()));
        }

        // Order is kept exactly as iterated: each group is filled before it is added to its page,
        // and each page is filled before it is added to the mod.
        for (OptionPageBuilder page : mod.pages()) {
            net.caffeinemc.mods.sodium.api.config.structure.OptionPageBuilder officialPage =
                    builder.createOptionPage().setName(page.name());
            for (OptionGroupBuilder group : page.groups()) {
                net.caffeinemc.mods.sodium.api.config.structure.OptionGroupBuilder officialGroup = builder.createOptionGroup();
                // Unnamed groups get no setName call.
                if (group.name() != null) officialGroup.setName(group.name());
                for (OptionBuilder<?> option : group.options()) {
                    officialGroup.addOption(option(builder, option));
                }
                officialPage.addOptionGroup(officialGroup);
            }
            options.addPage(officialPage);
        }
    }

    /**
     * @param builder Sodium's {@link ConfigBuilder}, used to create the matching Sodium option builder
     */
    private net.caffeinemc.mods.sodium.api.config.structure.OptionBuilder option(
            ConfigBuilder builder, OptionBuilder<?> option
    ) {
        // The first matching instanceof check wins; any other type reaches the throw at the end,
        // which registerConfigLate catches, so that whole mod is dropped.
        if (option instanceof BooleanOptionBuilder bool) {
            return stateful(builder.createBooleanOption(bool.id()), bool);
        }
        if (option instanceof IntegerOptionBuilder integer) {
            return stateful(builder.createIntegerOption(integer.id())
                    .setRange(integer.min(), integer.max(), integer.step())
                    .setValueFormatter(integer.formatter()::apply), integer);
        }
        if (option instanceof EnumOptionBuilder<?> enumeration) {
            // The raw type removes the wildcard, so id, type, allowed values and name provider can
            // be passed to Sodium's enum builder without a shared type variable.
            EnumOptionBuilder raw = enumeration;
            net.caffeinemc.mods.sodium.api.config.structure.EnumOptionBuilder official = builder.createEnumOption(raw.id(), raw.type());
            official.setAllowedValues(raw.allowedValues());
            official.setElementNameProvider(raw.elementNameProvider());
            return stateful(official, raw);
        }
        if (option instanceof ExternalButtonOptionBuilder button) {
            net.caffeinemc.mods.sodium.api.config.structure.ExternalButtonOptionBuilder official =
                    builder.createExternalButtonOption(button.id())
                            .setName(button.name())
                            .setTooltip(tooltip(button))
                            .setScreenConsumer(button.screenConsumer());
            // Buttons hold no value, so they skip stateful setup and get only their enabled state.
            enabled(official, button);
            return official;
        }
        // For example, an OptionBuilder subclass not listed above ends up here, and its mod is
        // skipped and logged.
        throw new IllegalArgumentException("Unknown option type " + option.getClass().getName());
    }

    private <V> net.caffeinemc.mods.sodium.api.config.structure.OptionBuilder stateful(
            StatefulOptionBuilder<V> official,
            toni.sodiumoptionsapi.api.options.StatefulOptionBuilder<V, ?> option
    ) {
        official.setName(option.name());
        // A tooltip provider takes precedence over the static tooltip, which falls back to an
        // empty component when absent.
        if (option.tooltipProvider() != null) official.setTooltip(option.tooltipProvider());
        else official.setTooltip(tooltip(option));
        if (option.impact() != null) official.setImpact(impact(option.impact()));
        Set<OptionFlag> flags = option.flags();
        // setFlags is called only when there is at least one flag; each flag is converted by
        // flag().
        if (!flags.isEmpty()) {
            official.setFlags(flags.stream().map(SodiumConfigBridge::flag).toArray(net.caffeinemc.mods.sodium.api.config.option.OptionFlag[]::new));
        }
        official.setDefaultValue(option.defaultValue());
        // save is passed first and load second, matching the order of Sodium's setBinding
        // parameters.
        official.setBinding(option.save(), option.load());
        // Options sharing a storage handler also share one wrapped Sodium handler.
        official.setStorageHandler(storageHandlers.computeIfAbsent(option.storageHandler(), handler -> handler::run));
        enabled(official, option);
        return official;
    }

    private static void enabled(net.caffeinemc.mods.sodium.api.config.structure.OptionBuilder official, OptionBuilder<?> option) {
        // A dynamic provider overrides the fixed enabled value. It receives each Sodium
        // ConfigState wrapped in a new State, together with the option's declared dependencies.
        Function<OptionState, Boolean> provider = option.enabledProvider();
        if (provider != null) {
            official.setEnabledProvider(state -> provider.apply(new State(state)), option.enabledDependencies());
        } else {
            // With no provider, the option's fixed enabled value is used.
            official.setEnabled(option.enabled());
        }
    }

    /** The option's tooltip, or an empty component when it has none. */
    private static Component tooltip(OptionBuilder<?> option) {
        return option.tooltip() != null ? option.tooltip() : Component.empty();
    }

    private static OptionImpact impact(toni.sodiumoptionsapi.api.options.OptionImpact impact) {
        // The switch has no default, so adding a constant to this API's OptionImpact stops
        // compilation until a case is added here.
        return switch (impact) {
            case LOW -> OptionImpact.LOW;
            case MEDIUM -> OptionImpact.MEDIUM;
            case HIGH -> OptionImpact.HIGH;
            case VARIES -> OptionImpact.VARIES;
        };
    }

    private static net.caffeinemc.mods.sodium.api.config.option.OptionFlag flag(OptionFlag flag) {
        // Like impact, this switch has no default, so each new flag constant needs its own case
        // here.
        return switch (flag) {
            case REQUIRES_RENDERER_RELOAD -> net.caffeinemc.mods.sodium.api.config.option.OptionFlag.REQUIRES_RENDERER_RELOAD;
            case REQUIRES_RENDERER_UPDATE -> net.caffeinemc.mods.sodium.api.config.option.OptionFlag.REQUIRES_RENDERER_UPDATE;
            case REQUIRES_ASSET_RELOAD -> net.caffeinemc.mods.sodium.api.config.option.OptionFlag.REQUIRES_ASSET_RELOAD;
            case REQUIRES_VIDEOMODE_RELOAD -> net.caffeinemc.mods.sodium.api.config.option.OptionFlag.REQUIRES_VIDEOMODE_RELOAD;
            case REQUIRES_GAME_RESTART -> net.caffeinemc.mods.sodium.api.config.option.OptionFlag.REQUIRES_GAME_RESTART;
        };
    }

    /** Adapts Sodium's {@link ConfigState} to this API's {@link OptionState}. */
    private record State(ConfigState state) implements OptionState {
        @Override
        public boolean readBooleanOption(Identifier id) {
            // Each read is passed directly to Sodium's ConfigState, with nothing converted or
            // cached.
            return state.readBooleanOption(id);
        }

        @Override
        public int readIntOption(Identifier id) {
            return state.readIntOption(id);
        }

        @Override
        public <E extends Enum<E>> E readEnumOption(Identifier id, Class<E> type) {
            return state.readEnumOption(id, type);
        }
    }
}
