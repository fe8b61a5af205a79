package jcolumn;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * The look of the drill-down cell: "+" and "-" are drawn as a small expander box, "|" and "L" as
 * the tree connectors of child rows (a vertical line, and the corner of the last child). Any other
 * text is drawn as plain text.
 */
class ExpandCollapseUI extends BasicLabelUI {
    /**
     * Side of the expander box in pixels. drawRect covers BOX + 1 pixels, so the box is 9 pixels
     * across.
     */
    private static final int BOX = 8;

    @Override
    public void paint(Graphics g, JComponent c) {
        JLabel label = (JLabel) c;
        String text = label.getText();
        // Only text that is exactly one of the four marker characters is drawn by hand; any other
        // text keeps the default label look.
        if (text == null || text.length() != 1 || "+-|L".indexOf(text.charAt(0)) < 0) {
            super.paint(g, c);
            return;
        }
        if (label.isOpaque()) {
            g.setColor(label.getBackground());
            g.fillRect(0, 0, label.getWidth(), label.getHeight());
        }
        // A copy of the graphics, so the colour set here does not reach later painting. It is
        // disposed in finally, even if drawing throws.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            Color fg = label.getForeground();
            g2.setColor(fg != null ? fg : Color.BLACK);
            int cx = label.getWidth() / 2;
            int cy = label.getHeight() / 2;
            char ch = text.charAt(0);
            if (ch == '+' || ch == '-') {
                // Example for a 20 by 16 cell: cx is 10 and cy is 8, so the box starts at (6, 4).
                // The bar runs from x 8 to 12, and the '+' stem from y 6 to 10.
                int x = cx - BOX / 2;
                int y = cy - BOX / 2;
                g2.drawRect(x, y, BOX, BOX);
                g2.drawLine(x + 2, cy, x + BOX - 2, cy);
                if (ch == '+') {
                    g2.drawLine(cx, y + 2, cx, y + BOX - 2);
                }
            } else if (ch == '|') {
                g2.drawLine(cx, 0, cx, label.getHeight());
            } else {
                // 'L' draws from the top to the middle, then to the right edge: the corner of a
                // last child.
                g2.drawLine(cx, 0, cx, cy);
                g2.drawLine(cx, cy, label.getWidth(), cy);
            }
        } finally {
            g2.dispose();
        }
    }
}
