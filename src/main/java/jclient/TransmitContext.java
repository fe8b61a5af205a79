package jclient;

/**
 * Holds what the focused cell and row point at. Each update replaces its group of fields together,
 * under the same lock as the getters.
 */
public class TransmitContext {

    private Order order;
    private OrderTable table;
    private ColumnRow row;
    private pelbetec.selection.Context context;
    private Object tableId;
    private final MenuBuilder menuBuilder = new MenuBuilder();

    /** The order in the focused cell and its table. */
    public synchronized void update(Order order, OrderTable table) {
        this.order = order;
        this.table = table;
    }

    /** The focused row, the kind of page it is on and the id of its table. */
    public synchronized void update(ColumnRow row, pelbetec.selection.Context context, Object tableId) {
        this.row = row;
        this.context = context;
        this.tableId = tableId;
    }

    public synchronized Order getOrder() {
        return order;
    }

    public synchronized OrderTable getTable() {
        return table;
    }

    public synchronized ColumnRow getRow() {
        return row;
    }

    public synchronized pelbetec.selection.Context getContext() {
        return context;
    }

    public synchronized Object getTableId() {
        return tableId;
    }

    /** Sends the focused order; false when there is none or it was not sent. */
    public boolean transmit() {
        // Read once through the synchronized getter, so the null check, the empty check and the
        // send all use one order even if update runs meanwhile.
        Order current = getOrder();
        return current != null && !Order.isEmpty(current) && AppContext.getInstance().getOrderService().transmit(current);
    }

    public MenuBuilder getMenuBuilder() {
        return menuBuilder;
    }

    /** Builds the menu items that transmit the focused order. */
    public class MenuBuilder {
        public javax.swing.JMenuItem buildItem(trader.common.tag.ActionTag tag) {
            javax.swing.JMenuItem item = new javax.swing.JMenuItem(tag.getText());
            item.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Sends the order focused when the item is chosen, not the one focused when
                    // the item was built.
                    transmit();
                }
            });
            return item;
        }
    }
}
