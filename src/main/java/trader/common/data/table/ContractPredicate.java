package trader.common.data.table;

import jclient.ColumnRow;
import jclient.Contract2;

/**
 * Passes the rows of one contract, compared by contract id.
 */
public class ContractPredicate implements RowPredicate {
    private final Contract2 contract;

    public ContractPredicate(Contract2 contract) {
        this.contract = contract;
    }

    @Override
    public boolean test(ColumnRow row) {
        if (row == null || row.getContract() == null || contract == null) {
            return false;
        }
        // The same contract object passes at once; otherwise two distinct contract objects match
        // when their contract ids are equal.
        return row.getContract() == contract || row.getContract().getConId() == contract.getConId();
    }
}
