package trader.order;

import jclient.Order;

/**
 * Told about an order placed through the order manager: once the order has been filled in, to
 * submit it, and once it has been filled. Implementations pick the steps they need.
 */
public interface OrderCallback {

    /** The order has been built; the callback fills in its own fields and submits it. */
    default void submit(Order order, SubmitContext context) {
        // The default sends the order unchanged; an override that replaces it must submit the
        // order itself.
        order.submit();
    }

    /** The order has been filled. */
    default void onOrderFilled(Order order, FillInfo fillInfo) {
    }
}
