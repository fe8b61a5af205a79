package jclient;

/**
 * Returned by {@link AppContext#getTableManager()}.
 */
public class TableManager {

    /**
     * Registering the same table twice keeps it once.
     */
    private final java.util.List<javax.swing.JTable> tables = new java.util.ArrayList<javax.swing.JTable>();

    public void register(javax.swing.JTable table) {
        if (!tables.contains(table)) {
            tables.add(table);
        }
    }

    public void unregister(javax.swing.JTable table) {
        tables.remove(table);
    }

    /** Repaints every registered table, e.g. after a display setting changed. */
    public void repaintTables() {
        // Iterates over a copy, so a table can be unregistered while repainting runs.
        for (javax.swing.JTable table : new java.util.ArrayList<javax.swing.JTable>(tables)) {
            table.repaint();
        }
    }

    private final java.util.List<OrderTable> orderTables = new java.util.ArrayList<OrderTable>();
    /**
     * One row per instrument: a second createTable for the same instrument replaces its row with
     * one that points to the newer table.
     */
    private final java.util.Map<Instrument, InstrumentRow> instrumentRows = new java.util.HashMap<Instrument, InstrumentRow>();

    /** The row of the instrument in an order table; null when no table has one. */
    public synchronized InstrumentRow findRow(Instrument instrument) {
        return instrumentRows.get(instrument);
    }

    /** A new order table for the instrument, its row on top; the table's key is its index. */
    public synchronized OrderTable createTable(Instrument instrument) {
        OrderTable table = new OrderTable();
        orderTables.add(table);
        table.addRow(new OrderColumnRow(instrument));
        // The key is the table's index in orderTables, which stays valid because this class never
        // removes a table. The instrument's row is row 0.
        instrumentRows.put(instrument, new InstrumentRow(instrument, orderTables.size() - 1, 0));
        return table;
    }

    /** The order table of the key; null for an unknown key. */
    public synchronized OrderTable getTable(int key) {
        // Out-of-range keys, negatives included, give null instead of throwing.
        return key >= 0 && key < orderTables.size() ? orderTables.get(key) : null;
    }

    /** The key of the order table; -1 for a table not made here. */
    public synchronized int indexOf(OrderTable table) {
        return orderTables.indexOf(table);
    }

    public boolean isSpread(InstrumentRow row) {
        return row.isSpread();
    }

    /** The instrument's own row in its table. */
    public ColumnRow getColumnRow(InstrumentRow row) {
        OrderTable table = getTable(row.tableKey);
        // Null when the key names no table.
        return table == null ? null : table.getRowAt(row.getRowIndex());
    }

    /** Shows changed display settings in the quote tables: they are repainted. */
    public void refresh() {
        repaintTables();
    }
}
