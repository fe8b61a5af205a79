package norrivio.attribs;

import feature.selector.TradingFeatures;
import norrivio.DoubleAttribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTag;

/**
 * Order attribute: the underlying price the delta-neutral hedge of a volatility order is priced at.
 */
public class DeltaNeutralUnderlyingPrice extends DoubleAttribute {
    public static final DeltaNeutralUnderlyingPrice INSTANCE = new DeltaNeutralUnderlyingPrice();

    public DeltaNeutralUnderlyingPrice() {
        // Needs the volatilityTrading feature, as do the other delta-neutral prices and
        // IndicativeUnderlyingPrice.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.volatilityTrading, -1, "", new ActionTag("DELTA_NEUTRAL_UNDERLYING_PRICE"));
    }
}
