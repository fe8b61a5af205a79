package veldaren.plaf;

/**
 * A UI delegate that restyles its component when the theme changes.
 */
public interface ThemeAwareUI {

    /**
     * Called after a theme change so the delegate restyles its component.
     */
    void updateTheme();
}
