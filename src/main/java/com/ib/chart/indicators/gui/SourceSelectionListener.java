package com.ib.chart.indicators.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The user picked a source in the indicator's source combo: the panel keeps it from then on.
 */
class SourceSelectionListener implements ActionListener {
  private final IndicatorSourcePanel panel;

  SourceSelectionListener(IndicatorSourcePanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    // Every action event of the combo marks the source as chosen; the event itself is not
    // inspected.
    IndicatorSourcePanel.markSourceChosenOf(panel);
  }
}
