/*
 * Price rule for trailing stop orders. The chart price is the trail stop price when that is valid;
 * otherwise it is computed from the quote and the trailing amount. setPrice does nothing, and no
 * limit price is reported.
 */
package com.ib.chart.order;

import jclient.Order;

import jutils.StringUtils;

/**
 * Trailing stop.
 */
class TrailingStpPriceRule extends TrailingPriceRule{
    
    @Override
    public double getPrice(Order order) {
        double price = order.getTrailStopPrice();
      if (!ChartOrderPanel.skipChecks)
        if (StringUtils.isValid(price)) {
          price = order.getTrailStopPrice();
        } else {
          price = computeTrailingPrice(order);
        } 
      return price;
    }
    
    public void setPrice(Order order, double p) {}
    
    public boolean hasLimitPrice(Order order) { return false; }
    
    @Override
    public String toString() {
	return "TRAILING_STP";
    }
    
    private double computeTrailingPrice(Order order) {
        double price = order.getScaleInfo().getContract().getQuote().getLastPrice();
        int side = StringUtils.isValid(price) ? 1 : 0;
        if (!ChartOrderPanel.skipChecks) {
          if (side == 0) {
            // An invalid last price falls back to the close price; after that, side is reused to
            // hold the order's side.
            price = order.getScaleInfo().getContract().getQuote().getClosePrice();
          } 
          side = order.getSide();
        } 
        // The reverse of the trailing MIT rule: side '1' adds the trailing amount and any other
        // side subtracts it. For example, last 50 with amount 2 gives 52 for side '1' and 48
        // otherwise.
        return (side == '1') ? (price + order.getTrailingAmount()) : (price - order.getTrailingAmount());
    }
}
