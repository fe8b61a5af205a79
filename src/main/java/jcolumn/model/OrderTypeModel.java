package jcolumn.model;

import java.awt.Component;

import javax.swing.JLabel;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.PriceColumn;
import jcolumn.PriceTextRenderer;

import jtable.basic.ColumnedTableModel;

/**
 * The cell model of an order type column for rows shown by their order type: the cell shows the
 * abbreviation of the order's type after the label the column put in front of it.
 */
public class OrderTypeModel extends CellValueBinder {

    public OrderTypeModel(PriceColumn column) {
        super(column);
    }

    @Override
    public Object getValue(ColumnRow row) {
        Order order = row == null ? null : row.getOrder();
        // Null when there is no order or the order has no type. The cell then shows only the
        // prefix.
        return order == null || order.getOrderType() == null ? null : order.getOrderType().getAbbrev();
    }

    /** A price text renderer keeps the label the column wrote and gets the value after it. */
    @Override
    public void renderCell(ColumnedTableModel model, ColumnRow row, Component renderer, boolean isSelected,
            boolean isFocused) {
        if (!(renderer instanceof JLabel)) {
            return;
        }
        JLabel label = (JLabel) renderer;
        Object value = getValue(row);
        String text = value == null ? "" : String.valueOf(value);
        // The label's text at the moment of the call becomes the prefix. Only a PriceTextRenderer
        // keeps it; other labels get the value alone.
        String prefix = label.getText();
        // A null or empty prefix adds no leading space.
        if (renderer instanceof PriceTextRenderer && prefix != null && prefix.length() > 0) {
            text = prefix + " " + text;
        }
        label.setText(text);
    }

    /**
     * The cast holds because the constructor takes only a PriceColumn.
     */
    @Override
    public void configureRenderer(ColumnRow row, boolean isHovering, Component comp) {
        ((PriceColumn) getColumn()).showDetailText(comp, isHovering, row, getValue(row));
    }
}
