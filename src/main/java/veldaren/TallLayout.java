package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the components of a container out one under the other, each at its preferred height and
 * the container's full width, with a fixed gap between them.
 */
public class TallLayout implements LayoutManager {
    private final int gap;

    public TallLayout(int gap) {
        this.gap = gap;
    }

    /**
     * Components are read from the container at each layout, so nothing is kept here.
     */
    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, true);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, false);
    }

    private Dimension size(Container parent, boolean preferred) {
        int width = 0;
        int height = 0;
        int shown = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            // Hidden components take no room and add no gap.
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
            width = Math.max(width, d.width);
            height += d.height;
            shown++;
        }
        Insets in = parent.getInsets();
        // Gaps come only between shown components: three shown with gap 4 add 8.
        height += Math.max(0, shown - 1) * gap;
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        // Every shown component gets the full inner width, whatever its own preferred width.
        int width = parent.getWidth() - in.left - in.right;
        int y = in.top;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (!c.isVisible()) {
                continue;
            }
            // The preferred height is always used, even when the container is shorter; the minimum
            // size is only reported.
            int h = c.getPreferredSize().height;
            c.setBounds(in.left, y, width, h);
            // The gap after the last component goes past nothing, so it takes no room.
            y += h + gap;
        }
    }
}
