package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.BooleanAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Boolean order attribute of volatility orders: the price is updated continuously as the
 * underlying moves.
 */
public class ContinuousUpdate extends BooleanAttribute {
    public static final ContinuousUpdate INSTANCE = new ContinuousUpdate();

    public ContinuousUpdate() {
        // Tied to the volatilityTrading feature rather than the standard one.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.volatilityTrading, -1, "", new ActionTag("CONTINUOUS_UPDATE"));
    }
}
