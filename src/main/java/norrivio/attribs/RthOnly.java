package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.BooleanAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Boolean order attribute: the order works only in regular trading hours.
 */
public class RthOnly extends BooleanAttribute {
    public static final RthOnly INSTANCE = new RthOnly();

    public RthOnly() {
        // This is a plain flag. IgnoreOpeningAuctionForRth judges regular hours through
        // OutsideRth, not through this attribute.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("RTH_ONLY"));
    }
}
