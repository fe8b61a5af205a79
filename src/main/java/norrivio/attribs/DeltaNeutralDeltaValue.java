package norrivio.attribs;

import feature.selector.TradingFeatures;
import norrivio.DoubleAttribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTag;

/**
 * Order attribute: the delta the delta-neutral hedge of a volatility order is sized with.
 */
public class DeltaNeutralDeltaValue extends DoubleAttribute {
    public static final DeltaNeutralDeltaValue INSTANCE = new DeltaNeutralDeltaValue();

    public DeltaNeutralDeltaValue() {
        // Needs the volatilityTrading feature, like the other delta-neutral numbers; the hedge
        // order type needs standard instead.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.volatilityTrading, -1, "", new ActionTag("DELTA_NEUTRAL_DELTA_VALUE"));
    }
}
