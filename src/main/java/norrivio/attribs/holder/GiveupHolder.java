package norrivio.attribs.holder;

import feature.selector.TradingFeatures;
import norrivio.Attribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTag;

/**
 * Order attribute: the give-up of an order.
 */
public class GiveupHolder extends Attribute {
    public static final GiveupHolder INSTANCE = new GiveupHolder();

    public GiveupHolder() {
        // Has its own GIVEUP tag, not one from ActionTags.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("GIVEUP"));
    }
}
