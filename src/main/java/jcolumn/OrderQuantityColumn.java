package jcolumn;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import jclient.ColumnRow;
import jclient.Order;

import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

/**
 * The order's quantity, column 3130 of the order-entry layouts and of the order ticket body,
 * entered in its cell: a number that is a valid size becomes the order's quantity (truncated to
 * a whole one); any other text leaves the order as it was.
 */
public class OrderQuantityColumn extends OrderColumn {

    OrderQuantityColumn() {
        super(3130, ColumnCategory.ORDER);
        setAlignment(javax.swing.SwingConstants.RIGHT);
    }

    /** The order's quantity; empty without an order or before one is entered. */
    @Override
    public Object getDisplayValue(ColumnRow row) {
        Order order = row == null ? null : row.getOrder();
        // A quantity of 0 means none has been entered yet, so the cell shows empty rather than
        // "0".
        return order == null || order.getQuantity() == 0 ? "" : String.valueOf(order.getQuantity());
    }

    /** The quantity of an order that can still be changed is entered in the cell. */
    @Override
    public boolean isCellEditable(ColumnedTableModel model, Object row) {
        Order order = row instanceof ColumnRow ? ((ColumnRow) row).getOrder() : null;
        // Inactive orders can't be changed, so their cell has no editor.
        return order != null && !Order.isInactive(order);
    }

    @Override
    public TableCellEditor getCellEditor(ColumnedTableModel model, Object row) {
        // Each edit gets a new right-aligned text field.
        JTextField field = new JTextField();
        field.setHorizontalAlignment(JTextField.RIGHT);
        return new DefaultCellEditor(field);
    }

    @Override
    public void setValue(ColumnedTableModel model, Object row, Object value) {
        Order order = row instanceof ColumnRow ? ((ColumnRow) row).getOrder() : null;
        if (order == null || value == null) {
            return;
        }
        try {
            // Parsed as a double, so "12.7" is accepted and later cut to 12. Empty or other text
            // throws and is ignored below.
            double size = Double.parseDouble(String.valueOf(value).trim());
            if (StringUtils.isValidSize(size)) {
                // The quantity and the total quantity always get the same whole value.
                order.setQuantity((int) size);
                order.setTotalQuantity((int) size);
            }
        } catch (NumberFormatException e) {
            // not a size: the order keeps its quantity
        }
    }
}
