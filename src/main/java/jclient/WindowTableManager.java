package jclient;

/**
 * Returned by {@link TradingWindow#getTableManager()}.
 */
public class WindowTableManager {

    private final java.util.Map<Object, OrderTable> tables = new java.util.LinkedHashMap<Object, OrderTable>();
    /**
     * Volatile so getFocus and getCurrentId can read it without the lock; each change replaces the
     * whole TableFocus.
     */
    private volatile TableFocus focus = TableFocus.NONE;

    /** Keeps the table under its id. */
    public synchronized void register(Object id, OrderTable table) {
        tables.put(id, table);
    }

    public synchronized void unregister(Object id) {
        tables.remove(id);
        // Dropping the focused table clears the focus, so the focus never names a dropped table.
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

    /** The id of the window's table of the session's orders that are not sent yet. */
    public static final Object UNSENT_ORDERS = "UnsentOrders";

    /**
     * Shows the list's orders that are not sent yet (such as the Chart Trader's) in a table of the
     * window, under {@link #UNSENT_ORDERS}: the newest one has the focus, which the transmit menu
     * sends. An order leaves the table once it is sent or removed.
     */
    public synchronized void showUnsentOrders(OrderList orders) {
        // One unsent-orders table per window; later calls keep the listener of the first list.
        if (getTableFor(UNSENT_ORDERS) != null) {
            return;
        }
        final OrderTable table = new OrderTable();
        table.getState().setActive(true);
        register(UNSENT_ORDERS, table);
        orders.addListener(new OrderListener() {
            @Override
            public void onAdded(final Order order, boolean addToModel) {
                // Orders that cannot be submitted never enter the table.
                if (!order.isSubmittable()) {
                    return;
                }
                ColumnRow row = new OrderColumnRow(order);
                row.setOrder(order);
                table.addOrder(order);
                table.addRow(row);
                // The newly added row, always the last one, gets the focus.
                setFocus(UNSENT_ORDERS, table.getRowCount() - 1);
                order.addObserver((o, arg) -> {
                    // Once the order stops being submittable, such as after it is sent, it is
                    // removed as if the list had dropped it.
                    if (!order.isSubmittable()) {
                        onRemoved(order);
                    }
                });
            }

            @Override
            public void onRemoved(Order order) {
                // The table is locked while rows are removed; afterwards an empty table gives
                // focus row -1, meaning no row.
                synchronized (table) {
                    // Walks backwards so that removing a row does not shift the rows still to
                    // check.
                    for (int i = table.getRowCount() - 1; i >= 0; i--) {
                        if (table.getRowAt(i).getOrder() == order) {
                            table.removeRow(table.getRowAt(i));
                        }
                    }
                    table.removeOrder(order);
                }
                // the newest order left gets the focus
                setFocus(UNSENT_ORDERS, table.getRowCount() - 1);
            }
        });
    }
}
