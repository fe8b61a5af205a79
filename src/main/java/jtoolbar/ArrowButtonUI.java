/*
 * Paints a button's icon area as an arrow drawn by Feature2.paintArrow and inherits every other
 * part of the look from the main-window toolbar button UI. The arrow uses the colour given to the
 * constructor or to setColor. When that colour is null, a colour is chosen on each paint: the
 * default arrow colour, inverted if it is similar to the background the button actually shows.
 */
package jtoolbar;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;

import veldaren.plaf.DefaultColorsFactory;
import veldaren.plaf.Feature2;
import obtator.jutils.ColorUtils;

/** Button UI that paints a small arrow as its icon */
public class ArrowButtonUI extends MainWinToolbarButtonUI {
    /**
     * Null means the colour is picked from the button's surroundings on every paint; a non-null
     * colour is used as is.
     */
    private Color m_color;

    public void setColor(Color color) {
        m_color = color;
    }

    /**
     * Size handed to paintArrow, 10 wide by 8 high unless setArrowSize replaces it.
     */
    private Dimension m_arrowSize = new Dimension(10, 8);

    public void setArrowSize(Dimension arrowSize) {
        m_arrowSize = arrowSize;
    }

    public ArrowButtonUI() {
        this(null);
    }

    public ArrowButtonUI(Color color) {
        m_color = color;
    }

    @Override
    protected void paintIcon(Graphics g, JComponent c, Rectangle iconRect) {
        Color color = m_color;
        if (color == null) {
            color = pickArrowColor(c);
        }

        Feature2.paintArrow(g, c, iconRect, color, m_arrowSize, 0);
    }

    private static Color pickArrowColor(JComponent c) {
        Color arrow = DefaultColorsFactory.getInstance().getArrowColor();
        Color bg = c.getBackground();

        // Only JButtons look past their own background; any other component is compared with its
        // own getBackground.
        if (c instanceof JButton) {
            JButton btn = (JButton) c;

            // a button that does not paint its own background shows the one of its parent
            if (!btn.isContentAreaFilled()
                    || !btn.isOpaque()) {
                Container container = c.getParent();

                if (container != null) {
                    bg = container.getBackground();

                    // At most two levels are climbed: a non-opaque parent hands over to its own
                    // parent's background, and no further ancestors are checked.
                    if (!container.isOpaque()) {
                        container = container.getParent();

                        if (container != null) {
                            bg = container.getBackground();
                        }
                    }
                }
            }
        }

        if (ColorUtils.isSimilar(arrow, bg)) {
            arrow = ColorUtils.invert(arrow);
        }

        return arrow;
    }
}
