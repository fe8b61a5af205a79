package trader.order.proc;

import jclient.Order;

/**
 * An edit to be made on an order.
 */
public interface OrderChange {
    void applyTo(Order order);
}
