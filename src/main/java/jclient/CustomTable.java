package jclient;

public abstract class CustomTable extends javax.swing.JTable {
    private jclient.ClientControl clientControl;

    public CustomTable() {
    }

    public CustomTable(jclient.ClientControl clientControl) {
        this.clientControl = clientControl;
    }

    public jclient.ClientControl getClientControl() {
        return clientControl;
    }
    private boolean flag;
    private jclient.page.PageTable page;
    private int columnCount;
    private int[] selectedRows;
    private boolean scrollToSelectionAfterSorting;
    private boolean editing;
    private javax.swing.JFrame frame;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public jclient.page.PageTable page() {
        return page;
    }

    public void setPage(jclient.page.PageTable page) {
        this.page = page;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setSelectedRows(int[] selectedRows) {
        this.selectedRows = selectedRows;
    }

    /** The model the table's layout is applied to: its page. */
    public jclient.page.PageTable layoutModel() {
        return page;
    }

    public boolean scrollToSelectionAfterSorting() {
        return scrollToSelectionAfterSorting;
    }

    public void setScrollToSelectionAfterSorting(boolean scrollToSelectionAfterSorting) {
        this.scrollToSelectionAfterSorting = scrollToSelectionAfterSorting;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public javax.swing.JFrame getFrame() {
        return frame;
    }

    public void setFrame(javax.swing.JFrame frame) {
        this.frame = frame;
    }

    private Object location;

    /** Sets the location (page and row) the table's popups act on; null for none. */
    public void loc(Object location) {
        this.location = location;
    }

    public Object loc() {
        return location;
    }

    /** The trading window that holds the table, or null. */
    public TradingWindow mainWin() {
        return (TradingWindow) javax.swing.SwingUtilities.getAncestorOfClass(TradingWindow.class, this);
    }
}
