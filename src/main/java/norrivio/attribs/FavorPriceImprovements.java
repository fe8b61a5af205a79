package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.BooleanAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Boolean order attribute: smart routing favours venues that improve the price.
 */
public class FavorPriceImprovements extends BooleanAttribute {
    /**
     * RULE is this same object, so checks made through either name always give the same answer.
     */
    public static final FavorPriceImprovements INSTANCE = new FavorPriceImprovements();
    /** The rule that says whether the attribute applies to an order; the attribute's own checks. */
    public static final FavorPriceImprovements RULE = INSTANCE;

    public FavorPriceImprovements() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("FAVOR_PRICE_IMPROVEMENTS"));
    }
}
