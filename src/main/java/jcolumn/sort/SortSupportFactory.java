package jcolumn.sort;

import javax.swing.JTable;

import obtator.trader.common.ConditionComponent;

/**
 * Gives a sortable table its header sorting; the returned part undoes it when destroyed.
 */
public final class SortSupportFactory {
    private SortSupportFactory() {
    }

    /** Sorting through the row sorter of the table. */
    public static obtator.trader.common.SortSupport create(SortableTable table) {
        // This is the SortSupport of obtator.trader.common, not the one of this package; a table
        // that is no JTable throws ClassCastException.
        return obtator.trader.common.SortSupport.create((JTable) table);
    }

    /** Sorting through the table's own sort, on each header click. */
    public static ConditionComponent install(SortableTable table) {
        // This is the SortSupport of this package, which listens for header clicks and calls
        // sort().
        return SortSupport.create(table);
    }
}
