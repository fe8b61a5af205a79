/*
 * Runnable that takes an incoming Order into the OrderEntryPanel2 of its NewswireOwner when it
 * belongs to the selected session's contract. New orders join the pending contexts at once; others
 * go to a ContractListener on the Swing event thread, and in both cases an order-list refresh is
 * queued after.
 */
package feature.integratedticket.orderentry;

import javax.swing.SwingUtilities;

import jclient.Order;

import jfix.FixOrderState;

class OrderUpdateTask implements Runnable {
    final NewswireOwner parent;
    final Order order;

    OrderUpdateTask(NewswireOwner parent, Order order) {
        this.parent = parent;
        this.order = order;
    }

    public void run() {
        if (OrderEntryPanel2.getSelectedContext(parent.panel) == null) return;
        // Orders arriving with no selected context, or for any other contract, are dropped.
        if (OrderEntryPanel2.getSelectedContext(parent.panel).getSession().getContract().getKey() != order.getContract().getKey()) return;

        order.setOwner(OrderEntryPanel2.getOwner(parent.panel));

        FixOrderState state = order.getState();
        OrderContext context = new OrderContext(order);

        if (state == FixOrderState.N) {
            OrderEntryPanel2.getPendingContexts(parent.panel).add(context);
        } else {
            // Queued before the refresher below, so the listener runs first on the event thread.
            SwingUtilities.invokeLater(new ContractListener(this, context));
        }
        SwingUtilities.invokeLater(new OrderListRefresher(this));
    }
}
