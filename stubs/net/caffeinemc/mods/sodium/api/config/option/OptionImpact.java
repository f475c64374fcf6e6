/*
 * Stand-in for Sodium's config API, which no registry serves here: how much an option costs.
 */
package net.caffeinemc.mods.sodium.api.config.option;

public enum OptionImpact {
    LOW,
    MEDIUM,
    HIGH,
    VARIES
}
