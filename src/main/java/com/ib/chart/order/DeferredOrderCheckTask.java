package com.ib.chart.order;

import jclient.Order;

/**
 * Runs ChartOrderPanel.checkOrder for one order on the owner's panel. With skipChecks clear, it
 * refreshes that panel only when the check returns true and force is false.
 */
class DeferredOrderCheckTask implements Runnable {
  final OrderChartHolder owner;
  
  final Order order;
  
  final boolean force;
  
  DeferredOrderCheckTask(OrderChartHolder owner, Order order, boolean force) {
    this.owner = owner;
    this.order = order;
    this.force = force;
  }
  
  public void run() {
    boolean skip = ChartOrderPanel.skipChecks;
    boolean apply = ChartOrderPanel.checkOrder(this.owner.panel, this.order, false, false);
    if (!skip) {
      if (!apply)
        return; 
      apply = this.force;
    }
    if (apply)
      return;
    this.owner.panel.refresh();
  }
}
