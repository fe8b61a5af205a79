package jclient;

/**
 * Returned by {@link AppContext#getTableManager()}.
 */
public class TableManager {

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
        for (javax.swing.JTable table : new java.util.ArrayList<javax.swing.JTable>(tables)) {
            table.repaint();
        }
    }

    /** Shows changed display settings in the quote tables: they are repainted. */
    public void refresh() {
        repaintTables();
    }
}
