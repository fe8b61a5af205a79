package trader.common;

import syvivio.OrderType;

/**
 * Rules about the prices an order type carries.
 */
public final class OrderTypeRules {

    private OrderTypeRules() {
    }

    /** True for the types that carry an aux (stop or offset) price beside the limit price. */
    public static boolean hasAuxPrice(OrderType type) {
        // Every other type, plain limit included, carries no aux price. A new type with one must
        // be added here.
        return type == OrderType.STOP_LIMIT || type == OrderType.TRAIL_LIMIT
            || type == OrderType.LIMIT_IF_TOUCHED || type == OrderType.REL_AUX;
    }
}
