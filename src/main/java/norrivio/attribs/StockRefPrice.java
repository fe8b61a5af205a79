package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.DoubleAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Price order attribute: the stock reference price of a pegged order.
 */
public class StockRefPrice extends DoubleAttribute {
    public static final StockRefPrice INSTANCE = new StockRefPrice();

    public StockRefPrice() {
        // A plain DoubleAttribute, not a PriceAttribute, so parsing makes no sign check.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("STOCK_REF_PRICE"));
    }
}
