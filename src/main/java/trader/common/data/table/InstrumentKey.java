package trader.common.data.table;

import jclient.ColumnRow;
import jclient.Instrument2;

/**
 * Passes the rows of one instrument: the same instrument, or a contract with its contract id.
 */
public class InstrumentKey implements RowPredicate {
    private final Instrument2 instrument;

    public InstrumentKey(Instrument2 instrument) {
        this.instrument = instrument;
    }

    @Override
    public boolean test(ColumnRow row) {
        if (row == null || instrument == null) {
            return false;
        }
        // Identity is tried first; otherwise a row passes through its contract's id, even when it
        // holds another instrument object.
        if (row.getInstrument() == instrument) {
            return true;
        }
        return row.getContract() != null && row.getContract().getConId() == instrument.getConid();
    }
}
