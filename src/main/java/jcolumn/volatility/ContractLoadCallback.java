package jcolumn.volatility;

import java.util.ArrayList;
import java.util.List;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.IntegerAttribute;

import optionmodel.order.ContractListCallback;
import optionmodel.order.NewswireOwner;

import jclient.ColumnRow;

import jtable.basic.ColumnedTableModel;

import veldaren.ComboBoxComponent;

/**
 * Fills a contract combo with the contracts an order may choose, selecting the one the order's
 * attribute holds.
 */
class ContractLoadCallback implements ContractListCallback {
  final Attributes details;
  final IntegerAttribute attribute;
  final ComboBoxComponent combo;
  final NewswireOwner custom;
  final ColumnedTableModel model;
  final int columnIndex;
  final ColumnRow row;
  final boolean addSelected;

  ContractLoadCallback(Attributes details, IntegerAttribute attribute, ComboBoxComponent combo, NewswireOwner custom,
                       ColumnedTableModel model, int columnIndex, ColumnRow row, boolean addSelected) {
    this.details = details;
    this.attribute = attribute;
    this.combo = combo;
    this.custom = custom;
    this.model = model;
    this.columnIndex = columnIndex;
    this.row = row;
    this.addSelected = addSelected;
  }

  @Override
  public void contractsLoaded(List<NewswireOwner> contracts) {
    NewswireOwner selected = null;
    // The attribute is looked up by its class, so the value held in details wins over the value of
    // the attribute passed in.
    Attribute held = details == null || attribute == null ? null : details.get(attribute.getClass());
    if (held instanceof IntegerAttribute && contracts != null) {
      int conid = ((IntegerAttribute) held).getInt();
      for (NewswireOwner contract : contracts) {
        // Null-marked contracts are skipped; if several carry the id, the last one is selected.
        if (!NewswireOwner.isNull(contract) && contract.getContractId() == conid) {
          selected = contract;
        }
      }
    }
    // The combo gets its own copy of the list; a null list is passed on as null with nothing
    // selected.
    IndOptFutContractColumn.setContractItems(combo, contracts == null ? null : new ArrayList(contracts), selected, details,
        attribute, custom, model, columnIndex, row, addSelected);
  }
}
