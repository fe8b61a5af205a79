package veldaren.plaf.blade;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the tab groups of an overflow popup one under the other with a 2-pixel gap, each at its
 * preferred height. With fill set every group takes the popup's full width, otherwise its own
 * preferred width.
 */
class ResolvedValue implements LayoutManager {
    static final int GAP = 2;
    final boolean fill;

    ResolvedValue(boolean fill) {
        this.fill = fill;
    }

    /**
     * Children are read from the container at layout time, so nothing is tracked here.
     */
    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int w = 0;
        int h = 0;
        int n = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = c.getPreferredSize();
            // Width is that of the widest group, so with fill set the others stretch to it.
            w = Math.max(w, d.width);
            h += d.height;
            n++;
        }
        if (n > 1) {
            // Gaps go only between groups: three groups of 20 pixels give 64.
            h += (n - 1) * GAP;
        }
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int y = in.top;
        int width = parent.getWidth() - in.left - in.right;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = c.getPreferredSize();
            // Without fill, a group still never gets wider than the popup's inner width.
            c.setBounds(in.left, y, fill ? width : Math.min(width, d.width), d.height);
            // A gap follows the last group too, but it only moves y and does not change any size.
            y += d.height + GAP;
        }
    }
}
