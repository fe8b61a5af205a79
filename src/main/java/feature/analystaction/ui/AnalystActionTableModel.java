package feature.analystaction.ui;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;

/**
 * The table model of the analyst actions: one row per action on a contract.
 */
public class AnalystActionTableModel extends ColumnedTableModel {

    public AnalystActionTableModel(ColumnList columns) {
        // The columns come from the given list.
        super(columns);
    }
}
