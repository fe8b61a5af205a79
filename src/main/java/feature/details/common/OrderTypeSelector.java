package feature.details.common;

import feature.selector.FeatureKey;

import syvivio.OrderType;

/**
 * The choice of an order type in an order's details: selected when the order has that type.
 */
public class OrderTypeSelector extends FeatureKey {

    public static final OrderTypeSelector DEFAULT_TYPE = new OrderTypeSelector(OrderType.DEFAULT_TYPE);
    public static final OrderTypeSelector STOP_LIMIT = new OrderTypeSelector(OrderType.STOP_LIMIT);
    public static final OrderTypeSelector VOLATILITY = new OrderTypeSelector(OrderType.VOLATILITY);

    private final OrderType orderType;

    /**
     * Private: the three constants are the only selectors, so identity comparison is enough.
     */
    private OrderTypeSelector(OrderType orderType) {
        // The key is "OrderType." plus the type's code; the display name is used twice.
        super("OrderType." + orderType.getCode(), orderType.getDisplayName(), null, orderType.getDisplayName());
        this.orderType = orderType;
    }

    public OrderType getOrderType() {
        return orderType;
    }
}
