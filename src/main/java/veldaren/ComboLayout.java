package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible components top to bottom at the container's full width: each at its
 * preferred height, the last one taking the height that is left.
 */
public class ComboLayout implements LayoutManager {

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, false);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, true);
    }

    /**
     * Sums the heights and takes the greatest width. Hidden components count for nothing. For
     * example, 100x20 and 80x30 with insets of 2 on each side give 104x54.
     */
    private static Dimension size(Container parent, boolean minimum) {
        Insets in = parent.getInsets();
        int w = 0;
        int h = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = minimum ? c.getMinimumSize() : c.getPreferredSize();
            w = Math.max(w, d.width);
            h += d.height;
        }
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right;
        int bottom = parent.getHeight() - in.bottom;
        int y = in.top;
        Component last = null;
        // The first pass finds the last visible component, which gets the height that is left.
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                last = c;
            }
        }
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            // The last component's height never drops below 0. Earlier components keep their full
            // preferred height even when that runs past the bottom.
            int h = c == last ? Math.max(0, bottom - y) : c.getPreferredSize().height;
            c.setBounds(in.left, y, width, h);
            y += h;
        }
    }
}
