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

    /** The order's limit price, as typed; an empty text clears it. */
    @Override
    public boolean parse(String text, jmarketrules.MarketRuleContext context, jclient.Order order)
            throws trader.common.TraderException {
        try {
            // Blank text sets the price to 0. With a context the rule's parser reads the text;
            // without one, Double.parseDouble reads the trimmed text. The text must not be null.
            order.setLimitPrice(text.trim().isEmpty() ? 0 : context != null ? context.parsePrice(text) : Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            // A bad number becomes a TraderException with the parse message. Other exceptions pass
            // through unchanged.
            throw new trader.common.TraderException(e.getLocalizedMessage());
        }
        return true;
    }

    /** The order's limit price; empty while it has none. */
    @Override
    public String format(jmarketrules.MarketRuleContext context, jclient.Order order) {
        double price = order == null ? 0 : order.getLimitPrice();
        // Both 0 and Double.MAX_VALUE read as no price and show empty, so a price cleared by parse
        // shows as "".
        return price == 0 || price == Double.MAX_VALUE ? "" : context != null ? context.formatPrice(price) : String.valueOf(price);
    }

    /** True for the order types that carry a limit price. */
    public static boolean isLimitPriceType(OrderType type) {
        return type != null && type.hasLimitPrice();
    }

    /** The price as shown for a contract whose prices are magnified (quoted in smaller units). */
    public static double adjust(double price, double magnifier) {
        // Only magnifiers above 1 scale the price: 0.5 with magnifier 100 shows 50. A magnifier of
        // 1 or less leaves the price as it is.
        return magnifier > 1 ? price * magnifier : price;
    }
}
