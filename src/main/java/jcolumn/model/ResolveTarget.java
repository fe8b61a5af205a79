package jcolumn.model;

import jclient.ColumnRow;
import jclient.Order;

/**
 * Which order of a row a column shows: the row's own order, or the order of the row it belongs
 * to (the parent of a leg or child row). The status is shown as the order's own status text.
 */
public enum ResolveTarget implements DisplayModel {
    /** The order of the row itself. */
    ROW,
    /** The order of the row's parent row, or the row's own when it has no parent. */
    PARENT;

    public static final ResolveTarget DEFAULT = ROW;

    /** The order of the row this target points at; null when there is none. */
    public Order resolve(ColumnRow row) {
        if (row == null) {
            return null;
        }
        // If the parent is not a ColumnRow, or its order is null, this falls back to the row's own
        // order.
        if (this == PARENT && row.getParentRow() instanceof ColumnRow) {
            Order parent = ((ColumnRow) row.getParentRow()).getOrder();
            if (parent != null) {
                return parent;
            }
        }
        return row.getOrder();
    }

    @Override
    public String getStatusText(Order order) {
        // Both targets tell the status the same way; only resolve tells them apart.
        return DisplayModel.DEFAULT.getStatusText(order);
    }
}
