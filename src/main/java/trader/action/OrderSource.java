package trader.action;

import jclient.Order;

/**
 * A view that offers orders to actions: the orders it shows, and whether they may be changed.
 */
public interface OrderSource {
    Order[] getOrders();

    /**
     * True when actions must not change the orders shown.
     */
    boolean isReadOnly();
}
