package trader.order;

import jclient.Order;

/**
 * A check run on orders before an action (such as cancel) asks the user to confirm.
 */
public interface OrderCheck {

    /** True when the check concerns the order. */
    boolean applies(Order order);

    /** True when the check is in use at all (its confirmation is turned on). */
    boolean isAvailable();
}
