package jclient;

/**
 * Run after a right click on a table row: makes the clicked row the selection unless it is
 * already part of it.
 */
public class StandardLayoutKind implements Runnable {

    private final TablePopupHandler handler;
    private final CustomTable table;
    private final int row;

    public StandardLayoutKind(TablePopupHandler handler, CustomTable table, int row) {
        this.handler = handler;
        this.table = table;
        this.row = row;
    }

    @Override
    public void run() {
        // The row may be stale by the time this runs, so out-of-range rows are ignored. An already
        // selected row keeps a multi-row selection intact.
        if (row >= 0 && row < table.getRowCount() && !table.isRowSelected(row)) {
            table.setRowSelectionInterval(row, row);
        }
    }
}
