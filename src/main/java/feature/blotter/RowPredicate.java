package feature.blotter;

import jclient.OrderRow;

/**
 * A test of the blotter's order rows; rows may be null.
 */
interface RowPredicate {
    /**
     * Implementations must handle a null row without throwing.
     */
    boolean test(OrderRow row);
}
