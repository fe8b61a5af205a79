package com.ib.chart.order;

/**
 * A deferred job that shows the panel's order plot, doing nothing when there is no plot and
 * skipChecks is clear.
 */
class ShowOrderPanelTask implements Runnable {
  final ChartOrderPanel order;
  
  ShowOrderPanelTask(ChartOrderPanel order) { this.order = order; }
  
  public void run() {
    if (!ChartOrderPanel.skipChecks)
      if (ChartOrderPanel.getOrderPlot(this.order) == null)
        return;  
    ChartOrderPanel.getOrderPlot(this.order).setPlotVisible(true);
  }
}
