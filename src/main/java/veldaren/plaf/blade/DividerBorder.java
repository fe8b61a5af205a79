package veldaren.plaf.blade;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A one-pixel line along the bottom edge of a title pane, separating it from the content or the
 * tab strip below. The colour may be null (nothing is drawn, the inset stays).
 */
public class DividerBorder extends AbstractBorder {
    private final Component owner;
    private final Color color;

    public DividerBorder(Component owner, Color color) {
        this.owner = owner;
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public Component getOwner() {
        return owner;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        if (color == null) {
            return;
        }
        // The caller's colour is put back afterwards so later painting with g is unaffected.
        Color old = g.getColor();
        g.setColor(color);
        // The last row inside the bounds: at y 0 with height 30 the line is row 29.
        g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
        g.setColor(old);
    }

    @Override
    public Insets getBorderInsets(Component c) {
        // One bottom row is always reserved, even with a null colour.
        return new Insets(0, 0, 1, 0);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // Fills the passed insets in place, with the same values as the one-argument form.
        insets.top = 0;
        insets.left = 0;
        insets.bottom = 1;
        insets.right = 0;
        return insets;
    }
}
