package veldaren;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicLabelUI;

import qmor.tickdot.TickDotLocation;

/**
 * A label look that paints a small coloured dot at the left or right edge of the text, where and
 * in the colour its setup gives at the time of painting.
 */
public class TickDotTextUi extends BasicLabelUI {
    private static final int DOT_SIZE = 6;

    /**
     * The location and colour are read on every paint, so changes to the setup show at the next
     * repaint.
     */
    private final QuoteDetailsNewKind setup;

    public TickDotTextUi(QuoteDetailsNewKind setup) {
        this.setup = setup;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        TickDotLocation location = setup.getTickDotLocation();
        Color color = setup.getTickDotColor();
        // No dot when the setup gives no place or no colour.
        if (location == null || location == TickDotLocation.NONE || color == null) {
            return;
        }
        // Centred vertically: a height of 20 gives y = 7.
        int y = (c.getHeight() - DOT_SIZE) / 2;
        // One pixel in from the edge: a width of 100 puts a right-hand dot at x = 93.
        int x = location == TickDotLocation.LEFT ? 1 : c.getWidth() - DOT_SIZE - 1;
        // Painting goes to a copy, so the antialiasing hint and the colour do not carry into later
        // painting.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(color);
            g2.fillOval(x, y, DOT_SIZE, DOT_SIZE);
        } finally {
            g2.dispose();
        }
    }
}
