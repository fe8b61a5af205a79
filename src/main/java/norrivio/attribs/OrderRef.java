package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.StringAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTags;

/**
 * Text order attribute: the reference the user or the window that made the order gives it.
 */
public class OrderRef extends StringAttribute {
    /**
     * ATTRIBUTE is this same object, so the column and every other caller use one instance.
     */
    public static final OrderRef INSTANCE = new OrderRef();
    /** The attribute its column shows. */
    public static final OrderRef ATTRIBUTE = INSTANCE;

    public OrderRef() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", ActionTags.ORDER_REF);
    }
}
