package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.EnumAttribute;

import jclient.Order;

import jfix.FixReferencePriceType;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * The reference price type of a volatility order: which underlying price its option price is
 * worked out from.
 */
public class ReferencePriceType extends EnumAttribute {
    public static final ReferencePriceType INSTANCE = new ReferencePriceType();

    public ReferencePriceType() {
        super(FixReferencePriceType.VALUES, FixReferencePriceType.DEFAULT, 6138, OrderConstants.DEFAULT,
            TradingFeatures.standard, -1, "", new ActionTag("REFERENCE_PRICE_TYPE"));
    }

    /** The type the order's attributes hold; the default when they hold none. */
    public static FixReferencePriceType of(Order order) {
        // Each step tolerates null. A null order, no attributes, no stored attribute, or a value
        // of another type all fall back to DEFAULT, so this never returns null.
        Attributes attributes = order == null ? null : order.getAttributes();
        Object attribute = attributes == null ? null : attributes.get(ReferencePriceType.class);
        Object value = attribute instanceof ReferencePriceType ? ((ReferencePriceType) attribute).getValue() : null;
        return value instanceof FixReferencePriceType ? (FixReferencePriceType) value : FixReferencePriceType.DEFAULT;
    }
}
