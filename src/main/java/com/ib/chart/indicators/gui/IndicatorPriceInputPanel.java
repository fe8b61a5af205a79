/*
 * A two-column Swing row for picking an indicator's price input, filled by IndicatorPriceInput and
 * written back by index through saveTo. Its layout depends on the static controlState shared with
 * IndicatorSourcePanel.
 */
package com.ib.chart.indicators.gui;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import belvalio.chart.TwsGraphSettings;

import trader.alert.data.enums.IndicatorPriceInput;

import obtator.jutils.AppFlags;

public class IndicatorPriceInputPanel
extends JPanel {
  private final JLabel priceLabel = new JLabel(Language.get("Input_Price"));
  private final JComboBox priceCombo = new JComboBox();

  public IndicatorPriceInputPanel(TwsGraphSettings indicatorSettings, boolean customize) {
    super(new GridLayout(0, 2, 5, 0));
    int state = IndicatorSourcePanel.controlState;
    IndicatorPriceInput.populate(this.priceCombo);
    // With zero state, stored settings preselect the combo unless customizing, and the row is laid
    // out visible.
    if (state == 0) {
      if (!customize && indicatorSettings != null) {
        this.priceCombo.setSelectedIndex(indicatorSettings.getPriceInputIndex());
      }
      this.updateLayout(true);
    }
    // When AppFlags.controlFlag is set, the shared IndicatorSourcePanel.controlState is
    // incremented, which changes later branches in both panels.
    if (AppFlags.controlFlag) {
      ++state;
      IndicatorSourcePanel.controlState = state;
    }
  }

  public void saveTo(TwsGraphSettings graphSettings) {
    graphSettings.setPriceInputIndex(this.priceCombo.getSelectedIndex());
  }

  public void refresh(boolean show) {
    this.updateLayout(show);
  }

  private void updateLayout(boolean show) {
    this.removeAll();
    // With zero state, show false leaves the panel empty and show true adds the label before the
    // combo; with any other state only the combo is added.
    if (IndicatorSourcePanel.controlState == 0) {
      if (!show) {
        return;
      }
      this.add(this.priceLabel);
    }
    this.add(this.priceCombo);
  }
}
