/*
 * Turns the option definitions gathered by SodiumOptions.collect into Sodium's OptionPage,
 * OptionGroup and Option objects while the options GUI is being built. init hooks addPages onto
 * OptionGUIConstruction.EVENT, and addPages then walks each mod's pages, groups and options
 * through page, option and stateful. Each mod gets its own State, which lets enabled providers
 * read that mod's current values, and its own identity map, so options whose storage handler is
 * the same Runnable share one Storage. Results of the latest build are published in the static
 * volatile fields.
 */
package toni.sodiumoptionsapi.impl.legacy;

import com.google.common.collect.ImmutableList;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.OptionFlag;
import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionImpact;
import me.jellysquid.mods.sodium.client.gui.options.OptionImpl;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.jellysquid.mods.sodium.client.gui.options.control.CyclingControl;
import me.jellysquid.mods.sodium.client.gui.options.control.SliderControl;
import me.jellysquid.mods.sodium.client.gui.options.control.TickBoxControl;
import me.jellysquid.mods.sodium.client.gui.options.storage.OptionStorage;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

import toni.sodiumoptionsapi.SodiumOptionsAPI;
import toni.sodiumoptionsapi.api.ExtendedOptionGroup;
import toni.sodiumoptionsapi.api.OptionGUIConstruction;
import toni.sodiumoptionsapi.api.OptionIdentifier;
import toni.sodiumoptionsapi.api.options.BooleanOptionBuilder;
import toni.sodiumoptionsapi.api.options.EnumOptionBuilder;
import toni.sodiumoptionsapi.api.options.ExternalButtonOptionBuilder;
import toni.sodiumoptionsapi.api.options.IntegerOptionBuilder;
import toni.sodiumoptionsapi.api.options.ModOptionsBuilder;
import toni.sodiumoptionsapi.api.options.OptionBuilder;
import toni.sodiumoptionsapi.api.options.OptionPageBuilder;
import toni.sodiumoptionsapi.api.options.OptionState;
import toni.sodiumoptionsapi.api.options.SodiumOptions;
import toni.sodiumoptionsapi.api.options.StatefulOptionBuilder;
import toni.sodiumoptionsapi.util.IOptionGroupIdAccessor;

public final class LegacyOptionsBridge {
    /**
     * Stays -1 until addPages first runs, then holds how many pages the latest run appended.
     */
    public static volatile int addedPages = -1;
    public static volatile List<OptionPage> lastPages = List.of();
    /**
     * Maps each option builder id to its built option; if two builders share an id, the later one
     * wins.
     */
    public static volatile Map<class_2960, Option<?>> lastOptions = Map.of();

    private LegacyOptionsBridge() {}

    public static void init() {
        OptionGUIConstruction.EVENT.register(LegacyOptionsBridge::addPages);
    }

    private static void addPages(List<OptionPage> pages) {
        var addedPages = new ArrayList<OptionPage>();
        var optionObjects = new HashMap<class_2960, Option<?>>();
        // Each mod has its own try, so one mod's failure is logged and the other mods still load;
        // pages and options that mod built before it failed are kept.
        for (var modBuilder: SodiumOptions.collect()) {
            try {
                var state = new State(modBuilder);
                var storages = new IdentityHashMap<Runnable, OptionStorage<Object>>();
                for (var page: modBuilder.pages()) {
                    addedPages.add(page(page, state, storages, optionObjects));
                }
            } catch (Throwable t) {
                SodiumOptionsAPI.LOG.error("The settings of '{}' could not be built", modBuilder.modId(), t);
            }
        }
        // Pages are appended only after every mod has been processed, in the order collect
        // returned the mods.
        pages.addAll(addedPages);
        LegacyOptionsBridge.addedPages = addedPages.size();
        lastPages = List.copyOf(addedPages);
        lastOptions = optionObjects;
    }

    private static OptionPage page(
            OptionPageBuilder page,
            State state,
            Map<Runnable, OptionStorage<Object>> storages,
            Map<class_2960, Option<?>> optionObjects
    ) {
        var options = new ArrayList<OptionGroup>();
        for (var group: page.groups()) {
            var groupBuilder = ExtendedOptionGroup.createBuilder(group.id());
            // Counts the options actually kept, since buttons come back as null and are skipped.
            var i = 0;
            for (var optionBuilder: group.options()) {
                var option = option(optionBuilder, state, storages);
                if (option == null) {
                    continue;
                }
                groupBuilder.add(option);
                optionObjects.put(optionBuilder.id(), option);
                i++;
            }
            // A group whose options were all skipped, for example one holding only buttons, is
            // left off the page.
            if (i > 0) {
                options.add(groupBuilder.build());
            }
        }
        var optionPage = new OptionPage(page.name(), ImmutableList.copyOf(options));
        ((IOptionGroupIdAccessor) optionPage).sodiumOptionsAPI$setId(OptionIdentifier.create(page.id()));
        return optionPage;
    }

