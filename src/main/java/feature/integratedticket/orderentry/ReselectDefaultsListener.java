package feature.integratedticket.orderentry;

import jclient.Order;

import trader.order.DefaultsListener;

/**
 * Once the manual order has its defaults again, the ticket shows them.
 */
class ReselectDefaultsListener extends DefaultsListener {
    final OrderEntryPanel2 panel;

    ReselectDefaultsListener(OrderEntryPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void onDefaultsApplied(Order order) {
        // Refreshes the whole window for any order passed in, not only the manual one.
        OrderEntryPanel2.refreshWindow(panel);
    }
}
