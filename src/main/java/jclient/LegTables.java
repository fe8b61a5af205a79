package jclient;

/**
 * Returned by {@link AppContext#legTables()}.
 */
public class LegTables {

    // combo id -> the table of its legs
    private final java.util.Map<Object, talrenex.ExecTableModel> tables = new java.util.concurrent.ConcurrentHashMap<Object, talrenex.ExecTableModel>();

    /** The table of the legs of the combo; null when none is open. */
    public talrenex.ExecTableModel tableFor(Object comboId) {
        // A null id gives null before the lookup, since ConcurrentHashMap rejects null keys.
        return comboId == null ? null : tables.get(comboId);
    }

    public void register(Object comboId, talrenex.ExecTableModel table) {
        // Registering the same combo again replaces its table. A null id or table throws
        // NullPointerException.
        tables.put(comboId, table);
    }

    public void unregister(Object comboId) {
        tables.remove(comboId);
    }
}
