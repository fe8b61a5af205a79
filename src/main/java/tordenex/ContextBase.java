package tordenex;

import norrivio.Attributes;

import syvivio.OrderType;

/**
 * One order row of a basket file while its fields are read: the attributes the fields go to, the
 * order type of the row (null when the row applies to any type) and whether the order is routed
 * away.
 */
public class ContextBase {
    private final Attributes target;
    private final OrderType orderType;
    private final boolean away;

    public ContextBase(Attributes target, OrderType orderType, boolean away) {
        this.target = target;
        this.orderType = orderType;
        this.away = away;
    }

    public Attributes getTarget() {
        return target;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public boolean isAnyOrderType() {
        return orderType == null || orderType == OrderType.ANY;
    }

    public boolean isAway() {
        return away;
    }
}
