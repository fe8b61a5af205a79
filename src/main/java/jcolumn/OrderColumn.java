package jcolumn;

import jclient.ApplicationMode;
import jclient.ColumnRow;
import jclient.Order;

/**
 * Base of the columns that show a field of the order of a row. Rows without an order show
 * nothing.
 */
public abstract class OrderColumn extends Column {

    public OrderColumn(int id, ColumnContext context) {
        this(id, new ColumnContextList(context));
    }

    public OrderColumn(int id, ColumnContextList contexts) {
        super(id, 0, contexts);
    }

    @Override
    public ApplicationMode requiredMode() {
        return ApplicationMode.TRADING;
    }

    /** The order of the row; null for rows without one. */
    public Order getOrder(ColumnRow row) {
        return row != null ? row.getOrder() : null;
    }


}
