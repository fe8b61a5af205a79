package jcolumn.model;

import jclient.Order;

/**
 * How the status of an order is told in a column: the text shown for it.
 */
public interface DisplayModel {

    /** The order's own status text. */
    DisplayModel DEFAULT = new DisplayModel() {
        @Override
        public String getStatusText(Order order) {
            // Fails on a null order. ColumnTextFactory checks for an order before calling.
            return order.getStatusText();
        }
    };

    /** The status text of the order; null shows none. */
    String getStatusText(Order order);
}
