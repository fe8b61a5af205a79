package jcolumn;

import feature.lh.OrderEvent;
import feature.lh.OrderEventListener;

import jclient.Order;

/**
 * Shows the time in force cells again once the schedule event asked for an order's tooltip has
 * come, so the next tooltip shows it.
 */
class TifEventListener implements OrderEventListener {
    final TIFColumn column;

    TifEventListener(TIFColumn column) {
        this.column = column;
    }

    /**
     * Only fires the order's update so its cells redraw; the event itself is not read.
     */
    public void onOrderEvent(Order order, OrderEvent event) {
        order.fireUpdate();
    }
}
