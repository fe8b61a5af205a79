package norveza.order;

import jclient.Order;

/**
 * Told by the click trader's orders when one of their orders changed, was removed or had a price
 * point moved.
 */
public interface OrderListener {
    /**
     * The order is passed both here and inside the event.
     */
    void orderChanged(Order order, OrderChangedEvent event);
}
