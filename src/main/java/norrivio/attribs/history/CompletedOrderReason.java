package norrivio.attribs.history;

import feature.selector.TradingFeatures;

import norrivio.StringAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Why the system cancelled an order of the history, as the text of its error.
 */
public class CompletedOrderReason extends StringAttribute {
    /**
     * KEY refers to this same object, so both names give one attribute.
     */
    public static final CompletedOrderReason INSTANCE = new CompletedOrderReason();
    /** The key the attribute is kept under among the order's attributes. */
    public static final CompletedOrderReason KEY = INSTANCE;

    public CompletedOrderReason() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("COMPLETED_ORDER_REASON"));
    }

    /**
     * Does the same as setString, giving this attribute a setValue like the one on
     * CompletedOrderType.
     */
    public void setValue(String value) {
        setString(value);
    }
}
