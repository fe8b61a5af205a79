package feature.blotter.crossorder;

import jclient.Order;

/**
 * Shows each change of an order of the cross order dialog in its orders table.
 */
class CrossOrderListener implements trader.order.OrderListener {
    private final BlotterCrossOrderDialog owner;

    CrossOrderListener(BlotterCrossOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onOrder(final Order order) {
        // Runs the refresh on the Swing event thread, whatever thread reported the change.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                owner.refreshOrder(order);
            }
        });
    }
}
