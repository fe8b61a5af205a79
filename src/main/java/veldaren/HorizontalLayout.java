package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components out left to right at their preferred widths, separated by a fixed
 * gap, each as high as the container and centred vertically up to its preferred height.
 */
public class HorizontalLayout implements LayoutManager {
    private final int gap;

    public HorizontalLayout(int gap) {
        this.gap = gap;
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    private Dimension layoutSize(Container parent, boolean minimum) {
        int count = 0;
        int width = 0;
        int height = 0;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                // Minimum size sums the minimums, but layoutContainer always places at preferred
                // sizes.
                Dimension d = minimum ? c.getMinimumSize() : c.getPreferredSize();
                count++;
                width += d.width;
                height = Math.max(height, d.height);
            }
        }
        if (count > 1) {
            // Gaps only between components: widths 40, 50 and 60 with gap 5 give 160 plus insets.
            width += (count - 1) * gap;
        }
        Insets insets = parent.getInsets();
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int height = parent.getHeight() - insets.top - insets.bottom;
        int x = insets.left;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();
                // Taller preferred heights are cut to the container; widths are never cut, so a
                // narrow container clips the right-most ones.
                int h = Math.min(d.height, height);
                // Centred: in 30 pixels a 20-pixel child starts 5 below the top inset.
                c.setBounds(x, insets.top + (height - h) / 2, d.width, h);
                x += d.width + gap;
            }
        }
    }
}
