package com.ib.chart.integratedticket;

/**
 * The last steps of IntegratedTicketWindow.initChart, run once the event thread has laid the new
 * chart out: the chart toolbar as configured, the chart menu enabled, the split layout adjusted.
 */
class DeferredChartInit implements Runnable {
  private final IntegratedTicketWindow window;

  DeferredChartInit(IntegratedTicketWindow window) {
    this.window = window;
  }

  @Override
  public void run() {
    // The ticket may have closed, or dropped its chart, before this ran; then none of the steps
    // are done.
    if (this.window.isDisposed() || !this.window.hasChartPanel()) {
      return;
    }
    this.window.setChartToolbarShown(this.window.getChartWindowConfig().isChartToolbarShown());
    IntegratedTicketWindow.chartWindowOf(this.window).setMenuEnabled(true);
    this.window.refreshWindow();
  }
}
