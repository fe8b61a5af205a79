package veldaren.plaf;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;

import veldaren.BladeFont;

/**
 * A row of extra controls a window puts into its title pane, between the title and the window
 * buttons. It follows the title pane's large-size setting (fonts of its children) and is
 * emptied when the pane is released.
 */
public class ExtraBar extends JPanel {
    private boolean largeSize;

    public ExtraBar() {
        // Children are spaced horizontally by the title pane's extra spacing, with no vertical
        // gap.
        super(new FlowLayout(FlowLayout.LEADING, BladeTitlePane.extraSpacing, 0));
        // Not opaque, so the title pane's background shows through the bar.
        setOpaque(false);
    }

    public boolean isLargeSize() {
        return largeSize;
    }

    /** Re-sizes the fonts of the children to the title font size. */
    public void setLargeSize(boolean largeSize) {
        this.largeSize = largeSize;
        for (Component c : getComponents()) {
            // A SizeAware child resizes itself; other components with a font get the current
            // BladeFont size.
            if (c instanceof SizeAware) {
                ((SizeAware) c).setLargeSize(largeSize);
            } else if (c instanceof JComponent && c.getFont() != null) {
                Font f = c.getFont();
                c.setFont(f.deriveFont(BladeFont.getSize()));
            }
        }
        // New font sizes change preferred sizes, so the layout must run again.
        revalidate();
        repaint();
    }

    /** Removes all children; the bar is not used afterwards. */
    public void dispose() {
        removeAll();
    }
}
