package trader.order.proc;

import jclient.Order;
import jclient.OrderDetails;

/**
 * Steps on an order before it is sent.
 */
public final class OrderProcessor {

    private OrderProcessor() {
    }

    /** The details waiting to be sent become the sent details. */
    public static void prepare(Order order) {
        OrderDetails details = order.getDetails();
        // With nothing pending, the sent details stay as they were. The order itself must not be
        // null.
        if (details != null && details.getPendingDetails() != null) {
            details.setSentDetails(details.getPendingDetails());
        }
    }
}
