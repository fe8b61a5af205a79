package trader.common.data.table;

import jclient.ColumnRow;

/**
 * A test of a table row.
 */
public interface FieldValue {

    /** True when the row passes; by default every row does. */
    default boolean matches(ColumnRow row) {
        // An implementation that keeps this default passes every row, null included.
        return true;
    }
}
