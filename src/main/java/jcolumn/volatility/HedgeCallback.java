package jcolumn.volatility;

import java.util.List;

import optionmodel.order.ContractListCallback;
import optionmodel.order.NewswireOwner;

import jclient.ColumnRow;
import jclient.Order;

import jtable.basic.ColumnedTableModel;

/**
 * Runs once the hedge contracts of an order whose hedge contract was just set are known: the row
 * is shown again with the new contract.
 */
class HedgeCallback implements ContractListCallback {
  final HedgingContractColumn column;
  final Order order;
  final ColumnedTableModel model;
  final Object row;

  HedgeCallback(HedgingContractColumn column, Order order, ColumnedTableModel model, Object row) {
    this.column = column;
    this.order = order;
    this.model = model;
    this.row = row;
  }

  @Override
  public void contractsLoaded(List<NewswireOwner> contracts) {
    // The loaded list is not read; only a ColumnRow is refreshed, any other row type gets nothing.
    if (row instanceof ColumnRow) {
      ((ColumnRow) row).refresh();
    }
  }
}
