package jcolumn.quantity;

import jfa.groups.ListOfAccts;

import jutils.PortfolioSelection;

import talrenex.SelectionListener;

/**
 * The accounts a quantity cell works on, the portfolio selection they came from and the listener
 * told the value computed for them.
 */
class SelectedPortfolios {
  private final ListOfAccts accounts;
  private final PortfolioSelection selection;
  private final SelectionListener listener;

  SelectedPortfolios(ListOfAccts accounts, PortfolioSelection selection, SelectionListener listener) {
    this.accounts = accounts;
    this.selection = selection;
    this.listener = listener;
  }

  ListOfAccts getAccounts() { return accounts; }

  PortfolioSelection toSelection() { return selection; }

  /** Tells the listener the value computed for the selection. */
  void notify(double value) {
    // Without a listener the value is dropped. The listener always gets the selection stored here,
    // not one passed in.
    if (listener != null) listener.onSelectionValue(selection, value);
  }
}
