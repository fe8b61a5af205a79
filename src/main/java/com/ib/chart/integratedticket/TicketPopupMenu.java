package com.ib.chart.integratedticket;

import com.ib.chart.action.ChartActions;
import com.ib.chart.charting.gui.ChartPopupMenuBase;

/**
 * The right-click menu of a ticket's chart: the commands of the ticket's chart menu.
 */
class TicketPopupMenu extends ChartPopupMenuBase {
  private static final long serialVersionUID = 1L;

  private final IntegratedTicketWindow window;

  TicketPopupMenu(IntegratedTicketWindow window) {
    super(window, true);
    this.window = window;
    initItem();
  }

  @Override
  protected void rebuildMenu() {
    // The menu is built from scratch each time, so items are never added twice.
    removeAll();
    ChartActions actions = this.window.getActions();
    add(actions.getChartParametersAction());
    // The crosshair is an on/off command, so it is shown as a check box item.
    add(ChartActions.toCheckBoxItem(actions.getCrosshairAction()));
    add(actions.getGoToNowAction());
    add(actions.getZoomInAction());
    add(actions.getZoomOutAction());
    addSeparator();
    add(actions.getUndoAction());
    add(actions.getRedoAction());
    add(actions.getRefreshAction());
    addSeparator();
    // Marker removal has its own group, set apart from the chart navigation and history commands.
    add(actions.getRemoveMarkerAction());
    add(actions.getRemoveAllMarkersAction());
    addSeparator();
    add(actions.getConfigureAction());
  }
}
