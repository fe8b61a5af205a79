package trader.order;

import jclient.Order;

/**
 * Told of orders and their changes. A listener gives either method; by default a change is
 * passed on as the order itself.
 */
public interface OrderListener {

    default void onOrder(Order order) {
    }

    /**
     * A listener that gives only onOrder still hears of changes; the change type is dropped.
     */
    default void orderChanged(Order order, ChangeType changeType) {
        onOrder(order);
    }
}
