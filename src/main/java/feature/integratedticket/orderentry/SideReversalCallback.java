package feature.integratedticket.orderentry;

import jclient.Order;

/**
 * Runs after an order was turned to the other side, so the ticket shows the new side.
 */
class SideReversalCallback implements Runnable {
    final OrderEntryPanel2 panel;
    /** The order that was reversed; null for the panel's current order. */
    final Order order;

    SideReversalCallback(OrderEntryPanel2 panel, Order order) {
        this.panel = panel;
        this.order = order;
    }

    public void run() {
        // The order field is not read; the panel's current order is what gets shown.
        OrderEntryPanel2.refreshWindow(panel);
    }
}
