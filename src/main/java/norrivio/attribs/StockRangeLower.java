package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.DoubleAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Price order attribute: the lower bound of the underlying's range of a pegged order.
 */
public class StockRangeLower extends DoubleAttribute {
    public static final StockRangeLower INSTANCE = new StockRangeLower();

    public StockRangeLower() {
        // Nothing keeps it below StockRangeUpper; the two bounds are separate attributes.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("STOCK_RANGE_LOWER"));
    }
}
