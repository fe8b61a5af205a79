package norrivio.attribs.holder;

import feature.selector.TradingFeatures;
import norrivio.Attribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTags;

/**
 * Order attribute: the order type an order is adjusted to once its trigger is hit.
 */
public class AdjustedOrderTypeHolder extends Attribute {
    public static final AdjustedOrderTypeHolder INSTANCE = new AdjustedOrderTypeHolder();

    public AdjustedOrderTypeHolder() {
        // Labelled with the shared ADJUSTED_ORDER tag. The type is one of AttributeHolder.ALL.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", ActionTags.ADJUSTED_ORDER);
    }
}
