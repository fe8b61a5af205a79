package scanner;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;

/**
 * The table model of a scanner: the rows the scan returned, the scan they came from, and whether
 * a batch of results is being applied.
 */
public class ScannerTableModel extends ColumnedTableModel {
    private final ScanSubscription scanner = new ScanSubscription();
    private volatile boolean updateInProgress;

    public ScannerTableModel(ColumnList columns) {
        super(columns);
    }

    public ScanSubscription getScanner() {
        return scanner;
    }

    /** True while a batch of scan results is being applied to the rows. */
    public boolean isUpdateInProgress() {
        return updateInProgress;
    }

    public void setUpdateInProgress(boolean updateInProgress) {
        this.updateInProgress = updateInProgress;
    }
}
