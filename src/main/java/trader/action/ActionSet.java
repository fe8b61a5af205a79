package trader.action;

import jclient.Order;

/** The orders a window's actions are working on. */
public interface ActionSet {

    /**
     * The orders the window's actions work on at the time of the call.
     */
    Order[] getOrders();
}
