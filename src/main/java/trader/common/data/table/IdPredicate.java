package trader.common.data.table;

import jclient.ColumnRow;

/**
 * Passes the row with the given row id.
 */
public class IdPredicate implements RowPredicate {
    private final int id;

    public IdPredicate(int id) {
        this.id = id;
    }

    @Override
    public boolean test(ColumnRow row) {
        // Only row ids are compared; a null row never passes.
        return row != null && row.getId() == id;
    }
}
