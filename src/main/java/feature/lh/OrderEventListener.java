package feature.lh;

import jclient.Order;

/**
 * Told when the event of an order asked for has become known.
 */
public interface OrderEventListener {

    /**
     * Called outside the lock of OrderEvents, on the thread that requested or put the event.
     */
    void onOrderEvent(Order order, OrderEvent event);
}
