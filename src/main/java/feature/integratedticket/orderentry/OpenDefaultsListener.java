package feature.integratedticket.orderentry;

import jclient.Contract2;
import jclient.Order;

import trader.order.DefaultsListener;

/**
 * Once the defaults of the order opened for a contract are in place, the order becomes the manual
 * default and the combo is rebuilt with the contract's orders.
 */
class OpenDefaultsListener extends DefaultsListener {
    final OrderEntryPanel2 panel;
    final Order order;
    final Contract2 contract;

    OpenDefaultsListener(OrderEntryPanel2 panel, Order order, Contract2 contract) {
        this.panel = panel;
        this.order = order;
        this.contract = contract;
    }

    @Override
    public void onDefaultsApplied(Order applied) {
        // The applied order passed in is not used; the order given at construction is the one
        // opened.
        OrderEntryPanel2.opened(panel, order, contract);
    }
}
