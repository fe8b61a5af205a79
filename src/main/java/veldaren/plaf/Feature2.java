package veldaren.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Paints the small filled arrow of drop-down and toolbar buttons.
 */
public final class Feature2 {
    /** The arrow points down. */
    public static final int DOWN = 0;
    /** The arrow points up. */
    public static final int UP = 1;

    private Feature2() {
    }

    /**
     * Fills an arrow of the given size centred in the rectangle; direction 0 points it down, any
     * other value up. A disabled component gets the disabled text colour.
     */
    public static void paintArrow(Graphics g, JComponent c, Rectangle rect, Color color, Dimension size, int direction) {
        // Works on a copy, so the hint and colour do not leak into the caller's Graphics; the copy
        // is disposed in finally.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Color disabled = javax.swing.UIManager.getColor("Label.disabledForeground");
            // Without a look-and-feel disabled colour, the given colour is used even when the
            // component is disabled.
            g2.setColor(c.isEnabled() || disabled == null ? color : disabled);
            // Clamped to the rectangle, so the arrow stays inside it.
            int w = Math.min(size.width, rect.width);
            int h = Math.min(size.height, rect.height);
            // Centred with integer division, e.g. a rectangle width of 16 and an arrow width of 7
            // give x = rect.x + 4.
            int x = rect.x + (rect.width - w) / 2;
            int y = rect.y + (rect.height - h) / 2;
            Polygon arrow = new Polygon();
            if (direction == DOWN) {
                arrow.addPoint(x, y);
                arrow.addPoint(x + w, y);
                // The tip sits at the middle; for odd widths w / 2 rounds down, e.g. 7 gives 3.
                arrow.addPoint(x + w / 2, y + h);
            } else {
                arrow.addPoint(x, y + h);
                arrow.addPoint(x + w, y + h);
                arrow.addPoint(x + w / 2, y);
            }
            g2.fill(arrow);
        } finally {
            g2.dispose();
        }
    }
}
