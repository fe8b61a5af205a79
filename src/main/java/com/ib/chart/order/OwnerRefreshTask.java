package com.ib.chart.order;

/**
 * A deferred job that refreshes the panel only while its owner still reports a pending refresh,
 * unless skipChecks is set.
 */
class OwnerRefreshTask implements Runnable {
  final ChartOrderPanel order;
  
  OwnerRefreshTask(ChartOrderPanel order) { this.order = order; }
  
  public void run() {
    if (!ChartOrderPanel.skipChecks)
      if (!ChartOrderPanel.getOwner(this.order).isRefreshPending())
        return;  
	order.refresh();
  }
}
