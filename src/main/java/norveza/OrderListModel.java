/*
 * Adapts a caller-owned list of orders to a Swing list model, showing each order as its number,
 * BUY or SELL, and formatted price. Removals go straight into the shared list.
 */
package norveza;

import java.util.ArrayList;

import javax.swing.AbstractListModel;

import jclient.Order;

class OrderListModel extends AbstractListModel {
    private final ArrayList items;

    OrderListModel(ArrayList p_items) {
        items = p_items;
    }

    public Object getElementAt(int p_index) {
        String l_line = null;

        // An index past the end yields null instead of throwing. An order that is neither a buy
        // nor a sell shows no side word.
        if (p_index < items.size()) {
            Order order = (Order)items.get(p_index);
            String l_line2 = "" + order.getOrderNumber() + " ";
            l_line2 += order.isBuy() ? "BUY "
                                    : (order.isSell()) ? "SELL "
                                                           : "";

            l_line = l_line2 + order.getPriceFormatter().format(order.getPrice(), false);
        }

        return l_line;
    }

    public int getSize() {
        return items.size();
    }

    public void removeItem(int p_index) {
        items.remove(p_index);
        refresh();
    }

    public void refresh() {
        fireContentsChanged(this, 0, items.size());
    }
}
