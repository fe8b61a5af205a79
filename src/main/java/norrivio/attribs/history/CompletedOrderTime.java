package norrivio.attribs.history;

import feature.selector.TradingFeatures;

import norrivio.DateTimeAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * The time an order of the history was completed: filled, cancelled or rejected.
 */
public class CompletedOrderTime extends DateTimeAttribute {
    /**
     * KEY is this same object, so code using either name works on the one attribute.
     */
    public static final CompletedOrderTime INSTANCE = new CompletedOrderTime();
    /** The key the attribute is kept under among the order's attributes. */
    public static final CompletedOrderTime KEY = INSTANCE;

    public CompletedOrderTime() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("COMPLETED_ORDER_TIME"));
    }
}
