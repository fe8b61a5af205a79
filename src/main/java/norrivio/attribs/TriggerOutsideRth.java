package norrivio.attribs;

import feature.selector.TradingFeatures;
import norrivio.BooleanAttribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTag;

/**
 * Order attribute: the order may trigger outside regular trading hours.
 */
public class TriggerOutsideRth extends BooleanAttribute {
    /**
     * One shared instance. The last constructor argument is the label tag, and
     * TradingFeatures.standard is the feature the attribute belongs to.
     */
    public static final TriggerOutsideRth INSTANCE = new TriggerOutsideRth();

    public TriggerOutsideRth() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("TRIGGER_OUTSIDE_RTH"));
    }
}
