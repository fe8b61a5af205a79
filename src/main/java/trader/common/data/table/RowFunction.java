package trader.common.data.table;

import jclient.ColumnRow;

/**
 * Work done on each row of a table.
 */
public interface RowFunction {

    void apply(ColumnRow row);
}
