package trader.common.data.table;

import jclient.ColumnRow;

/**
 * Passes the rows whose contract has the given contract id.
 */
public class ConidFilter implements RowPredicate {
    private final int conid;

    public ConidFilter(int conid) {
        this.conid = conid;
    }

    @Override
    public boolean test(ColumnRow row) {
        // A row without a contract never passes, whatever id the filter holds.
        return row != null && row.getContract() != null && row.getContract().getConId() == conid;
    }
}
