package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.DoubleAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Price order attribute of a delta-neutral volatility order: the aux price of its hedge order.
 */
public class DeltaNeutralAuxPrice extends DoubleAttribute {
    public static final DeltaNeutralAuxPrice INSTANCE = new DeltaNeutralAuxPrice();

    public DeltaNeutralAuxPrice() {
        // Needs the volatilityTrading feature, while the delta of pegged orders needs only the
        // standard one.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.volatilityTrading, -1, "", new ActionTag("DELTA_NEUTRAL_AUX_PRICE"));
    }
}
