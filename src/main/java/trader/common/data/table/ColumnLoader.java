package trader.common.data.table;

import jclient.AppContext;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * Gives a two-sided table its columns: the layout's left columns first, then its right ones.
 */
public class ColumnLoader {
    private final Layout layout;
    private RowTableModel model;
    private ColumnHalf leftHalf;
    private ColumnHalf rightHalf;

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

    /** The session the columns are set up for: the layout's, else the running one. */
    public AppContext getClient() {
        // Falls back to the running session both when there is no layout and when the layout has
        // no session of its own.
        AppContext context = layout != null ? layout.getContext() : null;
        return context != null ? context : AppContext.getInstance();
    }

    /** The layout the columns come from. */
    public Layout getColumnConfig() {
        return layout;
    }

    /** Gives the table its two halves; by default the layout's left and right columns stand as they are. */
    public void loadColumns() {
    }

    /** The columns of the left and right side, as loadColumns built them. */
    protected void setHalves(ColumnHalf left, ColumnHalf right) {
        leftHalf = left;
        rightHalf = right;
    }

    public ColumnHalf getLeftHalf() {
        return leftHalf;
    }

    public ColumnHalf getRightHalf() {
        return rightHalf;
    }

    /** Builds the halves again from the layout and lets the table lay its columns out again. */
    public void reloadColumns() {
        loadColumns();
    }

    /** Drops the halves and builds them anew. */
    public void rebuildColumns() {
        // The halves are cleared first, so that until loadColumns sets new ones, counts and
        // columns are read straight from the layout.
        leftHalf = null;
        rightHalf = null;
        loadColumns();
    }

    /** Whether the user may resize the table's columns. */
    protected boolean isResizable() {
        return false;
    }

    public int getLeftColumnCount() {
        // Once halves are set, they decide the count even if the layout's lists change later;
        // before that, the layout's lists are counted.
        if (leftHalf != null) {
            return leftHalf.size();
        }
        return count(layout != null ? layout.getLeftColumns() : null);
    }

    public int getColumnCount() {
        if (leftHalf != null) {
            // A missing right half counts as zero columns.
            return leftHalf.size() + (rightHalf != null ? rightHalf.size() : 0);
        }
        return getLeftColumnCount() + count(layout != null ? layout.getRightColumns() : null);
    }

    /** 0 for a column of the left side, 1 for one of the right side. */
    public int sideOf(int col) {
        // Any index at or past the left count is on the right side, including one past the last
        // column; a negative index counts as left.
        return col < getLeftColumnCount() ? 0 : 1;
    }

    /** The column at a table index; null outside the layout. */
    public Column getColumn(int col) {
        if (col < 0) {
            return null;
        }
        if (leftHalf != null) {
            int leftCount = leftHalf.size();
            if (col < leftCount) {
                return leftHalf.get(col);
            }
            // With 3 left and 2 right columns, col 4 is right index 1 and col 5 gives null rather
            // than an exception.
            return rightHalf != null && col - leftCount < rightHalf.size() ? rightHalf.get(col - leftCount) : null;
        }
        if (layout == null) {
            return null;
        }
        int left = getLeftColumnCount();
        // Without halves, the same split is made over the layout's lists; with 3 left columns, col
        // 3 is the right list's index 0.
        Columns columns = col < left ? layout.getLeftColumns() : layout.getRightColumns();
        int index = col < left ? col : col - left;
        return columns != null && index < count(columns) ? columns.getColumn(index) : null;
    }

    private static int count(Columns columns) {
        // A null list counts as no columns.
        return columns != null ? columns.getColumns().size() : 0;
    }
}
