package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * One-pixel frame whose colour runs from the first colour at the top to the second at the bottom.
 */
public class GradientBorder extends AbstractBorder {

    private final Color top;
    private final Color bottom;

    public GradientBorder(Color top, Color bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = (Graphics2D) g.create();
        // The gradient ends on the last row, so the bottom edge takes exactly the bottom colour.
        g2.setPaint(new GradientPaint(x, y, this.top, x, y + height - 1, this.bottom));
        // Width - 1 and height - 1 keep the one-pixel frame inside the painted area.
        g2.drawRect(x, y, width - 1, height - 1);
        g2.dispose();
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return new Insets(1, 1, 1, 1);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // Fills the caller's Insets instead of making a new one.
        insets.set(1, 1, 1, 1);
        return insets;
    }
}
