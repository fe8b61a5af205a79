package jcolumn.volatility;

import norrivio.attribs.holder.SideHolder;

import jclient.Order;

import jtable.basic.ColumnedTableModel;

/**
 * Applies a chosen delta neutral order type once the side of the order has been checked.
 */
class ApplyCallback implements SideHolder.SideCheck {
  final DeltaNeutralOrderTypeColumn column;
  final Object value;
  final Order order;
  final Object row;
  final ColumnedTableModel model;

  ApplyCallback(DeltaNeutralOrderTypeColumn column, Object value, Order order, Object row, ColumnedTableModel model) {
    this.column = column;
    this.value = value;
    this.order = order;
    this.row = row;
    this.model = model;
  }

  @Override
  public void sideChecked(boolean accepted, boolean keepShortSaleSlot) {
    // The result is forwarded even when not accepted; forwardApply decides what a refusal does.
    DeltaNeutralOrderTypeColumn.forwardApply(column, order, row, model, value, accepted, keepShortSaleSlot);
  }
}
