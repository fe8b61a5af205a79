package veldaren.plaf;

/**
 * The current theme of the look and feel and its palette. A theme other than the built-in dark and
 * light ones is a custom theme.
 */
public final class UIFactory {
    private final String name;

    private UIFactory(String name) {
        this.name = name;
    }

    /** The theme in use now. */
    public static UIFactory getTheme() {
        // Each call takes a new snapshot of the name; the object does not follow a later theme
        // change.
        return new UIFactory(DefaultColorsFactory.getThemeName());
    }

    /** The colours of the theme in use. */
    public static DefaultColorsFactory getPalette() {
        return DefaultColorsFactory.getPalette();
    }

    public String getName() {
        return name;
    }

    /** True for a theme the user made, not one of the built-in palettes. */
    public boolean isCustom() {
        // Compared ignoring case; a null name is never custom.
        return name != null && !DefaultColorsFactory.DEFAULT_PALETTE.equalsIgnoreCase(name) && !"light".equalsIgnoreCase(name);
    }
}
