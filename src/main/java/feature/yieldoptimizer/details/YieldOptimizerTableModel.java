package feature.yieldoptimizer.details;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;

/**
 * The table model of the yield optimizer details; parent rows are expanded and collapsed in it.
 */
public class YieldOptimizerTableModel extends ColumnedTableModel {

    public YieldOptimizerTableModel(ColumnList columns) {
        super(columns);
    }

    /** Expands a collapsed row and collapses an expanded one, then shows the rows again. */
    public void toggleRow(YieldOptimizerRow row) {
        row.setExpanded(!row.isExpanded());
        // The whole table is refreshed, since a toggle changes which rows are shown.
        fireTableDataChanged();
    }
}
