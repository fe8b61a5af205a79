package trader.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * A flow layout that wraps its components into as many rows as the container's width needs, and
 * asks for the height of all those rows.
 */
public class WrapLayout extends FlowLayout {
    private final Container target;

    public WrapLayout(Container target) {
        super(FlowLayout.LEFT, 0, 0);
        this.target = target;
    }

    public Container getTarget() {
        return target;
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    private Dimension layoutSize(Container parent, boolean preferred) {
        // Holds the tree lock while reading child sizes, as AWT layouts do, so children stay
        // unchanged meanwhile.
        synchronized (parent.getTreeLock()) {
            int width = parent.getWidth();
            // A container not yet laid out has width 0; then all components fit in one row.
            if (width <= 0) {
                width = Integer.MAX_VALUE;
            }
            Insets insets = parent.getInsets();
            // The horizontal gap is counted at both edges, matching the padding added below.
            int maxWidth = width - insets.left - insets.right - getHgap() * 2;
            int rowWidth = 0;
            int rowHeight = 0;
            Dimension size = new Dimension(0, 0);
            for (Component comp : parent.getComponents()) {
                if (!comp.isVisible()) {
                    continue;
                }
                Dimension d = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
                // A component wider than the row still gets a row of its own, since an empty row
                // always takes it.
                if (rowWidth > 0 && rowWidth + getHgap() + d.width > maxWidth) {
                    addRow(size, rowWidth, rowHeight);
                    rowWidth = 0;
                    rowHeight = 0;
                }
                rowWidth += (rowWidth > 0 ? getHgap() : 0) + d.width;
                rowHeight = Math.max(rowHeight, d.height);
            }
            addRow(size, rowWidth, rowHeight);
            // E.g. rows of 100x20 and 80x30, with zero gaps and insets, give 100x50.
            size.width += insets.left + insets.right + getHgap() * 2;
            size.height += insets.top + insets.bottom + getVgap() * 2;
            return size;
        }
    }

    private void addRow(Dimension size, int rowWidth, int rowHeight) {
        size.width = Math.max(size.width, rowWidth);
        // The vertical gap goes only between rows, never before the first.
        if (size.height > 0) {
            size.height += getVgap();
        }
        size.height += rowHeight;
    }
}
