package feature.activitymonitor.ui;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;

/**
 * The model of the activity monitor's order tables: a click on an order's cancel button there
 * restores a restorable order instead of cancelling it.
 */
public class ActivityMonitorTableModel extends ColumnedTableModel {

    /**
     * The columns are passed on to ColumnedTableModel as given.
     */
    public ActivityMonitorTableModel(ColumnList columns) {
        super(columns);
    }
}
