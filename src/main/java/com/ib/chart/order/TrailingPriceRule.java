package com.ib.chart.order;

import jclient.FixOrder;
import jclient.Order;

/**
 * Base of the trailing order rules: their price trails the market, and scale levels are applied
 * like those of any order.
 */
abstract class TrailingPriceRule implements PriceRule {

    /**
     * Double.MAX_VALUE is returned as the no-limit value.
     */
    public double noLimitPrice(Order order, FixOrder.ScalePriceType priceType) { return Double.MAX_VALUE; }

    /**
     * Hands the price to the shared OrderPriceRules code, so trailing rules set prices and scale
     * levels the same way as the others.
     */
    public void applyOrderPrice(Order order,
                                double price,
                                FixOrder.ScalePriceType priceType,
                                boolean justSetIt)
    { OrderPriceRules.applyOrderPrice(order, price, priceType, justSetIt); }
}
