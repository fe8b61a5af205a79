/*
 * Price rule for trailing stop-limit orders. It reads and moves the stop price, always reports a
 * limit price as present, and reports each real change to ScannerLayoutKind.onPriceChanged.
 */
package com.ib.chart.order;

import jclient.Order;

import jutils.StringUtils;

import trader.common.ScannerLayoutKind;

/**
 * Trailing stop limit.
 */
class TrailingStpLmtPriceRule extends TrailingPriceRule{
    
    @Override
    public double getPrice(Order order) {
        return order.getStopPrice();
    }
    
    public void setPrice(Order order, double p) {
      double oldPrice = order.getStopPrice();
      if (!ChartOrderPanel.skipChecks) {
        // A move smaller than 1e-8 counts as no change, so neither the stored price nor
        // onPriceChanged is touched.
        if (StringUtils.nearlyEqual(oldPrice, p, 1.0E-8D))
          return; 
        oldPrice = order.getStopPrice();
      } 
      order.setStopPrice(p);
      ScannerLayoutKind.onPriceChanged(order, oldPrice, p);  
    }
    
    public boolean hasLimitPrice(Order order) { return true; }
    
    @Override
    public String toString() {
	return "TRAILING_STP_LMT";
    }

}
