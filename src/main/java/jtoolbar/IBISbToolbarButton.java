package jtoolbar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * Button UIs of the stacked toolbar buttons.
 */
final class IBISbToolbarButton {

    private IBISbToolbarButton() {
    }

    /** The main part: flat, with a background only under the mouse or while pressed. */
    static class StackedButtonUI extends MetalButtonUI {
        @Override
        public void update(Graphics g, JComponent c) {
            AbstractButton b = (AbstractButton) c;
            // At rest nothing is filled, so the button is flat.
            if (b.getModel().isRollover() || b.getModel().isPressed()) {
                g.setColor(b.getBackground());
                g.fillRect(0, 0, c.getWidth(), c.getHeight());
            }
            // paint is called directly instead of super.update, which would fill the whole
            // background of an opaque button.
            paint(g, c);
        }
    }

    /** The overflow part: a small arrow pointing down, in its own colour. */
    static class StackedButtonArrowUI extends StackedButtonUI {
        private final Color arrowColor;

        StackedButtonArrowUI(Color arrowColor) {
            this.arrowColor = arrowColor;
        }

        /**
         * Only the arrow is drawn; the button's text and icon are not painted.
         */
        @Override
        public void paint(Graphics g, JComponent c) {
            // Works on a copy so the hint and colour do not leak into later painting; the copy is
            // disposed below.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(c.isEnabled() ? this.arrowColor : Color.GRAY);
            int cx = c.getWidth() / 2;
            int cy = c.getHeight() / 2;
            // A triangle 7 px wide and 4 px high around the centre: on a 16x16 button its points
            // are (5,6), (12,6) and (8,10).
            g2.fillPolygon(new Polygon(new int[] {cx - 3, cx + 4, cx}, new int[] {cy - 2, cy - 2, cy + 2}, 3));
            g2.dispose();
        }
    }
}
