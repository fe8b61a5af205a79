/*
 * A chart panel embedded in an integrated ticket. The chart's own title is hidden, and the symbol
 * name also goes to the window's title holder. Messages and trade hotkeys come from the
 * IntegratedTicketWindow, while printing, image saving, time-and-sales and index comparison do
 * nothing. Graph-key resets set live mode from the primary graph's data settings, and redraws and
 * pending-request checks relayout the host window.
 */
package com.ib.chart.integratedticket;

import com.ib.chart.ChartWindow2;
import com.ib.chart.gui.AbstractChartPanel;
import com.ib.chart.gui.ChartTitleHolder;

import feature.configure.plugins.generic.ConfigurationNode;
import feature.group.GroupEntry;
import feature.mdbuttons.Toolbar;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JFrame;

import cybezo.hotkey.HotkeyProvider;

import pelbetec.selection.SelectionModel;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import trader.common.ContractProvider;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

public class TicketChartPanel
extends AbstractChartPanel {
  private final HotkeyHandler handler;
  private final SelectionModel selection;
  /**
   * Package classes reach the handler and selection fields through the static accessors at the
   * end.
   */
  private final HotkeyProvider hotkeyProvider = new TicketHotkeyProvider(this);

  public TicketChartPanel(TwsChartSettings chartSettings, ChartWindow2 chartWindow, HotkeyHandler hotkeyHandler, SelectionModel selectionProvider, Toolbar toolbar, ContractProvider contractProvider) {
    super(chartSettings, chartWindow, toolbar, contractProvider);
    this.handler = hotkeyHandler;
    this.selection = selectionProvider;
    this.getChart().setTitleVisible(false);
    this.add((Component)this.getChartComponent(), "Center");
    // Registered after the chart component is added, so the inherited settingsObserver follows
    // changes to the graph settings map.
    this.getGraphSettingsMap().addObserver(this.settingsObserver);
  }

  @Override
  protected HotkeyProvider getHotkeyHandler() {
    return this.hotkeyProvider;
  }

  public boolean isFalse() {
    return false;
  }

  /**
   * The ticket chart offers no time-and-sales display, so this and the print, image and
   * time-and-sales actions are left empty.
   */
  @Override
  protected void clearTimeSalesDisplay() {
  }

  @Override
  public void onPrint() {
  }

  @Override
  public void onSaveImage() {
  }

  @Override
  public void onTimeSales() {
  }

  @Override
  public GroupEntry getTimeSales(long eventTime) {
    // No time-and-sales entry exists, so callers get null for any event time.
    return null;
  }

  /**
   * With zero state, this returns early once destroyed or when the window has no title holder;
   * otherwise the display name goes to both the chart and the holder.
   */
  @Override
  public void reset() {
    if (IntegratedTicketWindow.controlState == 0) {
      if (this.isDestroyed()) {
        return;
      }
    }
    String symbol = this.getChartData().getSettings().getDisplayName();
    this.getChart().setTitle(symbol);
    ChartTitleHolder holder = this.getChartWindow().getTitleHolder();
    if (IntegratedTicketWindow.controlState == 0) {
      if (holder == null) {
        return;
      }
      holder = this.getChartWindow().getTitleHolder();
    }
    holder.setTitle(symbol);
  }

  @Override
  protected void resetGraphKeys() {
    super.resetGraphKeys();
    // Only the first graph key matters, and only when its settings are primary.
    if (IntegratedTicketWindow.controlState == 0) {
      if (this.getGraphKeys().size() == 0) {
        return;
      }
    }
    GraphKey firstGraphKey = (GraphKey)this.getGraphKeys().get(0);
    TwsGraphSettings graphSettings = this.getGraphSettingsMap().get(firstGraphKey);
    if (!graphSettings.isPrimary()) {
      return;
    }
    // With zero state, live is the opposite of historical: a historical primary graph sets live
    // false and a non-historical one sets it true; the toolbar is then refreshed.
    boolean live = graphSettings.getDataSettings().isHistorical();
    if (IntegratedTicketWindow.controlState == 0) {
      live = !live;
    }
    this.setLive(live);
    this.getChartWindow().updateToolBar();
  }

  @Override
  public void redraw() {
    // After the base redraw, the ticket window readjusts its split layout.
    super.redraw();
    ((IntegratedTicketWindow)this.getChartWindow()).refreshWindow();
  }

  @Override
  public boolean isPrintable() {
    return true;
  }

  @Override
  public void onConfigure() {
    this.openConfiguration(ConfigurationNode.CHARTS, ActionTags.CHART_CONFIG.getKey());
  }

  @Override
  public void onCompareToIndex() {
  }

  @Override
  public void onRefreshAll() {
    if (IntegratedTicketWindow.controlState == 0) {
      if (this.isDestroyed()) {
        return;
      }
    }
    super.onRefreshAll();
  }

  @Override
  protected void checkPendingRequests() {
    super.checkPendingRequests();
    // Invalidates, validates and repaints the whole host frame so any layout changes from the base
    // check appear.
    JFrame frame = this.getChartWindow().getFrame();
    frame.invalidate();
    frame.validate();
    frame.repaint();
  }

  @Override
  public HotkeyHandler getTradeHotkeys() {
    // Trade hotkeys come from the ticket frame through the window, not from the handler field.
    return ((IntegratedTicketWindow)this.getChartWindow()).getHotkeyHandler();
  }

  @Override
  public void showMessage(String message, Color color) {
    ((IntegratedTicketWindow)this.getChartWindow()).showMessage(message, color);
  }

  static HotkeyHandler handlerOf(TicketChartPanel ticketChartPanel) {
    return ticketChartPanel.handler;
  }

  static SelectionModel selectionOf(TicketChartPanel ticketChartPanel) {
    return ticketChartPanel.selection;
  }
}
