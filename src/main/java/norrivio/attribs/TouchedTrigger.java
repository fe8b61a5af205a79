package norrivio.attribs;

import feature.selector.TradingFeatures;
import norrivio.BooleanAttribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTag;

/**
 * Order attribute: the order triggers when the price touches its trigger price.
 */
public class TouchedTrigger extends BooleanAttribute {
    public static final TouchedTrigger INSTANCE = new TouchedTrigger();

    public TouchedTrigger() {
        // This is a plain flag; no trigger price is held here.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("TOUCHED_TRIGGER"));
    }
}
