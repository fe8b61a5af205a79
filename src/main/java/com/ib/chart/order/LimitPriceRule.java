package com.ib.chart.order;

import jclient.FixOrder;
import jclient.Order;

/**
 * Limit priced orders: the line stands for the limit price.
 */
class LimitPriceRule implements PriceRule {
    public double getPrice(Order order) { return order.getLimitPrice(); }

    public void setPrice(Order order, double p) { order.setLimitPrice(p); }

    /**
     * Always true: every order given this rule counts as having a limit price.
     */
    public boolean hasLimitPrice(Order order) { return true; }

    /**
     * The same as the default rule: Double.MAX_VALUE for any order and level.
     */
    public double noLimitPrice(Order order, FixOrder.ScalePriceType priceType) { return Double.MAX_VALUE; }

    public void applyOrderPrice(Order order, double price, FixOrder.ScalePriceType priceType, boolean justSetIt)
    { OrderPriceRules.applyOrderPrice(order, price, priceType, justSetIt); }

    public String toString() { return "LMT"; }
}