    /**
     * Returns null for buttons and throws for any other unknown builder type; addPages turns the
     * exception into a log entry and skips the rest of that mod.
     */
    private static Option<?> option(OptionBuilder<?> option, State state, Map<Runnable, OptionStorage<Object>> storages) {
        if (option instanceof ExternalButtonOptionBuilder) {
            // Buttons are not supported and are skipped
            return null;
        } else if (option instanceof BooleanOptionBuilder bool) {
            return stateful(boolean.class, bool, state, storages)
                    .setControl(TickBoxControl::new)
                    .build();
        } else if (option instanceof IntegerOptionBuilder integer) {
            var formatter = integer.formatter();
            return stateful(int.class, integer, state, storages)
                    .setControl($ -> new SliderControl($, integer.min(), integer.max(), integer.step(), formatter::apply))
                    .build();
        } else if (option instanceof EnumOptionBuilder<?> enumeration) {
            // Raw types let the wildcard builder be passed as a Class<Enum> to stateful and
            // CyclingControl.
            var raw = (EnumOptionBuilder) enumeration;
            var type = (Class<Enum>) raw.type();
            var all = (Enum[]) type.getEnumConstants();
            var allowed = raw.allowedValues();
            var builder = stateful(type, raw, state, storages);
            // When every constant is allowed, the control shows them all with names from
            // elementNameProvider. Otherwise only the allowed constants are shown, without those
            // names.
            if (allowed.size() == all.length) {
                class_2561[] names = new class_2561[all.length];
                for (int i = 0; i < all.length; i++) {
                    names[i] = (class_2561) raw.elementNameProvider().apply(all[i]);
                }
                builder.setControl($ -> new CyclingControl($, type, names));
            } else {
                // The array is created with the real enum type, and allowed constants keep
                // declaration order, so for constants A, B, C with A and C allowed it holds [A,
                // C].
                var values = (Enum[]) Array.newInstance(type, allowed.size());
                var i = 0;
                for (var value: all) {
                    if (allowed.contains(value)) {
                        values[i++] = (Enum) value;
                    }
                }
                builder.setControl($ -> new CyclingControl($, type, values));
            }
            return builder.build();
        } else {
            throw new IllegalArgumentException("Unknown option type " + option.getClass().getName());
        }
    }

    private static <V> OptionImpl.Builder<Object, V> stateful(
            Class<V> type,
            StatefulOptionBuilder<V, ?> option,
            State state,
            Map<Runnable, OptionStorage<Object>> storages
    ) {
        // Builders that share the same Runnable instance share one Storage; equal but distinct
        // Runnables each get their own.
        var storage = storages.computeIfAbsent(option.storageHandler(), Storage::new);
        var save = option.save();
        var load = option.load();
        // The tooltip provider runs once, at build time, on the value load returns then, so the
        // tooltip does not follow later changes.
        var tooltip = option.tooltipProvider() != null ? option.tooltipProvider().apply(load.get()) : option.tooltip();
        var builder = OptionImpl.createBuilder(type, storage)
                .setName(option.name())
                .setTooltip(tooltip != null ? tooltip : class_2561.method_43473())
                .setBinding((data, value) -> save.accept(value), data -> load.get())
                .setEnabled(option.enabledProvider() != null ? option.enabledProvider().apply(state) : option.enabled());
        if (option.impact() != null) {
            builder.setImpact(impact(option.impact()));
        }
        var flags = new ArrayList<OptionFlag>();
        for (var flag: option.flags()) {
            // Each API flag maps to the Sodium flag of the same name; any other constant adds
            // nothing.
            switch (flag) {
                case REQUIRES_RENDERER_RELOAD:
                    flags.add(OptionFlag.REQUIRES_RENDERER_RELOAD);
                    break;
                case REQUIRES_RENDERER_UPDATE:
                    flags.add(OptionFlag.REQUIRES_RENDERER_UPDATE);
                    break;
                case REQUIRES_ASSET_RELOAD:
                    flags.add(OptionFlag.REQUIRES_ASSET_RELOAD);
                    break;
                case REQUIRES_GAME_RESTART:
                    flags.add(OptionFlag.REQUIRES_GAME_RESTART);
                    break;
            }
        }
        // Flags are set only when at least one was mapped.
        if (!flags.isEmpty()) {
            builder.setFlags(flags.toArray(OptionFlag[]::new));
        }
        return builder;
    }

    private static OptionImpact impact(toni.sodiumoptionsapi.api.options.OptionImpact impact) {
        return switch (impact) {
            case LOW -> OptionImpact.LOW;
            case MEDIUM -> OptionImpact.MEDIUM;
            case HIGH -> OptionImpact.HIGH;
            case VARIES -> OptionImpact.VARIES;
        };
    }

    /**
     * Stands in for a storage with no data of its own: getData returns the record itself, and save
     * just runs the mod's storage handler.
     */
    private record Storage(Runnable afterSave) implements OptionStorage<Object> {
        @Override
        public Object getData() {
            return this;
        }

        @Override
        public void save() {
            afterSave.run();
        }
    }

    /**
     * Indexes every stateful option of a single mod by id, so providers can read current values
     * through each builder's load.
     */
    private static final class State implements OptionState {
        private final Map<class_2960, StatefulOptionBuilder<?, ?>> options = new HashMap<>();

        State(ModOptionsBuilder modBuilder) {
            for (var page: modBuilder.pages()) {
                for (var group: page.groups()) {
                    for (var option: group.options()) {
                        if (option instanceof StatefulOptionBuilder<?, ?> stateful) {
                            options.put(option.id(), stateful);
                        }
                    }
                }
            }
        }

        /**
         * Only ids from the same mod resolve; any other id throws IllegalArgumentException.
         */
        private Object read(class_2960 id) {
            var option = options.get(id);
            if (option == null) {
                throw new IllegalArgumentException("No option " + id + " in this mod's settings");
            }
            @SuppressWarnings("unchecked") var local = (StatefulOptionBuilder<Object, ?>) option;
            return local.load().get();
        }

        @Override
        public boolean readBooleanOption(class_2960 id) {
            // Unboxing throws ClassCastException if the option holds another type and
            // NullPointerException if load returns null.
            return (Boolean) read(id);
        }

        @Override
        public int readIntOption(class_2960 id) {
            return (Integer) read(id);
        }

        @Override
        public <E extends Enum<E>> E readEnumOption(class_2960 id, Class<E> enumClass) {
            // Throws ClassCastException when the stored value is not of enumClass.
            return enumClass.cast(read(id));
        }
    }
}
