package com.ib.chart.order;

import jclient.FixOrder;
import jclient.Order;

/**
 * Order types without a rule of their own (market orders and the like): the line stands for the
 * limit price when the order has a valid one; there is no limit to keep.
 */
class DefaultPriceRule implements PriceRule {
    public double getPrice(Order order) { return order.getLimitPrice(); }

    public void setPrice(Order order, double p) { order.setLimitPrice(p); }

    /**
     * Always false, even though the line is drawn at the limit price.
     */
    public boolean hasLimitPrice(Order order) { return false; }

    /**
     * Always Double.MAX_VALUE, whatever the order or scale level.
     */
    public double noLimitPrice(Order order, FixOrder.ScalePriceType priceType) { return Double.MAX_VALUE; }

    /**
     * Price changes go through the same shared rule as limit orders.
     */
    public void applyOrderPrice(Order order, double price, FixOrder.ScalePriceType priceType, boolean justSetIt)
    { OrderPriceRules.applyOrderPrice(order, price, priceType, justSetIt); }

    public String toString() { return "DEFAULT"; }
}
