package feature.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible components of a container top to bottom, each across the full width. The
 * height is shared in proportion to the preferred heights, so a component's preferred height is
 * its starting share of the column.
 */
public class ColumnLayout implements LayoutManager {
    /**
     * Kept only for getTarget; the layout methods work on the parent they are given.
     */
    private final Container target;

    public ColumnLayout(Container target) {
        this.target = target;
    }

    public Container getTarget() {
        return target;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, false);
    }

    /**
     * The width is the widest child and the height the sum of the children, insets added; hidden
     * children count for nothing.
     */
    private static Dimension size(Container parent, boolean preferred) {
        int width = 0;
        int height = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
            width = Math.max(width, d.width);
            height += d.height;
        }
        Insets in = parent.getInsets();
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right;
        int available = parent.getHeight() - in.top - in.bottom;
        // Kept in long, and negative preferred heights count as 0.
        long total = 0;
        int count = 0;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                total += Math.max(0, c.getPreferredSize().height);
                count++;
            }
        }
        int y = in.top;
        int used = 0;
        int index = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            index++;
            int h;
            // The last visible component takes what is left, so rounding never leaves a gap: 100
            // px over preferred heights of 30, 30 and 30 gives 33, 33 and 34.
            if (index == count) {
                h = available - used;
            } else if (total > 0) {
                // The long product keeps preferred height times available height from overflowing
                // int.
                h = (int) (Math.max(0, c.getPreferredSize().height) * (long) available / total);
            } else {
                // All preferred heights are zero, so the shares are equal; count is at least 1
                // here.
                h = available / count;
            }
            // A parent smaller than its insets gives negative heights, so they are clamped to
            // zero.
            h = Math.max(0, h);
            c.setBounds(in.left, y, Math.max(0, width), h);
            y += h;
            used += h;
        }
    }
}
