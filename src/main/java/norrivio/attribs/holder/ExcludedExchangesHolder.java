package norrivio.attribs.holder;

import feature.selector.TradingFeatures;
import norrivio.Attribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTags;

/**
 * Order attribute: the exchanges the order is not routed to.
 */
public class ExcludedExchangesHolder extends Attribute {
    public static final ExcludedExchangesHolder INSTANCE = new ExcludedExchangesHolder();

    public ExcludedExchangesHolder() {
        // Labelled with the shared EXCLUDED tag under the standard feature.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", ActionTags.EXCLUDED);
    }
}
