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

    private jclient.OrderTableState state = new jclient.OrderTableState();
    private final List<ColumnRow> rows = new ArrayList<ColumnRow>();
    private final List<Order> orders = new ArrayList<Order>();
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
    }

    public synchronized void removeRow(ColumnRow row) {
        rows.remove(row);
    }

    public synchronized int getRowCount() {
        return rows.size();
    }

    /** The orders of the table, in the order they were added. */
    public synchronized List<Order> getOrderList() {
        return Collections.unmodifiableList(new ArrayList<Order>(orders));
    }

    public synchronized void addOrder(Order order) {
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
