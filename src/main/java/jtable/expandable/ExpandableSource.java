package jtable.expandable;

import javax.swing.table.TableModel;

/**
 * The data of an expandable table, by model row: the table shows the rows that the expansion
 * leaves visible.
 */
public interface ExpandableSource extends TableModel {

    /** The number of decimals the values of the column are shown with. */
    default int getPrecision(int column) {
        // Two decimals unless the source overrides this.
        return 2;
    }
}
