package norrivio.attribs.holder;

import jfix.CostUtil;

/**
 * Stands for the type of an order among its attributes.
 */
public class OrderTypeHolder {

    /** The adaptive algo works the order through SMART routing, so only SMART routes take it. */
    public static boolean supportsAdaptive(String exchange) {
        // Decided by the exchange alone, through CostUtil.isSmartRouted.
        return CostUtil.isSmartRouted(exchange);
    }
}
