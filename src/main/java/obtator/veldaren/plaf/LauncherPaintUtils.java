package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Painting helpers of the look and feel: gradient button backgrounds, rounded frames and text with
 * an underlined mnemonic.
 */
public final class LauncherPaintUtils {
    public static int mode;
    public static int paintMode;

    public static final Color SHADE = new Color(0xE4E4E4);
    public static final Color ROLLOVER_SHADE = new Color(0xD6E4F5);
    public static final Color HIGHLIGHT = new Color(0xFAFAFA);
    public static final Color ROLLOVER_HIGHLIGHT = new Color(0xF0F6FF);

    /**
     * Arc width and height, in pixels, of the rounded shapes that take no arc argument.
     */
    private static final int ARC = 6;

    private LauncherPaintUtils() {
    }

    public static boolean isCompact() {
        return false;
    }

    public static boolean isLightTheme(String key) {
        // Case-insensitive substring test; e.g. "SkinLight" gives true, null gives false.
        return key != null && key.toLowerCase().contains("light");
    }

    public static void applyRenderingHints(Graphics g) {
        // The hints stay on g after return; they are not restored.
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    // ---------------------------------------------------------------- shapes

    /** Fills the area with the current paint of the graphics. */
    public static void paintBand(Graphics g, int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public static void fillRect(Graphics g, int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public static void fillBackground(Graphics g, int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public static void paintRect(Graphics g, int x, int y, int width, int height) {
        // Minus one because drawRect covers width + 1 pixels; e.g. 10 wide spans x to x + 9.
        g.drawRect(x, y, width - 1, height - 1);
    }

    public static void fillRoundRect(Graphics g, int x, int y, int width, int height) {
        applyRenderingHints(g);
        // Fills cover exactly width by height, so there is no minus one here.
        g.fillRoundRect(x, y, width, height, ARC, ARC);
    }

    public static void drawRoundRect(Graphics g, int x, int y, int width, int height) {
        applyRenderingHints(g);
        g.drawRoundRect(x, y, width - 1, height - 1, ARC, ARC);
    }

    public static void paintRoundedFill(Graphics g, int x, int y, int width, int height, int arc) {
        applyRenderingHints(g);
        g.fillRoundRect(x, y, width, height, arc, arc);
    }

    public static void paintRoundedBorder(Graphics g, int x, int y, int width, int height, int arc) {
        applyRenderingHints(g);
        g.drawRoundRect(x, y, width - 1, height - 1, arc, arc);
    }

    /** A rounded frame around the rectangle, darker when pressed. */
    public static void paintFrame(Rectangle r, Graphics2D g, boolean pressed) {
        applyRenderingHints(g);
        g.setColor(pressed ? Color.GRAY : Color.LIGHT_GRAY);
        g.drawRoundRect(r.x, r.y, r.width - 1, r.height - 1, ARC, ARC);
    }

    /** A vertical gradient from top through middle to bottom color over the component. */
    public static void paintButtonBackground(Graphics g, JComponent c, Color top, Color middle, Color bottom) {
        // Drawn on a copy, so the paint set here does not stay on g.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            int w = c.getWidth();
            int h = c.getHeight();
            // E.g. h = 25: half is 12, the top band covers rows 0 to 11 and the bottom 12 to 24;
            // an odd height gives the bottom the extra row.
            int half = h / 2;
            // A null top or bottom makes that half flat middle; middle itself must not be null,
            // since GradientPaint rejects null colors.
            g2.setPaint(new GradientPaint(0, 0, top == null ? middle : top, 0, half, middle));
            g2.fillRect(0, 0, w, half);
            g2.setPaint(new GradientPaint(0, half, middle, 0, h, bottom == null ? middle : bottom));
            g2.fillRect(0, half, w, h - half);
        } finally {
            g2.dispose();
        }
    }

    // ---------------------------------------------------------------- text

    public static void drawString(Graphics g, String text, int x, int y) {
        // Null text draws nothing and sets no hints.
        if (text != null) {
            applyRenderingHints(g);
            g.drawString(text, x, y);
        }
    }

    public static void drawText(Graphics g, String text, int x, int y) {
        drawString(g, text, x, y);
    }

    /** Draws the text and underlines the char at the index (none when the index is out of range). */
    public static void drawStringUnderlineCharAt(Graphics g, String text, int index, int x, int y) {
        if (text == null) {
            return;
        }
        drawString(g, text, x, y);
        if (index >= 0 && index < text.length()) {
            FontMetrics fm = g.getFontMetrics();
            // The underline starts after the width of the preceding text; e.g. index 1 in "Open"
            // starts after "O".
            int ux = x + fm.stringWidth(text.substring(0, index));
            int uw = fm.charWidth(text.charAt(index));
            // One pixel high, in g's current color, one pixel above the bottom of the descent.
            g.fillRect(ux, y + fm.getDescent() - 1, uw, 1);
        }
    }

    public static void drawStringWithMnemonic(Graphics g, String text, int index, int x, int y) {
        drawStringUnderlineCharAt(g, text, index, x, y);
    }

    public static void drawMnemonicText(Graphics g, String text, int index, int x, int y) {
        drawStringUnderlineCharAt(g, text, index, x, y);
    }

    public static void drawTextWithMnemonic(Graphics g, String text, int index, int x, int y) {
        drawStringUnderlineCharAt(g, text, index, x, y);
    }
}
