package jclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * An order table of a trading window: its rows, the orders it shows and the permissions its
 * account grants.
 */
public class OrderTable {

    /**
     * Replaceable through setState; starts as a fresh state with both flags false.
     */
    private jclient.OrderTableState state = new jclient.OrderTableState();
    private final List<ColumnRow> rows = new ArrayList<ColumnRow>();
    private final List<Order> orders = new ArrayList<Order>();
    /**
     * Each permission is held at most once; a grant that is already held changes nothing.
     */
    private final Set<Permission> permissions = EnumSet.noneOf(Permission.class);

    public jclient.OrderTableState getState() {
        return state;
    }

    public void setState(jclient.OrderTableState state) {
        this.state = state;
    }

    /** The row at the index; null outside the table. */
    public synchronized ColumnRow getRowAt(int index) {
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    public synchronized void addRow(ColumnRow row) {
        rows.add(row);
        fireChanged();
    }

    /** Puts the row at the index, or at the end for an index past the rows. */
    public synchronized void insertRow(int index, ColumnRow row) {
        // A negative index puts the row first. With 3 rows, index 7 becomes 3, the end, so
        // ArrayList.add never throws for a bad index.
        rows.add(Math.max(0, Math.min(index, rows.size())), row);
        fireChanged();
    }

    /** Whether a row of the table was written for the item. */
    public boolean contains(OrderItem item) {
        return indexOf(item) >= 0;
    }

    /** The index of the row written for the item; -1 when there is none. */
    public synchronized int indexOf(OrderItem item) {
        for (int i = 0; i < rows.size(); i++) {
            // Compares content by identity, so a row holding an equal but distinct item does not
            // match. A null item never matches.
            if (item != null && rows.get(i) instanceof OrderColumnRow && ((OrderColumnRow) rows.get(i)).getContent() == item) {
                return i;
            }
        }
        return -1;
    }

    /** The row written for a leg contract of the conid; null when there is none. */
    public synchronized ColumnRow findByConid(int conid) {
        for (ColumnRow row : rows) {
            Object content = row instanceof OrderColumnRow ? ((OrderColumnRow) row).getContent() : null;
            if (content instanceof elrelin.Contract2 && ((elrelin.Contract2) content).getConid() == conid) {
                return row;
            }
        }
        return null;
    }

    /** Whether a row was written for a leg contract of the conid with the symbol. */
    public synchronized boolean hasLeg(int conid, String symbol) {
        for (ColumnRow row : rows) {
            Object content = row instanceof OrderColumnRow ? ((OrderColumnRow) row).getContent() : null;
            // A null symbol matches only a contract whose symbol is also null.
            if (content instanceof elrelin.Contract2 && ((elrelin.Contract2) content).getConid() == conid
                    && (symbol == null ? ((elrelin.Contract2) content).getSymbol() == null : symbol.equals(((elrelin.Contract2) content).getSymbol()))) {
                return true;
            }
        }
        return false;
    }

    private javax.swing.JTable view;
    private javax.swing.table.AbstractTableModel viewModel;

    /** The table showing the rows, one column with what each row was written for. */
    public synchronized javax.swing.JTable getTable() {
        // Built once, on first call. The method is synchronized, so concurrent callers get the
        // same view.
        if (view == null) {
            viewModel = new javax.swing.table.AbstractTableModel() {
                public int getRowCount() {
                    return OrderTable.this.getRowCount();
                }

                public int getColumnCount() {
                    return 1;
                }

                public Object getValueAt(int row, int column) {
                    // The column is ignored; the single column shows the row object itself.
                    return getRowAt(row);
                }
            };
            view = new javax.swing.JTable(viewModel);
        }
        return view;
    }

    /**
     * Until getTable has built the model, there is no view to tell, and nothing is posted.
     */
    private void fireChanged() {
        final javax.swing.table.AbstractTableModel model = viewModel;
        if (model != null) {
            // Posted to the event thread, because rows may change on any thread while Swing
            // listeners must run on that thread.
            javax.swing.SwingUtilities.invokeLater(model::fireTableDataChanged);
        }
    }

    public synchronized void removeRow(ColumnRow row) {
        rows.remove(row);
    }

    public synchronized int getRowCount() {
        return rows.size();
    }

    /** The orders of the table, in the order they were added. */
    public synchronized List<Order> getOrderList() {
        // A copy taken under the lock, so later adds and removes do not show in the returned list.
        return Collections.unmodifiableList(new ArrayList<Order>(orders));
    }

    public synchronized void addOrder(Order order) {
        // An order already present by equals is not added again.
        if (!orders.contains(order)) {
            orders.add(order);
        }
    }

    public synchronized void removeOrder(Order order) {
        orders.remove(order);
    }

    public synchronized boolean hasPermission(Permission permission) {
        return permissions.contains(permission);
    }

    public synchronized void setPermission(Permission permission, boolean granted) {
        if (granted) {
            permissions.add(permission);
        } else {
            permissions.remove(permission);
        }
    }
}
