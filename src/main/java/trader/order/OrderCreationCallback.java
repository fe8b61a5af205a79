package trader.order;

import jclient.Order;

/** Told of the order that the order manager has created for it. */
public interface OrderCreationCallback {
    /**
     * OrderManager calls it after building the order, with CREATED.
     */
    void onOrderCreated(Order order, OrderCreationResult status);
}
