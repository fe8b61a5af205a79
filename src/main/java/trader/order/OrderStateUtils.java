package trader.order;

import jclient.Order;

/** State checks that accept a missing order. */
public final class OrderStateUtils {

    private OrderStateUtils() {
    }

    public static boolean isWorking(Order order) {
        // A null order counts as not working.
        return order != null && order.isWorking();
    }

    public static int getStatus(Order order) {
        // Delegates, so a null order gives 0 here as well.
        return OrderStatus.getStatusCode(order);
    }
}
