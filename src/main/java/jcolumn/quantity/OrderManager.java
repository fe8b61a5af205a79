package jcolumn.quantity;

import jutils.PortfolioSelection;

import talrenex.SelectionListener;

import trader.common.data.table.QuantityRow;

/**
 * Receives the NLV queried for a DLV-percent quantity in multi-account mode, keeps it on the
 * quantity and refreshes the row.
 */
class OrderManager implements SelectionListener {
  private final DlvPercentQuantity quantity;
  private final QuantityRow table;

  OrderManager(DlvPercentQuantity quantity, QuantityRow table) {
    this.quantity = quantity;
    this.table = table;
  }

  @Override
  public void onSelectionValue(PortfolioSelection selection, double value) {
    // The NLV is stored before the refresh so the row redraws with it. The selection is not looked
    // at.
    DlvPercentQuantity.setNlv(quantity, value);
    table.refresh();
  }
}
