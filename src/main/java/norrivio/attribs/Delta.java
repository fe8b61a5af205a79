package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.DoubleAttribute;

import jclient.Order;

import syvivio.OrderConstants;

import jutils.StringUtils;

import trader.common.tag.ActionTag;

/**
 * Number order attribute of pegged orders: the delta of the option the order pegs to.
 */
public class Delta extends DoubleAttribute {
    /**
     * Numbers equal to Double.MAX_VALUE format as empty text; any other value, negative or zero
     * included, is passed to StringUtils.format.
     */
    public static final Delta INSTANCE = new Delta();

    public Delta() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("DELTA"));
    }

    public void setValue(double value) {
        setDouble(value);
    }

    /** The delta as text; Double.MAX_VALUE, no value, gives an empty text. */
    public String format(double value, Order order) {
        return value == Double.MAX_VALUE ? "" : StringUtils.format(value);
    }
}
