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

    /** The order of the row; null for rows without one. */
    public Order getOrder(ColumnRow row) {
        return row != null ? row.getOrder() : null;
    }


}
