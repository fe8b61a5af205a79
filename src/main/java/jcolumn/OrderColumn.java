package jcolumn;

import jclient.ApplicationMode;
import jclient.ColumnRow;
import jclient.Order;

import qmor.ap.AdditionalParameterType;

/**
 * Base of the columns that show a field of the order of a row. Rows without an order show
 * nothing.
 */
public abstract class OrderColumn extends Column {

    /** The category the column was made for, when it was made for one. */
    protected ColumnContext context;

    public OrderColumn(int id, ColumnContext context) {
        this(id, new ColumnContextList(context));
        this.context = context;
    }

    public OrderColumn(int id, ColumnContextList contexts) {
        super(id, 0, contexts);
    }

    @Override
    public ApplicationMode requiredMode() {
        return ApplicationMode.TRADING;
    }

    /**
     * Whether the column is offered as an additional parameter of the row's order. Subclasses
     * hook in by overriding getAdditionalParameterType or getParameterType.
     */
    public AdditionalParameterType getAdditionalParameterType(ColumnRow row) {
        return getParameterType(row);
    }

    public AdditionalParameterType getParameterType(ColumnRow row) {
        return AdditionalParameterType.INCLUDE_IF_NOT_NULL_OR_EDITABLE;
    }

    /**
     * Writes the order into the cell: its description, through the format when one is given, in
     * the font given (the label's own when null).
     */
    public static void renderOrder(Order order, java.text.Format format, boolean selected, java.awt.Component component,
            java.awt.Font style) {
        if (order == null || !(component instanceof javax.swing.JLabel)) {
            return;
        }
        javax.swing.JLabel label = (javax.swing.JLabel) component;
        label.setText(format != null ? format.format(order) : order.getDescription());
        if (style != null) {
            label.setFont(style);
        }
    }

    /** The order of the row; null for rows without one. */
    public Order getOrder(ColumnRow row) {
        return row != null ? row.getOrder() : null;
    }


}
