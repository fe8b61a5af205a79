package trader.order;

import jclient.Contract2;
import jclient.Order;

import jfix.VolType;

/**
 * Rules of volatility orders.
 */
public class VolatilityRules {

    /** Whether the volatility of the order is a daily one rather than an annual one. */
    public boolean isDaily(Order order, Contract2 contract) {
        // An order without volatility info counts as not daily, so as annual.
        return order.getVolatilityInfo() != null && order.getVolatilityInfo().getVolType() == VolType.DAILY;
    }
}
