package veldaren.layout;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

/**
 * The size rules of the rows of a {@link GridCellLayout}, and the preferred size given to it; a
 * row without a rule is flexible.
 */
public class GridCellCollection {
    private final Map<Integer, GridCell[]> rows = new HashMap<Integer, GridCell[]>();
    private Dimension preferredSize;

    /** The rules of the row, the first one in force; null for a row without a rule. */
    public synchronized GridCell[] getRowCells(int row) {
        // The stored array itself is returned; changing it alters the row's rule.
        return rows.get(row);
    }

    /** Gives the row the size rule, see {@link GridCell}. */
    public synchronized void setRowSize(int row, int sizeMode, int size) {
        // Replaces any earlier rule; the row keeps just one cell.
        rows.put(row, new GridCell[] { new GridCell(sizeMode, size) });
    }

    /** The size set for the layout, or null to compute it from the components. */
    public synchronized Dimension getPreferredSize() {
        return preferredSize == null ? null : new Dimension(preferredSize);
    }

    public synchronized void setPreferredSize(Dimension preferredSize) {
        // Copied in and out, so callers cannot change the stored size afterwards.
        this.preferredSize = preferredSize == null ? null : new Dimension(preferredSize);
    }
}
