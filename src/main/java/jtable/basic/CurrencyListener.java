package jtable.basic;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table whose column widths ColumnAutoResizer can fit to the rendered contents. Subclasses say
 * which columns may take extra space, and may adjust the measured width of a column.
 */
public class CurrencyListener extends JTable {
    /** Pixels added to a measured cell width for the cell margins. */
    protected static final int CELL_PADDING = 4;

    public CurrencyListener() {
        super();
    }

    public CurrencyListener(TableModel model) {
        super(model);
    }

    public CurrencyListener(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    /** Whether the view column may be widened beyond its ideal width; all columns may by default. */
    public boolean canIncreaseWidth(int column) {
        // A subclass returns false to keep a column at its ideal width.
        return true;
    }

    /** The width a column needs for a cell whose renderer prefers rendererWidth. */
    public int adjustedIdealWidth(int column, int rendererWidth) {
        // Example: with a renderer width of 60 and an intercell spacing of 1, the result is 60 + 1
        // + 4 = 65.
        return rendererWidth + getIntercellSpacing().width + CELL_PADDING;
    }

    /**
     * Sets the width of a view column chosen by the auto resizer. With notifyChange the column's
     * preferred width is set too, so the table header and listeners see the change; otherwise only
     * the current width moves.
     */
    public void setAutoReSizeColumnWidth(int column, int width, boolean notifyChange) {
        // An out-of-range view index is ignored, so a stale index left after columns were removed
        // does nothing.
        if (column < 0 || column >= getColumnModel().getColumnCount()) {
            return;
        }
        TableColumn tc = getColumnModel().getColumn(column);
        if (notifyChange) {
            tc.setPreferredWidth(width);
        }
        tc.setWidth(width);
    }
}
