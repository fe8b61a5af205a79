package trader.common.data.table;

import jclient.ColumnRow;
import jclient.Order;

/**
 * Passes the row of one order.
 */
public class RowKey implements RowPredicate {
    private final Order order;

    public RowKey(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }

    @Override
    public boolean test(ColumnRow row) {
        // Orders are compared by identity, so an equal but distinct order object does not match; a
        // row with no order matches only a null order.
        return row != null && row.getOrder() == order;
    }
}
