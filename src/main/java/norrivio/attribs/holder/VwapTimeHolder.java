package norrivio.attribs.holder;

import feature.selector.TradingFeatures;
import norrivio.Attribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTag;

/**
 * Order attribute: the time window of a VWAP order.
 */
public class VwapTimeHolder extends Attribute {
    public static final VwapTimeHolder INSTANCE = new VwapTimeHolder();

    public VwapTimeHolder() {
        // Tied to the vwap feature, where the size and time-in-force holders use standard. A new
        // tag is made for each instance.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.vwap, -1, "", new ActionTag("VWAP_TIME"));
    }
}
