package jcolumn.model;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.Column;

import jtable.basic.ColumnedTableModel;

/**
 * The cell model of a price column for orders of a limit price type: it shows the limit price and
 * lets the user type a new one while the order is active.
 */
public class LimitPriceModel extends CellValueBinder {

    public LimitPriceModel(Column column) {
        super(column);
    }

    @Override
    public boolean isCellEditable(ColumnedTableModel model, ColumnRow row) {
        Order order = row == null ? null : row.getOrder();
        // Inactive orders still show their price but cannot be edited.
        return order != null && !Order.isInactive(order);
    }

    @Override
    public TableCellEditor getCellEditor(ColumnedTableModel model, ColumnRow row) {
        // A new field is made for each edit, so no text carries over from an earlier one.
        JTextField field = new JTextField();
        field.setHorizontalAlignment(JTextField.RIGHT);
        return new DefaultCellEditor(field);
    }

    /** A number becomes the order's new limit price; any other text is ignored. */
    @Override
    public void applyEditorValue(ColumnedTableModel model, ColumnRow row, Object value) {
        Order order = row == null ? null : row.getOrder();
        if (order == null || value == null) {
            return;
        }
        try {
            // A Number is taken as it is. Text is trimmed first, so " 1.25 " gives 1.25.
            double price = value instanceof Number ? ((Number) value).doubleValue()
                    : Double.parseDouble(String.valueOf(value).trim());
            // Empty text throws NumberFormatException before this line, so the price stays
            // unchanged.
            order.setLimitPrice(price);
        } catch (NumberFormatException e) {
            // not a price: the order keeps its limit price
        }
    }
}
