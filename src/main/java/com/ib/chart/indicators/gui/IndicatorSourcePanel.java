/*
 * A two-column Swing panel for choosing a contract among the chart's graph keys and a data source
 * for it. Sources come from AppState for the source type of the selected contract's graph
 * settings. A default source is picked automatically until an explicit choice or a colors change
 * marks one chosen. The static markSourceChosenOf and refreshSourcesOf let other classes in the
 * package run the private steps.
 */
package com.ib.chart.indicators.gui;

import com.ib.chart.gui.ChartView;
import com.ib.support.indicator.Colors;

import solleza.settings.AppState;
import solleza.settings.TimeSettings;

import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

public class IndicatorSourcePanel
extends JPanel {
  private final TwsChartSettings contractSettings;
  private final boolean contractFixed;
  private final JLabel contractLabel = new JLabel(Language.get("Contract"));
  private final JLabel sourceLabel = new JLabel(Language.get("Source"));
  private final JComboBox contractCombo = new JComboBox();
  private final JComboBox sourceCombo = new JComboBox();
  private final ActionListener sourceListener = new SourceSelectionListener(this);
  /**
   * Once set, refreshSources keeps the current selection instead of applying a default.
   */
  private boolean sourceChosen;
  /**
   * Read by both panels in this package and incremented by IndicatorPriceInputPanel; many branches
   * act only while it is zero.
   */
  public static int controlState;

  public JComboBox getContractCombo() {
    return this.contractCombo;
  }

  public IndicatorSourcePanel(ChartView chart, TwsChartSettings contractSettings, TwsGraphSettings indicatorSettings, boolean isSymbol) {
    super(new GridLayout(0, 2, 5, 0));
    int state = controlState;
    this.contractSettings = contractSettings;
    this.contractFixed = isSymbol;
    // Adds each graph key's name; with nonzero state only the first is added.
    Iterator iterator = chart.getGraphKeys().iterator();
    while (iterator.hasNext()) {
      GraphKey graphKey = (GraphKey) iterator.next();
      this.contractCombo.addItem(graphKey.getName());
      if (state != 0) break;
    }
    // With zero state on a non-symbol panel, the stored contract is preselected and the combo is
    // locked; otherwise ContractSelectionListener handles contract changes.
    if (state == 0 && !this.contractFixed) {
      String selectedSymbol = indicatorSettings == null ? null : indicatorSettings.getContractName();
      if (selectedSymbol != null) {
        this.contractCombo.setSelectedItem(selectedSymbol);
      }
      this.contractCombo.setEnabled(false);
    } else {
      this.contractCombo.addActionListener(new ContractSelectionListener(this));
    }
    // Symbol panels get a default source through refreshSources; otherwise the stored input source
    // is reselected directly.
    if (state != 0 || this.contractFixed) {
      this.refreshSources();
    } else {
      this.populateSources();
      if (indicatorSettings != null) {
        this.sourceCombo.setSelectedItem(indicatorSettings.getInputSource());
      }
    }
    this.add(this.contractLabel);
    this.add(this.contractCombo);
    this.add(this.sourceLabel);
    this.add(this.sourceCombo);
  }

  private void populateSources() {
    this.sourceCombo.removeAllItems();
    if (controlState == 0) {
      if (this.contractSettings == null) {
        return;
      }
    }
    // The source list depends on the source type of the selected contract's graph settings.
    List<TimeSettings> sources = (List<TimeSettings>) AppState.getSources(this.getSettings().getSourceType());
    for (TimeSettings source : sources) {
      this.sourceCombo.addItem(source);
      if (controlState != 0) break;
    }
  }

  public TwsGraphSettings getSettings() {
    String contract = this.getContract();
    return this.contractSettings.getGraphSettings().get(contract);
  }

  public TimeSettings getSource() {
    return (TimeSettings)this.sourceCombo.getSelectedItem();
  }

  private String getContract() {
    return (String)this.contractCombo.getSelectedItem();
  }

  private void markSourceChosen() {
    this.sourceChosen = true;
  }

  /**
   * Repopulates with sourceListener detached, so the items and default chosen here do not reach
   * it; the listener is reattached at the end.
   */
  private void refreshSources() {
    this.sourceCombo.removeActionListener(this.sourceListener);
    this.populateSources();
    // Example: with three sources and nothing chosen yet, settings that are not default-source
    // select ALTERNATE_SOURCE; a single source is left as is.
    if (controlState == 0 && !this.sourceChosen && this.sourceCombo.getModel().getSize() > 1) {
      TwsGraphSettings settings = this.getSettings();
      if (!settings.isDefaultSource()) {
        this.sourceCombo.setSelectedItem((Object)AppState.ALTERNATE_SOURCE);
      } else {
        this.sourceCombo.setSelectedItem((Object)AppState.DEFAULT_SOURCE);
      }
    }
    this.sourceCombo.addActionListener(this.sourceListener);
  }

  /**
   * With zero state, ALTERNATE colors select the alternate source and any other value selects the
   * default; sourceChosen is then set so later refreshes keep that choice.
   */
  public void onColorsChanged(Colors colors) {
    TimeSettings selectedSource = AppState.DEFAULT_SOURCE;
    if (controlState == 0) {
      if (colors == Colors.ALTERNATE) {
        selectedSource = AppState.ALTERNATE_SOURCE;
      }
      this.sourceCombo.setSelectedItem((Object)selectedSource);
      this.sourceChosen = true;
    }
  }

  public void setSourceEnabled(boolean enabled) {
    this.sourceCombo.setEnabled(enabled);
    this.sourceLabel.setEnabled(enabled);
  }

  /**
   * A static bridge that lets other package classes run the private markSourceChosen.
   */
  static void markSourceChosenOf(IndicatorSourcePanel indicatorSourcePanel) {
    indicatorSourcePanel.markSourceChosen();
  }

  static void refreshSourcesOf(IndicatorSourcePanel indicatorSourcePanel) {
    indicatorSourcePanel.refreshSources();
  }
}
