package norrivio.attribs.holder;

import feature.selector.TradingFeatures;
import norrivio.Attribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTags;

/**
 * Order attribute: the size of an order.
 */
public class SizeHolder extends Attribute {
    /**
     * Shared instance; the constructor stays public, so further instances can still be made.
     */
    public static final SizeHolder INSTANCE = new SizeHolder();

    public SizeHolder() {
        // Same arguments as TIFHolder's, apart from the tag.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", ActionTags.SIZE);
    }
}
