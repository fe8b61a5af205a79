package feature.blotter;

import jclient.Order;

/**
 * Takes an order that was routed away out of the blotter, on the panel's thread.
 */
class OrderRefreshTask implements Runnable {
    private final OrderRoutedObserver observer;
    private final Order order;

    OrderRefreshTask(OrderRoutedObserver observer, Order order) {
        this.observer = observer;
        this.order = order;
    }

    @Override
    public void run() {
        // An order the owner does not count as hidden stays in the blotter.
        observer.owner.removeTicketIfHidden(order);
    }
}
