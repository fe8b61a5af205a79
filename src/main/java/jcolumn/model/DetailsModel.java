package jcolumn.model;

import java.awt.Component;

import javax.swing.JLabel;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.PriceColumn;

import jtable.basic.ColumnedTableModel;

import trader.common.tag.ActionTags;

/**
 * The cell model of an order type column for rows whose order carries details: the cell shows
 * the stop details of the order, or its auxiliary price when it has none, after the details
 * label.
 */
public class DetailsModel extends CellValueBinder {

    public DetailsModel(PriceColumn column) {
        super(column);
    }

    @Override
    public Object getValue(ColumnRow row) {
        Order order = row == null ? null : row.getOrder();
        if (order == null) {
            return null;
        }
        // Stop details win whenever they are set, even when an auxiliary price is set as well.
        if (order.getStopDetails() != null) {
            return order.getStopDetails();
        }
        // An auxiliary price of 0 or MAX_VALUE gives null, and the cell then shows the label
        // alone.
        return formatPrice(order.getAuxPrice());
    }

    /** The value keeps the details label in front of it. */
    @Override
    public void renderCell(ColumnedTableModel model, ColumnRow row, Component renderer, boolean isSelected,
            boolean isFocused) {
        // Renderers that are not labels are left as they are.
        if (renderer instanceof JLabel) {
            Object value = getValue(row);
            ((JLabel) renderer).setText(ActionTags.DETAILS_LABEL.getText() + " " + (value == null ? "" : value));
        }
    }

    /**
     * The cast holds because the constructor takes only a PriceColumn.
     */
    @Override
    public void configureRenderer(ColumnRow row, boolean isHovering, Component comp) {
        ((PriceColumn) getColumn()).showDetailText(comp, isHovering, row, getValue(row));
    }
}
