package norrivio.attribs;

import feature.selector.TradingFeatures;

import jclient.Order;

import norrivio.Attribute;

import syvivio.OrderConstants;
import syvivio.OrderType;

import trader.common.tag.ActionTag;

/**
 * Order attribute of a delta-neutral order: the order type of the hedge that keeps it neutral.
 */
public class DeltaNeutralOrderType extends Attribute {
    public static final DeltaNeutralOrderType INSTANCE = new DeltaNeutralOrderType();

    private OrderType value;

    public DeltaNeutralOrderType() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("DELTA_NEUTRAL_ORDER_TYPE"));
    }

    /** True when the order is delta neutral, that is it has a hedge order type. */
    public static boolean isDeltaNeutral(Order order) {
        // A null order is never delta neutral. Otherwise the answer comes from isSetFor on the
        // shared INSTANCE, not from this object's own field.
        return order != null && INSTANCE.isSetFor(order);
    }

    public OrderType getOrderType() {
        return value;
    }

    public void setOrderType(OrderType value) {
        this.value = value;
    }

    @Override
    public boolean isEmpty() {
        // Empty exactly while no type is set, and getFixValue then gives null.
        return value == null;
    }

    @Override
    protected String getFixValue() {
        return value == null ? null : value.getCode();
    }
}
