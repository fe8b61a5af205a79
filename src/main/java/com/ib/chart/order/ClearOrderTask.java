package com.ib.chart.order;

/**
 * A deferred job that clears the panel's order view, doing nothing if the panel is already
 * disposed and skipChecks is clear.
 */
class ClearOrderTask implements Runnable {
  final ChartOrderPanel order;
  
  ClearOrderTask(ChartOrderPanel order) { this.order = order; }
  
  public void run() {
        if (!ChartOrderPanel.skipChecks)
      if (ChartOrderPanel.isDisposed(this.order))
        return;  
    ChartOrderPanel.getOrderView(this.order).clearOrder();
  }
}
