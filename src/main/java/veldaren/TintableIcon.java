package veldaren;

import java.awt.Color;

import javax.swing.Icon;

/**
 * An icon painted in a colour that can be changed, e.g. an arrow that follows its component's
 * foreground.
 */
public abstract class TintableIcon implements Icon {

    /**
     * Black until setColor is called; a null passed in is kept as null.
     */
    private Color color = Color.BLACK;

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
