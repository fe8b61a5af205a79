/*
 * Price rule for trailing market-if-touched orders. The chart price is the trail trigger price
 * when that is valid; otherwise it is computed from the quote and the trailing amount. setPrice
 * does nothing, and no limit price is reported.
 */
package com.ib.chart.order;

import jclient.Order;

import jutils.StringUtils;

/**
 * Trailing MIT.
 */
class TrailingMitPriceRule extends TrailingPriceRule {

    @Override
    public double getPrice(Order order) {
      double price = order.getTrailTriggerPrice();
      if (!ChartOrderPanel.skipChecks)
        if (StringUtils.isValid(price)) {
          price = order.getTrailTriggerPrice();
        } else {
          price = computeTrailingPrice(order);
        }  
      return price;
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
        // Side '1' puts the price below the quote by the trailing amount, and any other side puts
        // it above. For example, last 50 with amount 2 gives 48 for side '1' and 52 otherwise.
        return (side == '1') ? (price - order.getTrailingAmount()) : (price + order.getTrailingAmount());
    }

    public void setPrice(Order order, double p) {}

    public boolean hasLimitPrice(Order order) { return false; }

    @Override
    public String toString() {
	return "TRAILING_MIT";
    }
}
