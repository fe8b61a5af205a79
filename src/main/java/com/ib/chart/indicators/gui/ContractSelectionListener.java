package com.ib.chart.indicators.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Another contract was picked for the indicator: the sources of its graph are listed again.
 */
class ContractSelectionListener implements ActionListener {
  private final IndicatorSourcePanel panel;

  ContractSelectionListener(IndicatorSourcePanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    // The list is rebuilt on every action, even when the same contract is picked again.
    IndicatorSourcePanel.refreshSourcesOf(panel);
  }
}
