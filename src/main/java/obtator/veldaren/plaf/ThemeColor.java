package obtator.veldaren.plaf;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

/**
 * A theme color that knows its key in the theme (e.g. "fg", "sel.bg").
 */
public class ThemeColor extends ColorUIResource {
    private static final long serialVersionUID = 1L;

    private final String key;

    /**
     * Because it is a ColorUIResource, installing a new look and feel replaces this color on
     * components.
     */
    public ThemeColor(Color color, String key) {
        super(color);
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
