package jcolumn.model;

import jclient.ColumnRow;

import jcolumn.Column;

import jtable.basic.ColumnedTableModel;

/**
 * The cell model of a price column for mixed orders, whose price comes from the prices of their
 * legs: it shows the order's price but does not edit it in the cell.
 */
public class MixedPriceModel extends CellValueBinder {

    public MixedPriceModel(Column column) {
        super(column);
    }

    @Override
    public boolean isCellEditable(ColumnedTableModel model, ColumnRow row) {
        // Never editable in the cell, whatever the row or the state of its order.
        return false;
    }
}
