package com.ib.chart.integratedticket;

import cybezo.hotkey.HotkeyProvider;

import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;

/**
 * The hotkeys of a ticket's chart are the ticket's hotkeys, acting on the ticket's selection.
 */
class TicketHotkeyProvider implements HotkeyProvider {
  /**
   * The handler and selection are read from the panel on each call, not cached here.
   */
  private final TicketChartPanel panel;

  TicketHotkeyProvider(TicketChartPanel panel) {
    this.panel = panel;
  }

  @Override
  public HotkeyHandler getHotkeyHandler() {
    return TicketChartPanel.handlerOf(this.panel);
  }

  @Override
  public SelectionProvider getSelectionProvider() {
    SelectionModel selection = TicketChartPanel.selectionOf(this.panel);
    // A selection model that is not also a provider gives the empty provider, never null.
    return selection instanceof SelectionProvider ? (SelectionProvider)selection : SelectionProvider.EMPTY;
  }
}
