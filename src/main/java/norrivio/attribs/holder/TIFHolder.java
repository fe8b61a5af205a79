package norrivio.attribs.holder;

import feature.selector.TradingFeatures;

import norrivio.Attribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTags;

/**
 * Stands for the time in force of an order among its attributes, so that the order details and
 * the columns can treat it like an attribute; the time in force itself stays on the order.
 */
public class TIFHolder extends Attribute {
    public static final TIFHolder INSTANCE = new TIFHolder();
    /**
     * TIF is another name for INSTANCE, not a second object, so both names are the same object
     * under ==.
     */
    public static final TIFHolder TIF = INSTANCE;

    public TIFHolder() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", ActionTags.TIME_IN_FORCE);
    }
}
