/*
 * A ticket-chart toolbar whose visibility update also shows or hides its panel and relayouts the
 * window's center panel.
 */
package com.ib.chart.integratedticket;

import feature.mdbuttons.Toolbar;

import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Contract2;

class TicketToolbar
extends Toolbar {
  final IntegratedTicketWindow window;

  TicketToolbar(IntegratedTicketWindow integratedTicketWindow, boolean compact, boolean floating) {
    super(compact, floating);
    this.window = integratedTicketWindow;
  }

  @Override
  public void updateVisibility(Contract2 selectedContract) {
    // With zero state, everything is skipped once the window is disposed.
    if (IntegratedTicketWindow.controlState == 0) {
      if (this.window.isDisposed()) {
        return;
      }
      super.updateVisibility(selectedContract);
    }
    JPanel toolbarPanel = IntegratedTicketWindow.toolbarOf(this.window).getPanel();
    boolean visible = IntegratedTicketWindow.toolbarOf(this.window).isToolbarEnabled();
    if (IntegratedTicketWindow.controlState == 0) {
      // With zero state, the panel shows only if the toolbar is enabled and the user has not
      // hidden toolbars; for example, enabled but hidden gives false.
      visible = !visible ? false : !AppContext.getInstance().getUserSettings().getToolbarPreferences().isToolbarHidden();
    }
    toolbarPanel.setVisible(visible);
    if (IntegratedTicketWindow.controlState == 0) {
      if (IntegratedTicketWindow.centerPanelOf(this.window) == null) {
        return;
      }
      IntegratedTicketWindow.centerPanelOf(this.window).revalidate();
    }
    IntegratedTicketWindow.centerPanelOf(this.window).repaint();
  }
}
