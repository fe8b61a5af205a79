/*
 * Draws a divider's grip as a dotted line in a borderless button that never takes focus. The line
 * starts after the split's two one-touch buttons so it does not overlap them. Orientation comes
 * from the split's SplitContainer parent, and the line colour is derived from the parent's
 * background.
 */
package feature.integratedticket.multisplit;

import java.awt.BasicStroke;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.border.Border;

import obtator.jutils.ColorUtils;

abstract class DividerButton extends JButton {

    final SplitPanel split;

    public DividerButton(SplitPanel split) {
        super();
        this.split = split;
        setMargin(new Insets(0, 0, 0, 0));
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        setFocusPainted(false);
        setBorderPainted(false);
    }

    /**
     * Every border is discarded, including one a look-and-feel tries to install, so only the
     * painted line shows.
     */
    public void setBorder(Border border) {}

    /**
     * Never takes focus, so clicking it leaves keyboard focus where it was.
     */
    public boolean isFocusable() {
        return false;
    }

    public void paint(Graphics g) {

        // Only child components are painted, not the button's usual background or label, so the
        // dotted line is the visible content.
        paintComponents(g);

        SplitContainer sp = (SplitContainer)split.getParent();
        Rectangle b = getBounds();
        int orientation = sp.getOrientation();
        int y = 3;
        int x = 3;
        if (orientation==JSplitPane.HORIZONTAL_SPLIT) {
            // E.g. a width of 6 puts the line at x 3.
            x = b.width/2;                   // put line to the center
        } else {
            y = b.height/2;                   // put line to the center
        }

        boolean canShift = true;
        if (canShift==true) {
            if (split.rightButton!=null && split.leftButton!=null) {
                // adjust line location to fit in between buttons
                if (orientation==JSplitPane.HORIZONTAL_SPLIT) {
                    // Starts past whichever button ends further along, so the line begins after
                    // both of them.
                    y = Math.max (
                        split.rightButton.getLocation().y + split.rightButton.getHeight(),
                        split.leftButton.getLocation().y + split.leftButton.getHeight()
                    );
                } else {
                    x = Math.max (
                        split.rightButton.getLocation().x + split.rightButton.getWidth(),
                        split.leftButton.getLocation().x + split.leftButton.getWidth()
                    );
                }
            }
        }

        Graphics2D g2 = (Graphics2D) g;

        Stroke s = g2.getStroke();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(ColorUtils.boostContrastAlt(getParent().getBackground()));
        // Width 2 with a dash of 1, a gap of 8 and round caps yields a row of dots spaced 9 pixels
        // apart.
        g2.setStroke(new BasicStroke(
                        2F,
                        BasicStroke.CAP_ROUND,
                        BasicStroke.JOIN_ROUND,
                        2F,
                        new float[]{1,8},
                        0F));

        if (orientation==JSplitPane.HORIZONTAL_SPLIT) {
            // The line runs from 4 past its start to buttonSizeOf minus 4 short of the far edge;
            // e.g. y 20, height 100 and button size 8 draw from 24 to 96.
            g2.drawLine(x, y+4, x, b.height - (canShift == true
                ? (SplitPanel.buttonSizeOf(split) - 4) : (y - 4)));
        } else {
            g2.drawLine(x+4, y, b.width - (canShift == true
                ? (SplitPanel.buttonSizeOf(split) - 4) : (x - 4)), y);
        }

        // Antialiasing is reset to the default and the saved stroke is restored, so later painting
        // with this Graphics is not dotted.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        g2.setStroke(s);
    }

}
