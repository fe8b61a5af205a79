package trader.order.proc;

import jclient.Order;

/**
 * Told when more of an order is filled.
 */
public interface TradeListener {

    /** The order's filled quantity grew from previousFilled to the order's current one. */
    void onTrade(Order order, int previousFilled);
}
