package feature.details.order.ui;

import jclient.Order;

/**
 * Told when the user picks a value for an order in the order details.
 */
public interface SelectionListener {
    /**
     * Called with the order the pick applies to and the value picked for it.
     */
    void valueSelected(Order order, Object value);
}
