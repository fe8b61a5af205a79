package jcolumn.model;

import jclient.ColumnRow;
import jclient.Order;

/**
 * Makes the status text of a row: the text the display model gives the row's order.
 */
public class ColumnTextFactory {

    private static final ColumnTextFactory DEFAULT = new ColumnTextFactory();

    /** The factory for the row's kind; every kind of row is told the same way. */
    public static ColumnTextFactory forRow(ColumnRow row) {
        // The row is not looked at. One shared instance serves every row, so the factory must hold
        // no per-row state.
        return DEFAULT;
    }

    /** The status text of the row's order by the model (the order's own text for null); null without an order. */
    public String getText(ColumnRow row, DisplayModel model) {
        Order order = row == null ? null : row.getOrder();
        if (order == null) {
            return null;
        }
        // A null model falls back to the order's own status text.
        return (model != null ? model : DisplayModel.DEFAULT).getStatusText(order);
    }
}
