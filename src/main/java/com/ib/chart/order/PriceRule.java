package com.ib.chart.order;

import jclient.FixOrder;
import jclient.Order;

import jutils.StringUtils;

/**
 * How a chart order reads and writes the price its line stands for (limit, stop, trailing ...),
 * chosen by order type in OrderPriceRules.
 */
interface PriceRule {

    double getPrice(Order order);

    void setPrice(Order order, double p);

    boolean hasLimitPrice(Order order);

    /** The value that stands for "no limit" at the scale level. */
    double noLimitPrice(Order order, FixOrder.ScalePriceType priceType);

    void applyOrderPrice(Order order, double price, FixOrder.ScalePriceType priceType, boolean justSetIt);

    /** True when the order has a valid price under this rule, so its line can be drawn. */
    default boolean isApplicable(Order order) {
        // An order whose price under this rule is not valid by StringUtils.isValid gets no line.
        return StringUtils.isValid(getPrice(order));
    }

    /** Moves one level (top, bottom or starting) of a scale order to the price. */
    default void setScalePrice(Order order, double price, FixOrder.ScalePriceType priceType, boolean wrap) {
        // By default a scale level is set the same way as the order price, with wrap passed on as
        // justSetIt.
        applyOrderPrice(order, price, priceType, wrap);
    }
}
