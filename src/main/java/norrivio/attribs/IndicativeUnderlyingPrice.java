package norrivio.attribs;

import feature.selector.TradingFeatures;
import norrivio.DoubleAttribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTag;

/**
 * Order attribute: the underlying price the order was priced against, for display only.
 */
public class IndicativeUnderlyingPrice extends DoubleAttribute {
    public static final IndicativeUnderlyingPrice INSTANCE = new IndicativeUnderlyingPrice();

    public IndicativeUnderlyingPrice() {
        // Shown only with the volatilityTrading feature, like the delta-neutral prices.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.volatilityTrading, -1, "", new ActionTag("INDICATIVE_UNDERLYING_PRICE"));
    }
}
