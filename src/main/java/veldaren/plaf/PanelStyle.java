package veldaren.plaf;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * How a titled panel frames its contents.
 */
public enum PanelStyle {
    /** A line with the title in it around the panel. */
    DEFAULT;

    /** The border of a panel of this style with the given title. */
    public Border createBorder(String title) {
        // Each call builds a new titled border around the given title.
        return BorderFactory.createTitledBorder(title);
    }
}
