/*
 * Collects everything one mod contributes to the options screen: display details, an optional
 * theme color and an ordered list of pages. It is also the factory for pages, groups and every
 * option builder, whose constructors are package-private. Callers create the pieces here and fill
 * them. They then add options to groups, groups to pages, and pages back with addPage. Nothing a
 * factory method creates is attached on its own.
 */
package toni.sodiumoptionsapi.api.options;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.Identifier;

/**
 * Builder de las Opciones de un mod: nombre, versión, icono, color del tema y
 * páginas.
 */
public final class ModOptionsBuilder {
    private final String modId;
    private String name;
    private String version;
    private Identifier icon;
    /**
     * True by default, so an icon is tinted unless setNonTintedIcon was used. Whichever icon
     * setter runs last decides both the texture and the tint.
     */
    private boolean iconTinted = true;
    /**
     * Boxed so that null can mean no color was given, which stays distinct from black (0).
     */
    private Integer colorTheme;
    private final List<OptionPageBuilder> pages = new ArrayList<>();

    ModOptionsBuilder(String modId) {
        this.modId = modId;
    }

    /** Nombre del mod. */
    public ModOptionsBuilder setName(String name) {
        this.name = name;
        return this;
    }

    /** Versión del mod. */
    public ModOptionsBuilder setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * Icono del mod; se tiñe del color del tema.
     */
    public ModOptionsBuilder setIcon(Identifier texture) {
        this.icon = texture;
        this.iconTinted = true;
        return this;
    }

    /**
     * Como {@link #setIcon} pero el icono se muestra sin teñir.
     */
    public ModOptionsBuilder setNonTintedIcon(Identifier texture) {
        this.icon = texture;
        this.iconTinted = false;
        return this;
    }

    /**
     * Color del tema, 0xRRGGBB; se descartan los bits por encima de los 24 bajos.
     */
    public ModOptionsBuilder setColorTheme(int rgb) {
        // Keeps only the low 24 bits: 0xFF3366CC becomes 0x3366CC, so any alpha byte passed in is
        // dropped.
        this.colorTheme = rgb & 0xFFFFFF;
        return this;
    }

    /** Añade una página a este mod. */
    public ModOptionsBuilder addPage(OptionPageBuilder page) {
        if (page == null) throw new NullPointerException("page");
        // Pages keep insertion order, and the same page can be added more than once.
        this.pages.add(page);
        return this;
    }

    /**
     * Crea una página vacía con este identificador; hay que añadirla con
     * {@link #addPage}.
     */
    public OptionPageBuilder createOptionPage(Identifier id) {
        return new OptionPageBuilder(id);
    }

    public OptionGroupBuilder createOptionGroup(Identifier id) {
        // Like the other factory methods below, this only constructs the builder. The group must
        // still go on a page through addOptionGroup, and each option into a group through
        // addOption.
        return new OptionGroupBuilder(id);
    }

    public BooleanOptionBuilder createBooleanOption(Identifier id) {
        return new BooleanOptionBuilder(id);
    }

    public IntegerOptionBuilder createIntegerOption(Identifier id) {
        return new IntegerOptionBuilder(id);
    }

    public <E extends Enum<E>> EnumOptionBuilder<E> createEnumOption(Identifier id, Class<E> type) {
        // A null enum class is rejected by the EnumOptionBuilder constructor with a
        // NullPointerException.
        return new EnumOptionBuilder<>(id, type);
    }

    public ExternalButtonOptionBuilder createExternalButtonOption(Identifier id) {
        return new ExternalButtonOptionBuilder(id);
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

    /**
     * Si el icono se tiñe del color del tema.
     */
    public boolean iconTinted() {
        return iconTinted;
    }

    /**
     * Color del tema, o {@code null} si este mod no ha dado uno.
     */
    public Integer colorTheme() {
        return colorTheme;
    }

    public List<OptionPageBuilder> pages() {
        // Read-only view over the live list: pages added later show through it, but callers cannot
        // add or remove through it.
        return Collections.unmodifiableList(pages);
    }
}
