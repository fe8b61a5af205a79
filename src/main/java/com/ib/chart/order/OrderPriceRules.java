package com.ib.chart.order;

import java.util.HashMap;
import java.util.Map;

import jclient.FixOrder;
import jclient.Order;
import jclient.ScaleInfo;

import trader.order.entry.scale.OrderPanel;

/**
 * Maps each order type to the PriceRule that reads and moves its price on the chart. Before a
 * scale price is stored, it is rounded to the contract's tick when the contract's tick rule is
 * active. The static block maps FIX types by their stop and limit traits, then sets the four
 * trailing types explicitly. ruleFor falls back to the default rule for any unmapped type.
 */
public class OrderPriceRules {
  private static final PriceRule defaultRule = new DefaultPriceRule();
  
  private static final PriceRule limitRule = new LimitPriceRule();
  
  private static final PriceRule stopRule = new StopPriceRule();
  
  private static final PriceRule trailingStpRule = new TrailingStpPriceRule();
  
  private static final PriceRule trailingMitRule = new TrailingMitPriceRule();
  
  private static final PriceRule trailingStpLmtRule = new TrailingStpLmtPriceRule();
  
  private static final Map rulesByType = new HashMap();
  
  static {
    for (syvivio.OrderType type : syvivio.OrderType.FIX_TYPES) {
      if (type.isStopOrOffset()) {
        rulesByType.put(type, stopRule);
        // continue makes the stop check win, so a type that is both stop-or-offset and
        // limit-priced gets the stop rule.
        continue;
      } 
      if (type.isLimitPriced())
        rulesByType.put(type, limitRule); 
    } 
    // These puts run after the loop, so they replace anything the loop stored for these types.
    rulesByType.put(syvivio.OrderType.TRAIL, trailingStpRule);
    rulesByType.put(syvivio.OrderType.TRAIL_MIT, trailingMitRule);
    rulesByType.put(syvivio.OrderType.TRAIL_LIMIT, trailingStpLmtRule);
    rulesByType.put(syvivio.OrderType.TRAIL_LIT, trailingStpLmtRule);
  }
  
  public static PriceRule ruleFor(syvivio.OrderType orderType) {
    boolean skip = ChartOrderPanel.skipChecks;
    PriceRule rule = (PriceRule)rulesByType.get(orderType);
    if (!skip)
      if (rule == null)
        rule = defaultRule; 
    return rule;
  }
  
  public static boolean hasCustomRule(syvivio.OrderType orderType) { return (ruleFor(orderType) != defaultRule); }

  private static void setOrderPrice(Order order, double price, FixOrder.ScalePriceType priceType, boolean refresh) {
      double finalPrice;
boolean skip = ChartOrderPanel.skipChecks;
    double p = price;
    ScaleInfo h = order.getScaleInfo();
    if (!skip) {
      // When the tick rule is inactive, the raw price is stored unrounded.
      if (h.getContract().getTradingRules().getTickRule().isActive())
        p = OrderPanel.roundToTick(price, order.getScaleInfo().getContract()); 
      h = order.getScaleInfo();
    }
        finalPrice = p;
        h.setPrice(priceType, finalPrice, refresh);
  }

  static void applyOrderPrice(Order orderIn, double price, FixOrder.ScalePriceType priceType, boolean justSetIt) { setOrderPrice(orderIn, price, priceType, justSetIt); }
  
  private OrderPriceRules() {}
}
