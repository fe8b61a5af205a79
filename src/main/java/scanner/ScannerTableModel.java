package scanner;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;

/**
 * The table model of a scanner: the rows the scan returned, the scan they came from, and whether
 * a batch of results is being applied.
 */
public class ScannerTableModel extends ColumnedTableModel implements ScannerModel {
    private final ScanSubscription scanner = new ScanSubscription();
    /**
     * Volatile so a thread reading the flag sees the value set by the thread that applies the
     * batch.
     */
    private volatile boolean updateInProgress;

    public ScannerTableModel(ColumnList columns) {
        super(columns);
    }

    /** The column of the cell; null when the cell's column is not a column of the column set. */
    @Override
    public jcolumn.Column getColumn(int col, int row) {
        jtable.basic.IColumn column = super.getColumn(col, row);
        // A cell whose column is of another kind gives null instead of a ClassCastException.
        return column instanceof jcolumn.Column ? (jcolumn.Column) column : null;
    }

    /** The row object shown at the row. */
    public Object getRowData(int row) {
        return getRow(row);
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

    /** The columns style the cells. */
    public boolean hasOwnStyle() {
        return false;
    }
}
