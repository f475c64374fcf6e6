/*
 * Stand-in for Sodium's config API, which no registry serves here: one mod's entry of the
 * video-settings screen, keeping what it is given.
 */
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

/**
 * Holds each value as given for its accessor; setIcon and setNonTintedIcon share one icon field,
 * so the later call wins and fixes iconTinted. pages() returns the live list, in add order.
 */
public class ModOptionsBuilder {
    private final String modId;
    private String name;
    private String version;
    private Identifier icon;
    private boolean iconTinted;
    private ColorThemeBuilder colorTheme;
    private final List<OptionPageBuilder> pages = new ArrayList<>();

    ModOptionsBuilder(String modId) {
        this.modId = modId;
    }

    public ModOptionsBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public ModOptionsBuilder setVersion(String version) {
        this.version = version;
        return this;
    }

    public ModOptionsBuilder setIcon(Identifier texture) {
        this.icon = texture;
        this.iconTinted = true;
        return this;
    }

    public ModOptionsBuilder setNonTintedIcon(Identifier texture) {
        this.icon = texture;
        this.iconTinted = false;
        return this;
    }

    public ModOptionsBuilder setColorTheme(ColorThemeBuilder theme) {
        this.colorTheme = theme;
        return this;
    }

    public ModOptionsBuilder addPage(OptionPageBuilder page) {
        pages.add(page);
        return this;
    }

    public String modId() {
        return modId;
    }

    public String name() {
        return name;
    }

    public String version() {
        return version;
    }

    public Identifier icon() {
        return icon;
    }

    public boolean iconTinted() {
        return iconTinted;
    }

    public ColorThemeBuilder colorTheme() {
        return colorTheme;
    }

    public List<OptionPageBuilder> pages() {
        return pages;
    }
}
