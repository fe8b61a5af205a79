package trader.order.cross;

import jclient.Order;

/**
 * An attribute of a cross order that is loaded from the order before a cross column edits it.
 */
public interface OrderListener {
    /** Loads the order's value. */
    void update(Order order);
}
