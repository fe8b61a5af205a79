package trader.common.data.table;

import jclient.ColumnRow;

/**
 * A test of a table row.
 */
public interface FieldValue {

    boolean matches(ColumnRow row);
}
