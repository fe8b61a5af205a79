package com.ib.chart.order;

import jclient.FixOrder;
import jclient.Order;

import trader.common.ScannerLayoutKind;

/**
 * Price rule for stop-type orders. It reads and moves the stop price, always reports a limit price
 * as present, returns Double.MAX_VALUE as its no-limit value, and passes rounding and storing of
 * scale prices to OrderPriceRules.
 */
class StopPriceRule implements PriceRule {
    public double getPrice(Order order) { return order.getStopPrice(); }
    
    public void setPrice(Order order, double p) {
      // A stop limit keeps its limit offset when the stop price moves.
      if (!ChartOrderPanel.skipChecks)
        if (ScannerLayoutKind.isStopLimit(order.getOrderType())) {
          // For example, a stop moved from 100 to 102 with a limit of 101 gives a delta of 2 and a
          // new limit of 103. This step must run before setStopPrice, because delta reads the old
          // stop.
          double delta = p - order.getStopPrice();
          order.setLimitPrice(order.getLimitPrice() + delta);
        }  
      order.setStopPrice(p);
    }
    
    public boolean hasLimitPrice(Order order) { return true; }
    
    public double noLimitPrice(Order order, FixOrder.ScalePriceType priceType) { return Double.MAX_VALUE; }
    
    public void applyOrderPrice(Order order,
                                double price,
                                FixOrder.ScalePriceType priceType,
                                boolean justSetIt)
    { OrderPriceRules.applyOrderPrice(order, price, priceType, justSetIt); }

    public String toString() { return "STP"; }
  }
