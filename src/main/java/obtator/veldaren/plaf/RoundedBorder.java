package obtator.veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * Borders drawn one inside the other, outermost first; the insets add up.
 */
class RoundedBorder implements Border {
    /**
     * Every element must be non-null, because painting and inset sums call each border in turn.
     */
    private final Border[] borders;

    RoundedBorder(Border first, Border second, Border third, Border fourth) {
        borders = new Border[] {first, second, third, fourth};
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // Each border paints inside the area that the previous one's insets leave, so the array
        // order runs from outermost to innermost.
        for (Border b : borders) {
            b.paintBorder(c, g, x, y, width, height);
            Insets i = b.getBorderInsets(c);
            x += i.left;
            y += i.top;
            width -= i.left + i.right;
            height -= i.top + i.bottom;
        }
    }

    /**
     * The insets are summed side by side; for example, a border with insets of 1 and one with 2 on
     * every side give 3.
     */
    @Override
    public Insets getBorderInsets(Component c) {
        Insets sum = new Insets(0, 0, 0, 0);
        for (Border b : borders) {
            Insets i = b.getBorderInsets(c);
            sum.top += i.top;
            sum.left += i.left;
            sum.bottom += i.bottom;
            sum.right += i.right;
        }
        return sum;
    }

    @Override
    public boolean isBorderOpaque() {
        // The border reports that it is not opaque, so Swing paints the parent behind it.
        return false;
    }
}
