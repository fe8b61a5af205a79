package com.ib.chart.order;

/**
 * A deferred job that refreshes the panel only while its owner still reports a pending check,
 * unless skipChecks is set.
 */
class OwnerCheckTask implements Runnable {
  final ChartOrderPanel order;
  
  OwnerCheckTask(ChartOrderPanel order) { this.order = order; }
  
  public void run() {
    if (!ChartOrderPanel.skipChecks)
      if (!ChartOrderPanel.getOwner(this.order).isCheckPending())
        return;
	order.refresh();
  }
}
