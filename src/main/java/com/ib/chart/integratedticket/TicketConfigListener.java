package com.ib.chart.integratedticket;

import trader.configuration.ConfigListener;

/**
 * A change of the chart configuration refreshes the ticket's chart, while it has one.
 */
class TicketConfigListener implements ConfigListener {
  private final IntegratedTicketWindow window;

  TicketConfigListener(IntegratedTicketWindow window) {
    this.window = window;
  }

  @Override
  public void onConfigChanged() {
    // A ticket without a chart, or one already closed, ignores config changes.
    if (this.window.hasChartPanel() && !this.window.isDisposed()) {
      this.window.onRefreshAll();
    }
  }
}
