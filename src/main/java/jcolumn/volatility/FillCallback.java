package jcolumn.volatility;

import java.util.function.Consumer;

import norrivio.attribs.DeltaNeutralOrderType;

import jclient.ColumnRow;
import jclient.Order;

import syvivio.OrderTypeList;

import jtable.basic.ColumnedTableModel;

import veldaren.OrderTypeEditor;

/**
 * Fills the delta neutral order type combo with the hedge types of an order and selects the
 * order's own type (or the default index); in a table the edited cell is repainted.
 */
class FillCallback implements Consumer<OrderTypeList> {
  final OrderTypeEditor comboBox;
  final Order order;
  final boolean initFromOrder;
  final ColumnedTableModel model;
  final int columnIndex;
  final ColumnRow row;
  final int defaultIndex;

  FillCallback(OrderTypeEditor comboBox, Order order, boolean initFromOrder, ColumnedTableModel model, int columnIndex,
               ColumnRow row, int defaultIndex) {
    this.comboBox = comboBox;
    this.order = order;
    this.initFromOrder = initFromOrder;
    this.model = model;
    this.columnIndex = columnIndex;
    this.row = row;
    this.defaultIndex = defaultIndex;
  }

  @Override
  public void accept(OrderTypeList types) {
    // The types are set first so that the selection below finds its item among them.
    comboBox.setOrderTypes(types);
    Object current = null;
    if (initFromOrder && order != null && order.getAttributes() != null) {
      Object attribute = order.getAttributes().get(DeltaNeutralOrderType.class);
      current = attribute instanceof DeltaNeutralOrderType ? ((DeltaNeutralOrderType) attribute).getOrderType() : null;
    }
    // The order's own type, read only when initFromOrder is set, wins over the default index.
    if (current != null) {
      comboBox.setSelectedItem(current);
    } else if (defaultIndex >= 0 && defaultIndex < comboBox.getItemCount()) {
      comboBox.setSelectedIndex(defaultIndex);
    }
    if (model != null && row != null && columnIndex >= 0) {
      int rowIndex = model.getRowIndex(row);
      // A row no longer in the model is not repainted.
      if (rowIndex >= 0) {
        model.fireTableCellUpdated(rowIndex, columnIndex);
      }
    }
  }
}
