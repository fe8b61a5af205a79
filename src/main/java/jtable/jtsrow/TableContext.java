package jtable.jtsrow;

import jtable.basic.ColumnList;

/**
 * The table a row is shown in, as the row sees it: its columns and the row's place.
 */
public interface TableContext {

    /**
     * The columns of the table the row is shown in.
     */
    ColumnList getColumnList();

    /** Index of the row in the table, or -1. */
    int indexOfRow(Object row);
}
