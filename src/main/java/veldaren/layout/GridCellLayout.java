package veldaren.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays components out on a grid by their {@link GridCellConstraints}. Columns share the width
 * equally; rows follow the rules of the {@link GridCellCollection}: fixed rows get their size,
 * the other rows share what is left, a minimum row getting at least its size.
 */
public class GridCellLayout implements LayoutManager2 {
    private final GridCellCollection collection = new GridCellCollection();
    private final Map<Component, GridCellConstraints> constraints = new HashMap<Component, GridCellConstraints>();

    public GridCellCollection getCollection() {
        return collection;
    }

    /**
     * A component added without GridCellConstraints is not recorded, so it is never placed and
     * adds no row or column.
     */
    public void addLayoutComponent(Component comp, Object constraint) {
        if (constraint instanceof GridCellConstraints) {
            constraints.put(comp, (GridCellConstraints) constraint);
        }
    }

    /**
     * Adding by name carries no constraints, so it is ignored.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    /**
     * There are as many rows as the furthest row end: a component at row 2 spanning 3 makes at
     * least 5.
     */
    private int rowCount() {
        int rows = 0;
        for (GridCellConstraints c : constraints.values()) {
            rows = Math.max(rows, c.getRow() + c.getRowSpan());
        }
        return rows;
    }

    private int columnCount() {
        int columns = 0;
        for (GridCellConstraints c : constraints.values()) {
            columns = Math.max(columns, c.getColumn() + c.getColumnSpan());
        }
        return columns;
    }

    /**
     * A row's rule is the first cell the collection holds for it. When it holds none, the rule is
     * null and the row is flexible.
     */
    private GridCell ruleOf(int row) {
        GridCell[] cells = collection.getRowCells(row);
        return cells == null || cells.length == 0 ? null : cells[0];
    }

    public Dimension preferredLayoutSize(Container parent) {
        // A preferred size set on the collection wins over the size measured from the components.
        Dimension set = collection.getPreferredSize();
        if (set != null) {
            return set;
        }
        int width = 0;
        int height = 0;
        for (Map.Entry<Component, GridCellConstraints> e : constraints.entrySet()) {
            Dimension d = e.getKey().getPreferredSize();
            GridCellConstraints c = e.getValue();
            // Scales a component's size up to the whole grid: 60 wide across 2 of 6 columns asks
            // for 180. A span of 0 counts as 1.
            width = Math.max(width, d.width * columnCount() / Math.max(1, c.getColumnSpan()));
            height = Math.max(height, d.height * rowCount() / Math.max(1, c.getRowSpan()));
        }
        Insets in = parent.getInsets();
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension(0, 0);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }

    public void layoutContainer(Container parent) {
        int rows = rowCount();
        int columns = columnCount();
        // With no constrained component there is nothing to place.
        if (rows == 0 || columns == 0) {
            return;
        }
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right;
        int height = parent.getHeight() - in.top - in.bottom;

        // fixed rows first, then the rest shared by the other rows
        int[] heights = new int[rows];
        // Fixed rows taller than the container make this negative; the share is then clamped to 0.
        int left = height;
        int flexible = 0;
        for (int r = 0; r < rows; r++) {
            GridCell rule = ruleOf(r);
            if (rule != null && rule.getSizeMode() == GridCell.FIXED) {
                heights[r] = rule.getSize();
                left -= rule.getSize();
            } else {
                flexible++;
            }
        }
        for (int r = 0; r < rows; r++) {
            GridCell rule = ruleOf(r);
            if (rule == null || rule.getSizeMode() != GridCell.FIXED) {
                // For a height of 300 with one fixed row of 100, two flexible rows get 100 each. A
                // minimum row takes its own size when that is bigger, so the rows can overrun the
                // height.
                int share = flexible == 0 ? 0 : Math.max(0, left) / flexible;
                heights[r] = rule != null && rule.getSizeMode() == GridCell.MINIMUM ? Math.max(share, rule.getSize()) : share;
            }
        }
        // tops[r] is the top edge of row r, and tops[rows] is the bottom of the last row.
        int[] tops = new int[rows + 1];
        tops[0] = in.top;
        for (int r = 0; r < rows; r++) {
            tops[r + 1] = tops[r] + heights[r];
        }
        for (Map.Entry<Component, GridCellConstraints> e : constraints.entrySet()) {
            GridCellConstraints c = e.getValue();
            // Each edge comes from the integer ratio, so rounding does not add up across columns:
            // 100 over 3 columns gives edges 0, 33, 66 and 100.
            int x = in.left + width * c.getColumn() / columns;
            int w = in.left + width * (c.getColumn() + c.getColumnSpan()) / columns - x;
            // Keeps the index within tops.
            int y = tops[Math.min(c.getRow(), rows)];
            int h = tops[Math.min(c.getRow() + c.getRowSpan(), rows)] - y;
            e.getKey().setBounds(x, y, w, h);
        }
    }
}
