package norveza.order;

import jclient.Order;

/**
 * An order left the click trader's orders.
 */
public class OrderRemovedEvent extends OrderChangedEvent {
    /**
     * Listeners check for this subtype to drop the order.
     */
    public OrderRemovedEvent(Order order) {
        super(order);
    }
}
