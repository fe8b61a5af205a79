package trader.common.data.table;

import jcolumn.Layout;

/** A table whose columns follow a column layout. */
public interface ColumnTable {
    /**
     * The layout whose columns the table shows now.
     */
    Layout columnLayout();

    /** Shows the layout from now on. */
    void columnLayout(Layout layout);
}
