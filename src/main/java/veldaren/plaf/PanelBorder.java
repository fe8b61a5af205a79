package veldaren.plaf;

import java.awt.Color;

import javax.swing.border.LineBorder;

/**
 * The one-pixel border drawn around a window's panel, in the theme's border colour.
 */
public class PanelBorder extends LineBorder {

    private static final long serialVersionUID = 1L;

    public PanelBorder(Color color) {
        // Thickness 1 with square corners; the colour is fixed when the border is made.
        super(color, 1);
    }
}
