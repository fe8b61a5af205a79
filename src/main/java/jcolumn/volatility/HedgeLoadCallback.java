package jcolumn.volatility;

import java.util.List;

import norrivio.Attributes;
import norrivio.IntegerAttribute;

import optionmodel.order.ContractListCallback;
import optionmodel.order.NewswireOwner;

import jclient.ColumnRow;
import jclient.Order;

import jtable.basic.ColumnedTableModel;

import veldaren.ComboBoxComponent;

/**
 * Fills the hedge contract combo of a delta neutral order with its hedge contracts.
 */
class HedgeLoadCallback implements ContractListCallback {
  private final ContractLoadCallback load;
  final Order order;

  HedgeLoadCallback(ComboBoxComponent combo, Order order, Attributes details, IntegerAttribute attribute,
                    NewswireOwner custom, ColumnedTableModel model, int columnIndex, ColumnRow row, boolean selected) {
    this.order = order;
    // The arguments are reordered for ContractLoadCallback, whose details come first; selected
    // becomes its addSelected flag.
    this.load = new ContractLoadCallback(details, attribute, combo, custom, model, columnIndex, row, selected);
  }

  @Override
  public void contractsLoaded(List<NewswireOwner> contracts) {
    // All the work is done by the ContractLoadCallback.
    load.contractsLoaded(contracts);
  }
}
