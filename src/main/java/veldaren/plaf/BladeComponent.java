package veldaren.plaf;

/**
 * A part of a blade window's chrome that repaints itself from the current theme colours.
 */
public interface BladeComponent {
    /**
     * Reapplies the current theme colours to this part of the chrome.
     */
    void updateColors();
}
