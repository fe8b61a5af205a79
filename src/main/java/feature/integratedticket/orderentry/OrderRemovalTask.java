package feature.integratedticket.orderentry;

import jclient.Order;

/**
 * Takes a removed order out of the panel's order combo or pending list.
 */
class OrderRemovalTask implements Runnable {
    final OrderEntryPanel2 panel;
    final Order order;

    OrderRemovalTask(OrderEntryPanel2 panel, Order order) {
        this.panel = panel;
        this.order = order;
    }

    public void run() {
        // Removes from the panel given at construction, whichever order the ticket shows by then.
        OrderEntryPanel2.removeOrder(panel, order);
    }
}
