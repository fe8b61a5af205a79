package trader.common.data.table;

import jclient.ColumnRow;

/**
 * Chooses the table rows to show.
 */
public interface RowFilter {

    /**
     * Returns true for a row that stays shown.
     */
    boolean accept(ColumnRow row);
}
