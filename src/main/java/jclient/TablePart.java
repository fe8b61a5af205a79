package jclient;

public class TablePart extends TickerTableModel {
    private veldaren.wintab.grid.WintabViewMode viewMode;

    public void setViewMode(veldaren.wintab.grid.WintabViewMode viewMode) {
        this.viewMode = viewMode;
    }

    private CustomTable table;

    /** The table showing this part. */
    public CustomTable getTable() {
        return table;
    }

    /**
     * Only stores the table. TablePage.registerTable sets it from the first table registered.
     */
    public void setTable(CustomTable table) {
        this.table = table;
    }
}
