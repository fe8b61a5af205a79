package norrivio.attribs.holder;

import feature.selector.TradingFeatures;
import norrivio.Attribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTags;

/**
 * Order attribute: the date and time a good-till-date order expires.
 */
public class ExpireDateTimeHolder extends Attribute {
    public static final ExpireDateTimeHolder INSTANCE = new ExpireDateTimeHolder();

    public ExpireDateTimeHolder() {
        // Labelled with the shared EXPIRATION_DATE tag. The type is one of AttributeHolder.ALL.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", ActionTags.EXPIRATION_DATE);
    }
}
