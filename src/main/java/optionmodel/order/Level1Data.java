package optionmodel.order;

import norrivio.attribs.DeltaNeutralOrderType;

import jclient.Order;

/**
 * Checks of an order about the hedge it may carry.
 */
public final class Level1Data {
    private Level1Data() {
    }

    /** True for a delta neutral order: one whose hedge contract can be chosen. */
    public static boolean isHedgeable(Order order) {
        // The only test is whether the order is delta neutral.
        return DeltaNeutralOrderType.isDeltaNeutral(order);
    }
}
