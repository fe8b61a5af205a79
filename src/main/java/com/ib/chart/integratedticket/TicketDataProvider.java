/*
 * Supplies the contract currently set on the owning window's ticket frame, or null when that frame
 * is missing and the shared state is zero.
 */
package com.ib.chart.integratedticket;

import feature.integratedticket.TicketWindow;

import jclient.Contract2;

import trader.common.ContractProvider;

class TicketDataProvider
implements ContractProvider {
  final IntegratedTicketWindow window;

  TicketDataProvider(IntegratedTicketWindow integratedTicketWindow) {
    this.window = integratedTicketWindow;
  }

  @Override
  public Contract2 getSelectedData() {
    TicketWindow chartWindow = IntegratedTicketWindow.chartWindowOf(this.window);
    if (IntegratedTicketWindow.controlState == 0 && chartWindow == null) {
      return null;
    }
    return IntegratedTicketWindow.chartWindowOf(this.window).getContract();
  }
}
