package jclient;

public class PageModel {
    private boolean busy;
    /**
     * Null until setRows is called; the array is kept as given.
     */
    private jclient.PageRow[] rows;

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public jclient.PageRow[] getRows() {
        return rows;
    }

    public void setRows(jclient.PageRow[] rows) {
        this.rows = rows;
    }

    /** The row at the index; null when there is no such row. */
    public jclient.PageRow getRow(int index) {
        // A null array is treated like an empty one.
        return rows != null && index >= 0 && index < rows.length ? rows[index] : null;
    }

    private jcolumn.Columns columns;

    /** The columns the page shows, or null before they are set. */
    public jcolumn.Columns getColumns() {
        return columns;
    }

    public void setColumns(jcolumn.Columns columns) {
        this.columns = columns;
    }
}
