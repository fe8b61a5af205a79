package trader.common.order;

import jclient.Order;

import trader.common.activity.FilterChangeBroadcaster;

/**
 * A test on the orders an activity table shows; its listeners hear when the orders it accepts may
 * have changed.
 */
public abstract class OrderFilter extends FilterChangeBroadcaster implements jclient.OrderFilter {

    /** True when the filter is all that decides; a filter that lets the orders near a match pass says false. */
    public boolean isStrict() {
        // Strict by default, so only the filter's own tests decide.
        return true;
    }

    /** True for an order the filter takes without its own tests; a plain filter has no such order. */
    public boolean acceptsDirectly(Order order) {
        // A plain filter takes nothing without testing it.
        return false;
    }
}
