/*
 * Stand-in for the game client and Sodium's video-settings screen, which no registry serves here.
 * It does the host's part and no more: runs every client entrypoint, hands a fresh ConfigBuilder to
 * every sodium:config_api_user entrypoint, prints the screen, then reads commands from standard
 * input until it ends: set <id> <value>, apply, press <id>, show.
 */
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.api.config.ConfigState;
import net.caffeinemc.mods.sodium.api.config.StorageEventHandler;
import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ExternalButtonOptionBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ModOptionsBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionGroupBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionPageBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.StatefulOptionBuilder;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class VideoSettingsHost implements ConfigState {
    private final List<ModOptionsBuilder> mods = new ArrayList<>();
    /** Every option of the screen by its id text. */
    private final Map<String, OptionBuilder> options = new LinkedHashMap<>();
    /** The values last read through the bindings. */
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Object> pending = new LinkedHashMap<>();
    private final Screen screen = new Screen(Component.literal("Video Settings"));

    public static void main(String[] args) throws IOException {
        FabricLoader loader = FabricLoader.getInstance();
        for (ClientModInitializer client : loader.getEntrypoints("client", ClientModInitializer.class)) {
            client.onInitializeClient();
        }
        VideoSettingsHost host = new VideoSettingsHost();
        for (ConfigEntryPoint user : loader.getEntrypoints("sodium:config_api_user", ConfigEntryPoint.class)) {
            ConfigBuilder builder = new ConfigBuilder();
            user.registerConfigLate(builder);
            host.mods.addAll(builder.mods());
        }
        for (ModOptionsBuilder mod : host.mods) {
            for (OptionPageBuilder page : mod.pages()) {
                for (OptionGroupBuilder group : page.groups()) {
                    for (OptionBuilder option : group.options()) host.options.put(option.id().toString(), option);
                }
            }
        }
        host.reload();
        host.show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            host.command(line.trim().split("\\s+", 3));
        }
    }

    private void command(String[] words) {
        switch (words[0]) {
            case "set" -> {
                if (words.length < 3) System.out.println("Usage: set <id> <value>");
                else set(words[1], words[2]);
            }
            case "apply" -> apply();
            case "press" -> {
                if (words.length < 2) System.out.println("Usage: press <id>");
                else press(words[1]);
            }
            case "show" -> show();
            case "" -> { }
            default -> System.out.println("Unknown command " + words[0] + ": set <id> <value>, apply, press <id>, show");
        }
    }

    private void set(String id, String text) {
        if (!(options.get(id) instanceof StatefulOptionBuilder option)) {
            System.out.println("Refused: no option with a value has the id " + id);
        } else if (!option.isEnabled(this)) {
            System.out.println("Refused: " + id + " is disabled");
        } else {
            Object value = option.parse(text);
            if (value == null) {
                System.out.println("Refused: " + text + " is not one of " + option.values());
            } else {
                pending.put(id, value);
                System.out.println("Pending: " + id + " = " + option.format(value));
            }
        }
    }

    private void apply() {
        Set<StorageEventHandler> handlers = new LinkedHashSet<>();
        for (Map.Entry<String, Object> change : pending.entrySet()) {
            StatefulOptionBuilder option = (StatefulOptionBuilder) options.get(change.getKey());
            option.save().accept(change.getValue());
            if (option.storageHandler() != null) handlers.add(option.storageHandler());
        }
        handlers.forEach(StorageEventHandler::afterSave);
        System.out.println("Applied " + pending.size() + " change(s), ran " + handlers.size() + " storage handler(s)");
        pending.clear();
        reload();
    }

    private void press(String id) {
        if (!(options.get(id) instanceof ExternalButtonOptionBuilder button)) {
            System.out.println("Refused: no button has the id " + id);
        } else if (!button.isEnabled(this)) {
            System.out.println("Refused: " + id + " is disabled");
        } else {
            System.out.println("Pressed " + id);
            button.screenConsumer().accept(screen);
        }
    }

    /** Reads every value back through the bindings. */
    private void reload() {
        options.forEach((id, option) -> {
            if (option instanceof StatefulOptionBuilder stateful) values.put(id, stateful.load().get());
        });
    }

    private void show() {
        System.out.println("== " + screen.getTitle().getString() + " ==");
        for (ModOptionsBuilder mod : mods) {
            System.out.println("Mod " + mod.modId() + ": " + mod.name() + " " + mod.version()
                    + ", icon " + mod.icon() + (mod.iconTinted() ? " (tinted)" : " (not tinted)")
                    + ", colour " + (mod.colorTheme() == null ? "none" : String.format("#%06X", mod.colorTheme().baseThemeRGB())));
            for (OptionPageBuilder page : mod.pages()) {
                System.out.println("  Page " + text(page.name()));
                for (OptionGroupBuilder group : page.groups()) {
                    System.out.println("    Group " + text(group.name()));
                    for (OptionBuilder option : group.options()) System.out.println("      " + describe(option));
                }
            }
        }
    }

    private String describe(OptionBuilder option) {
        String id = option.id().toString();
        String kind = option.getClass().getSimpleName().replace("OptionBuilder", "");
        StringBuilder line = new StringBuilder(kind + " " + id + " \"" + text(option.name()) + "\"");
        if (option instanceof StatefulOptionBuilder stateful) {
            Object value = current(id);
            line.append(" = ").append(stateful.format(value)).append(pending.containsKey(id) ? " (pending)" : "")
                    .append(" | values ").append(stateful.values())
                    .append(" | tooltip \"").append(text(stateful.tooltip(value))).append('"')
                    .append(" | impact ").append(stateful.impact())
                    .append(" | flags ").append(Arrays.toString(stateful.flags()))
                    .append(" | default ").append(stateful.format(stateful.defaultValue()));
        } else if (option instanceof ExternalButtonOptionBuilder button) {
            line.append(" | tooltip \"").append(text(button.tooltip())).append('"');
        }
        line.append(option.isEnabled(this) ? " | enabled" : " | disabled");
        if (option.dependencies().length > 0) line.append(", depends on ").append(Arrays.toString(option.dependencies()));
        return line.toString();
    }

    private static String text(Component component) {
        return component == null ? "" : component.getString();
    }

    /** The pending value of an option, or else the one read through its binding. */
    private Object current(String id) {
        return pending.containsKey(id) ? pending.get(id) : values.get(id);
    }

    @Override
    public boolean readBooleanOption(Identifier id) {
        return (Boolean) current(id.toString());
    }

    @Override
    public int readIntOption(Identifier id) {
        return (Integer) current(id.toString());
    }

    @Override
    public <E extends Enum<E>> E readEnumOption(Identifier id, Class<E> type) {
        return type.cast(current(id.toString()));
    }
}
