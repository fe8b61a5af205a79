package jcolumn;

import jtable.basic.ColumnList;

/**
 * A table whose columns the feature rules may take out.
 */
public interface ColumnTable {

    ColumnList getColumns();

    /** Called after columns were taken out or added. */
    void columnsChanged();
}
