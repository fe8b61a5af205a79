package jclient;

public class PageTableModel {
    private jtable.basic.TableFlags table;
    /**
     * The list is not synchronized, unlike the rows.
     */
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public jtable.basic.TableFlags getTable() {
        return table;
    }

    public void setTable(jtable.basic.TableFlags table) {
        this.table = table;
    }

    /**
     * Drops the listener kept by subscribe.
     */
    public void removeRow(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Keeps the listener; a contract id subscribes that contract's quotes, and each of their
     * updates repaints the page's table.
     */
    public void subscribe(Object listener) {
        // A listener already present is ignored, so each contract id is subscribed once per model.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            // Only an Integer listener subscribes, and only once the application context exists.
            if (listener instanceof Integer && AppContext.hasInstance()) {
                AppContext.getInstance().getMarketData().subscribeQuotes((Integer) listener, () -> {
                    // The table is read when each update arrives, so a table set after subscribing
                    // is still repainted. With no table set, nothing is repainted.
                    if (table != null) {
                        table.repaint();
                    }
                });
            }
        }
    }

    private final java.util.List<ColumnRow> rows = new java.util.ArrayList<ColumnRow>();

    public synchronized int getRowCount() {
        return rows.size();
    }

    public synchronized ColumnRow getRow(int index) {
        // An index outside the rows throws IndexOutOfBoundsException.
        return rows.get(index);
    }

    /** Removes the row at the index; a model that keeps its rows elsewhere removes it there. */
    public synchronized ColumnRow removeRow(int index) {
        return rows.remove(index);
    }

    /** Inserts the row at the index; a model that keeps its rows elsewhere puts it there. */
    public synchronized void addRow(int index, ColumnRow row) {
        rows.add(index, row);
    }

    /** Inserts a ticker row for the contract at the index (at the end when past it) and returns it. */
    public synchronized TableRow insertContract(int index, Contract2 contract) {
        TableRow row = new TableRow();
        row.setContract(contract);
        row.setContractRow(true);
        row.setTickerRow(true);
        row.setContent(true);
        // For example, index -2 becomes 0, and index 9 with 4 rows becomes 4, the end.
        addRow(Math.min(Math.max(index, 0), getRowCount()), row);
        return row;
    }

    /** Inserts a header row showing the title at the index (at the end when past it) and returns it. */
    public synchronized ColumnRow insertHeader(int index, String title, boolean contractRow) {
        // a header row: the columns show its title
        HeaderRow row = new HeaderRow();
        row.setTitle(title);
        row.setDisplayText(true);
        row.setDisplayText2(title);
        row.setContractRow(contractRow);
        row.setContent(true);
        // Clamped the same way as in insertContract.
        addRow(Math.min(Math.max(index, 0), getRowCount()), row);
        return row;
    }

    /** True when the row exists and shows something. */
    public synchronized boolean hasContent(int index) {
        // Bounds are checked first because getRow throws outside the rows.
        return index >= 0 && index < getRowCount() && getRow(index).hasContent();
    }
}
