package trader.common.data.table;

import jclient.ColumnRow;

/**
 * A test of table rows; rows may be null.
 */
public interface RowPredicate {

    /**
     * Implementations return false for a null row rather than throw.
     */
    boolean test(ColumnRow row);
}
