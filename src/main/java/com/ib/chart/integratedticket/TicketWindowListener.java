package com.ib.chart.integratedticket;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The ticket's chart is destroyed with the ticket window.
 */
class TicketWindowListener extends WindowAdapter {
  private final IntegratedTicketWindow window;

  TicketWindowListener(IntegratedTicketWindow window) {
    this.window = window;
  }

  @Override
  public void windowClosed(WindowEvent e) {
    // Called after the window has been disposed, not when closing starts.
    this.window.destroy();
  }
}
