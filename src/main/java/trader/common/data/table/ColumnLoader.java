package trader.common.data.table;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * Gives a two-sided table its columns: the layout's left columns first, then its right ones.
 */
public class ColumnLoader {
    private final Layout layout;
    private RowTableModel model;

    public ColumnLoader(Layout layout) {
        this.layout = layout;
    }

    public Layout getLayout() {
        return layout;
    }

    public RowTableModel getModel() {
        return model;
    }

    public void setModel(RowTableModel model) {
        this.model = model;
    }

    public int getLeftColumnCount() {
        return count(layout != null ? layout.getLeftColumns() : null);
    }

    public int getColumnCount() {
        return getLeftColumnCount() + count(layout != null ? layout.getRightColumns() : null);
    }

    /** 0 for a column of the left side, 1 for one of the right side. */
    public int sideOf(int col) {
        return col < getLeftColumnCount() ? 0 : 1;
    }

    /** The column at a table index; null outside the layout. */
    public Column getColumn(int col) {
        if (layout == null || col < 0) {
            return null;
        }
        int left = getLeftColumnCount();
        Columns columns = col < left ? layout.getLeftColumns() : layout.getRightColumns();
        int index = col < left ? col : col - left;
        return columns != null && index < count(columns) ? columns.getColumn(index) : null;
    }

    private static int count(Columns columns) {
        return columns != null ? columns.getColumns().size() : 0;
    }
}
