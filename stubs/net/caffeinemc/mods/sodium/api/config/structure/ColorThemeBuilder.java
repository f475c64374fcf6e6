/*
 * Stand-in for Sodium's config API, which no registry serves here: a mod's colour theme, built
 * from one base RGB value.
 */
package net.caffeinemc.mods.sodium.api.config.structure;

public class ColorThemeBuilder {
    private int baseThemeRGB;

    ColorThemeBuilder() {
    }

    public ColorThemeBuilder setBaseThemeRGB(int rgb) {
        this.baseThemeRGB = rgb;
        return this;
    }

    public int baseThemeRGB() {
        return baseThemeRGB;
    }
}
