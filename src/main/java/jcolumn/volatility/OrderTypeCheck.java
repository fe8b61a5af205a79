package jcolumn.volatility;

import java.util.function.Consumer;

import jclient.Order;

import syvivio.OrderTypeList;

import jutils.ResultHolder;

/**
 * Told the hedge order types a delta neutral order can take; keeps in the holder whether there
 * is any, so the column shows the attribute only when one can be chosen.
 */
class OrderTypeCheck implements Consumer<OrderTypeList> {
  final DeltaNeutralOrderTypeColumn column;
  final ResultHolder holder;
  final Order order;

  OrderTypeCheck(DeltaNeutralOrderTypeColumn column, ResultHolder holder, Order order) {
    this.column = column;
    this.holder = holder;
    this.order = order;
  }

  @Override
  public void accept(OrderTypeList types) {
    // A null list counts as none, so the column then hides the attribute.
    holder.set(types != null && !types.isEmpty());
  }
}
