package veldaren.plaf.blade;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the children of a tab bar out in one row, left to right, each at its preferred width
 * (capped at TabStrip.MAX_TAB_WIDTH for tabs) and at the bar's full height. The second argument
 * is an optional component that is kept at the right edge (the bar passes none).
 */
class OrderListener implements LayoutManager {
    final BladeTabBar tabBar;
    final Component trailing;

    OrderListener(BladeTabBar tabBar, Component trailing) {
        this.tabBar = tabBar;
        this.trailing = trailing;
    }

    private static int widthOf(Component c) {
        int w = c.getPreferredSize().width;
        // Only tabs are capped. BranchFlags is a BladeTab, but it keeps its full preferred width.
        return (c instanceof BladeTab && !(c instanceof BranchFlags))
                ? Math.min(w, TabStrip.MAX_TAB_WIDTH) : w;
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
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            // The trailing component counts in the row total here, though layout puts it at the
            // right edge.
            w += widthOf(c);
            h = Math.max(h, c.getPreferredSize().height);
        }
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        // Minimum equals preferred, so the bar never asks to be narrower than its row.
        return preferredLayoutSize(parent);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int x = in.left;
        // Every child gets the full inner height, not its preferred height.
        int h = parent.getHeight() - in.top - in.bottom;
        for (Component c : parent.getComponents()) {
            // The trailing component is placed after the others, right-aligned. In a narrow bar it
            // can overlap them.
            if (!c.isVisible() || c == trailing) {
                continue;
            }
            int w = widthOf(c);
            c.setBounds(x, in.top, w, h);
            x += w;
        }
        if (trailing != null && trailing.isVisible()) {
            int w = widthOf(trailing);
            trailing.setBounds(parent.getWidth() - in.right - w, in.top, w, h);
        }
    }
}
