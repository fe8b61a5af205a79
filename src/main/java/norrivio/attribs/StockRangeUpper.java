package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.DoubleAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Price order attribute: the upper bound of the underlying's range of a pegged order.
 */
public class StockRangeUpper extends DoubleAttribute {
    public static final StockRangeUpper INSTANCE = new StockRangeUpper();

    public StockRangeUpper() {
        // Nothing keeps it above StockRangeLower; the two bounds are separate attributes.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("STOCK_RANGE_UPPER"));
    }
}
