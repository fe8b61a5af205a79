package pelbetec.selection;

import java.util.ArrayList;
import java.util.List;

import trader.common.hotkey.HotkeyHandler;

/**
 * The selection of a window together with the hotkey handler that acts on it. The button rows
 * of the window register as sources and are told each new selection.
 */
public class SelectionManager extends SelectionProvider {
    private final HotkeyHandler hotkeys;

    public SelectionManager(HotkeyHandler hotkeys, Context context) {
        super(null, context, null);
        this.hotkeys = hotkeys;
    }

    public HotkeyHandler getHotkeys() {
        return hotkeys;
    }

    /** The items without nulls, in order. */
    public static SelectionItem[] normalize(SelectionItem[] items) {
        // A null array becomes an empty one. For example, {a, null, b} becomes {a, b}.
        if (items == null) {
            return new SelectionItem[0];
        }
        List<SelectionItem> result = new ArrayList<SelectionItem>(items.length);
        for (SelectionItem item : items) {
            if (item != null) {
                result.add(item);
            }
        }
        return result.toArray(new SelectionItem[result.size()]);
    }

    public void addSource(SelectionTarget target) {
        addListener(target);
    }

    public void removeSource(SelectionTarget target) {
        removeListener(target);
    }

    public SelectionContext getCurrentSelection() {
        return getSelection();
    }

    public void clearSelection() {
        setSelections(null);
    }

    public void clear() {
        clearSelection();
    }

    /**
     * A copy-on-write list, so getTables can be iterated while tables are added or removed.
     */
    private final java.util.List<javax.swing.JTable> tables = new java.util.concurrent.CopyOnWriteArrayList<javax.swing.JTable>();

    /** Sends the selection to the target (such as the window groups) from now on. */
    public void addGroup(SelectionTarget group) {
        addListener(group);
    }

    public void removeGroup(SelectionTarget group) {
        removeListener(group);
    }

    /** Takes a table as a source of the selection. */
    public void addSource(javax.swing.JTable table) {
        addTable(table);
    }

    /**
     * Filled only in addTable and emptied only in removeTable. It holds the listener needed to
     * detach each table.
     */
    private final java.util.Map<javax.swing.JTable, javax.swing.event.ListSelectionListener> tableListeners =
            new java.util.HashMap<javax.swing.JTable, javax.swing.event.ListSelectionListener>();

    /** Takes the table as one whose selection this manager holds: its selected rows become the selection. */
    public void addTable(final javax.swing.JTable table) {
        // A table already held is ignored, so it never gets two listeners.
        if (!tables.contains(table)) {
            tables.add(table);
            javax.swing.event.ListSelectionListener listener = e -> {
                // Adjusting events are skipped, so a drag selection gives one update.
                if (!e.getValueIsAdjusting()) {
                    select(table);
                }
            };
            tableListeners.put(table, listener);
            table.getSelectionModel().addListSelectionListener(listener);
        }
    }

    /** The rows selected in the table (of a ticker model, whose rows hold their contracts) become the selection. */
    private void select(javax.swing.JTable table) {
        // Only ticker model tables give items; for any other table, the selection and the source
        // stay as they were.
        if (!(table.getModel() instanceof jclient.TickerTableModel)) {
            return;
        }
        List<SelectionItem> items = new ArrayList<SelectionItem>();
        for (int viewRow : table.getSelectedRows()) {
            // View rows are converted to model rows, since sorting or filtering makes them differ.
            Object row = ((jclient.TickerTableModel) table.getModel()).getRow(table.convertRowIndexToModel(viewRow));
            // Null rows are skipped, so every item holds a row.
            if (row != null) {
                items.add(new SelectedItem(row, null, this));
            }
        }
        // Set before setSelections, so getSource already names this table while the new selection
        // is applied.
        source = table;
        setSelections(items.toArray(new SelectionItem[items.size()]));
    }

    private javax.swing.JTable source;

    /** The table the selection was last made in (hotkeys such as Add Symbol act on it); null before any. */
    @Override
    public Object getSource() {
        // Falls back to the provider's own source until a table selection has been made.
        return source != null ? source : super.getSource();
    }

    public void removeSource(javax.swing.JTable table) {
        removeTable(table);
    }

    /** What a selection made here is published with: this manager's own selection. */
    public SelectionContext getSelectionContext() {
        return getSelection();
    }

    public void removeTable(javax.swing.JTable table) {
        tables.remove(table);
        // Removing a table never added does nothing to its selection model.
        javax.swing.event.ListSelectionListener listener = tableListeners.remove(table);
        if (listener != null) {
            table.getSelectionModel().removeListSelectionListener(listener);
        }
    }

    public java.util.List<javax.swing.JTable> getTables() {
        // This is the live list, not a copy.
        return tables;
    }
}
