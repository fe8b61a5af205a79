package pelbetec.selection;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jclient.ColumnRow;
import jclient.Order;

import jtable.layout.LayoutTable;

import trader.common.hotkey.HotkeyHandler;

/**
 * The selection of a window's tables: the rows selected in the tables added become the selected
 * items, and the listeners hear of each new selection. The hotkey handler acts on it.
 */
public class SelectionController extends SelectionProvider {
    private final HotkeyHandler handler;
    private final List<LayoutTable> tables = new ArrayList<LayoutTable>();
    private final List<ListSelectionListener> tableListeners = new ArrayList<ListSelectionListener>();

    public SelectionController(HotkeyHandler handler, Context context) {
        super(null, context, handler);
        this.handler = handler;
    }

    public HotkeyHandler getHotkeyHandler() {
        return handler;
    }

    /** The rows selected in the table become the selection whenever they change. */
    public void addTable(final LayoutTable table) {
        ListSelectionListener listener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Adjusting events are skipped, so a drag selection is published once, when it
                // settles.
                if (!e.getValueIsAdjusting()) {
                    select(table);
                }
            }
        };
        tables.add(table);
        tableListeners.add(listener);
        table.getSelectionModel().addListSelectionListener(listener);
    }

    private void select(LayoutTable table) {
        List<SelectionItem> items = new ArrayList<SelectionItem>();
        for (int viewRow : table.getSelectedRows()) {
            // View rows differ from model rows once the table is sorted or filtered. The model
            // index is the one that fetches the right row.
            int row = table.convertRowIndexToModel(viewRow);
            Object value = table.layoutModel().getRow(row);
            // Only ColumnRow values carry an order; every other row gets null.
            Order order = value instanceof ColumnRow ? ((ColumnRow) value).getOrder() : null;
            items.add(new SelectedItem(value, order, this));
        }
        // The items are set before listeners are told, so listeners read the new selection.
        setSelections(items.toArray(new SelectionItem[items.size()]));
        fireSelectionChanged();
    }

    /** Stops following the tables and drops the selection and its listeners. */
    @Override
    public void destroy() {
        // tables and tableListeners are filled together in addTable, so the same index pairs each
        // table with its listener. A table added twice is removed twice.
        for (int i = 0; i < tables.size(); i++) {
            tables.get(i).getSelectionModel().removeListSelectionListener(tableListeners.get(i));
        }
        tables.clear();
        tableListeners.clear();
        super.destroy();
    }
}
