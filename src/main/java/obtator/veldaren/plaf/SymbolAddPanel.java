package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Shapes and colors of the rounded buttons of the launcher look.
 */
final class SymbolAddPanel {
    /**
     * The top and bottom colors of a button, at rest and under the mouse.
     */
    static final Color normalTop = new Color(0xFAFAFA);
    static final Color normalBottom = new Color(0xDCDCDC);
    static final Color hoverTop = new Color(0xF0F6FF);
    static final Color hoverBottom = new Color(0xC8DCF5);

    /**
     * The arc width and height of the corners, shared by fill and outline so that the two shapes
     * line up.
     */
    private static final int ARC = 8;

    private SymbolAddPanel() {
    }

    /** Fills the rounded button shape with the current paint. */
    static void fillRect(Graphics g, int x, int y, int width, int height) {
        LauncherPaintUtils.applyRenderingHints(g);
        g.fillRoundRect(x, y, width, height, ARC, ARC);
    }

    /** Outlines the rounded button shape with the current color. */
    static void drawRect(Graphics g, int x, int y, int width, int height) {
        LauncherPaintUtils.applyRenderingHints(g);
        // drawRoundRect covers width + 1 by height + 1 pixels, so one is taken off each size to
        // keep the right and bottom edges inside the area.
        g.drawRoundRect(x, y, width - 1, height - 1, ARC, ARC);
    }

    /**
     * The mnemonic index is passed on to mark which character to underline.
     */
    static void drawText(Graphics g, String text, int mnemonicIndex, int x, int y) {
        LauncherPaintUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, x, y);
    }
}
