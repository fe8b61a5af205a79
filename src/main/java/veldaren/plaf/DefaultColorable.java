package veldaren.plaf;

/**
 * A component that can take the look and feel's default background and foreground colours again,
 * e.g. after a theme change.
 */
public interface DefaultColorable {
    /**
     * Sets the background and foreground from the current look and feel defaults.
     */
    void applyDefaultColors();
}
