package pelbetec.selection;

import trader.common.hotkey.HotkeyHandler;

/**
 * A selection manager that also knows the hotkey targets of its window.
 */
public class SelectionHandler extends SelectionManager {
    private static final HotkeyTarget[] NO_TARGETS = new HotkeyTarget[0];

    public SelectionHandler(HotkeyHandler hotkeys, Context context) {
        super(hotkeys, context);
    }

    /** The targets the hotkeys act on; none by default. */
    public HotkeyTarget[] getSelectedTargets() {
        // Override this to give the targets; getCurrentTargets follows the override.
        return NO_TARGETS;
    }

    public HotkeyTarget[] getCurrentTargets() {
        return getSelectedTargets();
    }

    /**
     * Tables are keyed by identity, so a table whose equals is overridden still attaches once and
     * detaches exactly.
     */
    private final java.util.Map<javax.swing.JTable, javax.swing.event.ListSelectionListener> attached =
            new java.util.IdentityHashMap<javax.swing.JTable, javax.swing.event.ListSelectionListener>();

    /** Follows the row selection of the table: each settled change is passed to the listeners. */
    public void attach(javax.swing.JTable table) {
        // A table already attached is ignored, so it never gets a second listener.
        if (attached.containsKey(table)) {
            return;
        }
        javax.swing.event.ListSelectionListener listener = e -> {
            // Only settled changes fire. This does not read the table's rows; listeners must read
            // the selection themselves.
            if (!e.getValueIsAdjusting()) {
                fireSelectionChanged();
            }
        };
        attached.put(table, listener);
        table.getSelectionModel().addListSelectionListener(listener);
    }

    /** Same as attach: follows the row selection of the table. */
    public void add(javax.swing.JTable table) {
        attach(table);
    }

    /** Same as addSource: the target's selection becomes one of this manager's sources. */
    public void add(SelectionTarget target) {
        addSource(target);
    }

    public void remove(SelectionTarget target) {
        removeSource(target);
    }

    public void detach(javax.swing.JTable table) {
        // Detaching a table never attached does nothing.
        javax.swing.event.ListSelectionListener listener = attached.remove(table);
        if (listener != null) {
            table.getSelectionModel().removeListSelectionListener(listener);
        }
    }
}
