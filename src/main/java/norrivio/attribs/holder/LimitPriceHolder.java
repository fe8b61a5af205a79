package norrivio.attribs.holder;

import feature.selector.TradingFeatures;

import norrivio.Attribute;

import syvivio.OrderConstants;
import syvivio.OrderType;

import trader.common.tag.ActionTags;

/**
 * Stands for the limit price of an order among its attributes, so that the order details, the
 * columns and the search can treat it like an attribute; the price itself stays on the order.
 */
public class LimitPriceHolder extends Attribute {
    public static final LimitPriceHolder INSTANCE = new LimitPriceHolder();
    /** The attribute the price columns check for. */
    public static final LimitPriceHolder LIMIT_PRICE = INSTANCE;

    public LimitPriceHolder() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", ActionTags.LIMIT_PRICE);
    }

    /** True for the order types that carry a limit price. */
    public static boolean isLimitPriceType(OrderType type) {
        return type != null && type.hasLimitPrice();
    }

    /** The price as shown for a contract whose prices are magnified (quoted in smaller units). */
    public static double adjust(double price, double magnifier) {
        return magnifier > 1 ? price * magnifier : price;
    }
}
