package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components out in one centred row, each of the same fixed width and of the
 * height of the tallest one.
 */
public class FixedWidthLayout implements LayoutManager {
    private static final int GAP = 5;

    private final int width;

    public FixedWidthLayout(int width) {
        this.width = width;
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        int count = 0;
        int height = 0;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                count++;
                height = Math.max(height, c.getPreferredSize().height);
            }
        }
        Insets insets = parent.getInsets();
        // For example, 3 components of width 60 give 3*60 + 2*5 = 190. No visible components give
        // 0.
        int rowWidth = count == 0 ? 0 : count * width + (count - 1) * GAP;
        return new Dimension(rowWidth + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        // Minimum equals preferred, so the layout never reports that it can shrink.
        return preferredLayoutSize(parent);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        Dimension pref = preferredLayoutSize(parent);
        // The height of the tallest visible component, given to all of them.
        int height = pref.height - insets.top - insets.bottom;
        // Centres the row. When the container is narrower than needed, the row starts at the left
        // inset.
        int x = insets.left + Math.max(0, (parent.getWidth() - pref.width) / 2);
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                // Each component gets the fixed width, whatever its preferred width is.
                c.setBounds(x, insets.top, width, height);
                x += width + GAP;
            }
        }
    }
}
