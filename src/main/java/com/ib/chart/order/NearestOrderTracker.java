package com.ib.chart.order;

/**
 * An OrderSelector that finds, among the offered chart orders, the one whose distanceTo the given
 * price and spread is smallest. With skipChecks clear, an order is considered only if it is
 * active. An order whose distance is Double.MAX_VALUE is ignored. getBest returns null until some
 * order qualifies.
 */
class NearestOrderTracker implements OrderSelector {
  public ChartOrder getBest() { return this.best; }
  
  private double bestDistance = Double.MAX_VALUE;
  
  private final double price;
  
  private final double spread;
  
  private final long timestamp;
  
  private ChartOrder best;
  
  public NearestOrderTracker(double price, double spread, long timestamp) {
    this.price = price;
    this.spread = spread;
    this.timestamp = timestamp;
  }
  
  public void offer(ChartOrder order) {
boolean skip = ChartOrderPanel.skipChecks;
    boolean flag = order.isActive();
    if (!skip) {
      if (!flag)
        return; 
      flag = order.hasNoTimeRange();
    }
    // Orders with a time range only count when it covers the timestamp.
    if (!flag) {
      long dt = order.getStartTime();
      if (!skip) {
        if (dt > this.timestamp)
          return; 
        long t = order.getEndTime();
        if (t < this.timestamp)
          return;
      } else if (dt < this.timestamp)
        return;
    }
    double d = order.distanceTo(this.price, this.spread);
    if (d == Double.MAX_VALUE)
      return; 
    if (skip)
      this.bestDistance = d;
    else if (this.best == null || this.bestDistance > d) {
      this.best = order;
      this.bestDistance = d;
    } 
  }
}
