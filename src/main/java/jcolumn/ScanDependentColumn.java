package jcolumn;

import jtable.basic.ColumnedTableModel;

/**
 * A column that adapts how it shows its values to the scan of the table it is in.
 */
public interface ScanDependentColumn {

    /** Adapts the column to the scan the model shows, if the model shows one. */
    void updateFromScan(ColumnedTableModel model);
}
