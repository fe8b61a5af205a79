package obtator.trader.common;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;

/**
 * Draws lines that fade out towards their end.
 */
public final class LinePainter {
    private LinePainter() {
    }

    /**
     * A line from (x, y), width long (height long when vertical), from the color to transparent;
     * the scale shortens the fade when the component is drawn narrower than it wants to be.
     */
    public static void drawFadedLine(Graphics2D g, Color color, int vertical, int x, int y, int width, int height,
            double scaleX, double scaleY) {
        Paint old = g.getPaint();
        // The same color with alpha 0, where the gradient ends.
        Color clear = new Color(color.getRed(), color.getGreen(), color.getBlue(), 0);
        if (vertical == 0) {
            // The fade is the line length scaled down, never up, and at least 1. Width 100 with
            // scaleX 0.6 gives 60, and with scaleX 2 gives 100.
            int fade = (int) Math.max(1, width * Math.min(1.0, scaleX));
            // Past x + fade the paint stays transparent, so a shortened fade hides the rest of the
            // line.
            g.setPaint(new GradientPaint(x, y, color, x + fade, y, clear));
            g.drawLine(x, y, x + width, y);
        } else {
            int fade = (int) Math.max(1, height * Math.min(1.0, scaleY));
            g.setPaint(new GradientPaint(x, y, color, x, y + fade, clear));
            g.drawLine(x, y, x, y + height);
        }
        // Restores the caller's paint.
        g.setPaint(old);
    }
}
