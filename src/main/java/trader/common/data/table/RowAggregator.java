package trader.common.data.table;

import jclient.ColumnRow;

/**
 * Accumulates the values of table rows into one shown value.
 */
public interface RowAggregator {

    /**
     * Called once for each row; getDisplayValue gives what has been accumulated.
     */
    void accumulate(ColumnRow row);

    Object getDisplayValue();
}
