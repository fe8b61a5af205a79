package trader.order;

import jclient.Order;

/** Status checks that accept a missing order. */
public final class OrderStatus {

    private OrderStatus() {
    }

    public static boolean isActive(Order order) {
        // A null order counts as not active.
        return order != null && order.isActive();
    }

    /** The order's status code, 0 for a missing order. */
    public static int getStatusCode(Order order) {
        return order == null ? 0 : order.getStatusCode();
    }
}
