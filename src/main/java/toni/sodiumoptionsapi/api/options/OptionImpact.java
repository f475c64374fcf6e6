/*
 * Ordered impact levels of an option change, LOW through HIGH, then VARIES.
 */
package toni.sodiumoptionsapi.api.options;

/**
 * Impacto de cambiar la Opción.
 */
public enum OptionImpact {
    LOW,
    MEDIUM,
    HIGH,
    VARIES
}
