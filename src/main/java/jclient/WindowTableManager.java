package jclient;

/**
 * Returned by {@link TradingWindow#getTableManager()}.
 */
public class WindowTableManager {

    private final java.util.Map<Object, OrderTable> tables = new java.util.LinkedHashMap<Object, OrderTable>();
    private volatile TableFocus focus = TableFocus.NONE;

    /** Keeps the table under its id. */
    public synchronized void register(Object id, OrderTable table) {
        tables.put(id, table);
    }

    public synchronized void unregister(Object id) {
        tables.remove(id);
        if (focus.getId() != null && focus.getId().equals(id)) {
            focus = TableFocus.NONE;
        }
    }

    /** The table kept under the id, or null. */
    public synchronized OrderTable getTableFor(Object id) {
        return id == null ? null : tables.get(id);
    }

    /** The id of the table that has the focus; null for none. */
    public Object getCurrentId() {
        return focus.getId();
    }

    /** Where the focus is. */
    public TableFocus getFocus() {
        return focus;
    }

    /** The table of the id gets the focus, with the row selected (-1 for none). */
    public void setFocus(Object id, int row) {
        focus = new TableFocus(id, getTableFor(id), row);
    }
}
