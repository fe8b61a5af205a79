package feature.algotrader;

import jclient.Order;

/**
 * Hands an order change to the manager on its executor thread; a notification without an order stands for the manager's own order.
 */
class UpdateTask implements Runnable {
    private final AlgoOrderManager manager;
    private final Object value;

    UpdateTask(AlgoOrderManager manager, Object value) {
        this.manager = manager;
        this.value = value;
    }

    @Override
    public void run() {
        // Any value that is not an Order, null included, falls back to the manager's order at run
        // time.
        AlgoOrderManager.onOrderChanged(manager, value instanceof Order ? (Order) value : manager.getOrder());
    }
}
