package trader.order;

import jclient.Order;

/** A panel that shows one order created for it and hears of each of its updates. */
public interface OrderPanelContract {
    /**
     * info carries the order's state after this update.
     */
    void onOrderUpdated(Order order, OrderUpdateInfo info);
}
