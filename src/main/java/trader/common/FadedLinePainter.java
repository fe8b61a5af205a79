package trader.common;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;

/**
 * Draws a line that is solid at its start and fades out towards its end.
 */
public final class FadedLinePainter {
    /** Orientation of a line drawn along the x axis. */
    public static final int HORIZONTAL = 0;

    private FadedLinePainter() {
    }

    /**
     * Draws a line from {@code from} to {@code to} along the axis (x for HORIZONTAL, else y), at
     * {@code at} plus {@code offset} across it. The line keeps the color's alpha times
     * {@code alpha} for the first {@code solidPart} of its length (0 to 1) and then fades to
     * transparent.
     */
    public static void drawFadedLine(Graphics2D g, Color color, int orientation, int from, int at,
            int to, int offset, double solidPart, double alpha) {
        // An empty or reversed span draws nothing.
        if (to <= from) {
            return;
        }
        double solid = Math.max(0, Math.min(1, solidPart));
        // Both fractions are clamped to 0..1, so an alpha of 2 counts as 1.
        int a = (int) Math.round(color.getAlpha() * Math.max(0, Math.min(1, alpha)));
        Color start = new Color(color.getRed(), color.getGreen(), color.getBlue(), a);
        Color end = new Color(color.getRed(), color.getGreen(), color.getBlue(), 0);
        // From 10 to 110 with solidPart 0.3 the fade starts at 40: full alpha up to 40, then
        // falling to zero at 110.
        float fadeFrom = (float) (from + (to - from) * solid);
        int across = at + offset;
        boolean horizontal = orientation == HORIZONTAL;
        Paint old = g.getPaint();
        g.setPaint(horizontal
            ? new GradientPaint(fadeFrom, across, start, to, across, end)
            : new GradientPaint(across, fadeFrom, start, across, to, end));
        if (horizontal) {
            g.drawLine(from, across, to, across);
        } else {
            g.drawLine(across, from, across, to);
        }
        // Only the paint is restored; nothing else on g is changed.
        g.setPaint(old);
    }
}
