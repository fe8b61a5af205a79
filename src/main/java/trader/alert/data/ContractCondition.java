package trader.alert.data;

import jclient.Instrument2;

import trader.common.data.InstrumentListener;

/**
 * A threshold condition on the market data of one instrument.
 */
public class ContractCondition extends BasicAlertCondition implements AlertPriceCondition {

    private Instrument2 instrument;

    @Override
    public Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public boolean hasContract() {
        return instrument != null;
    }

    /** Hands the instrument to the listener once it is known; here it already is. */
    public void resolveContract(InstrumentListener listener) {
        // While no instrument is set, the listener is not called at all.
        if (instrument != null) {
            listener.instrumentResolved(instrument);
        }
    }

    @Override
    public String describe() {
        String text = super.describe();
        // The symbol goes in front. For example, symbol "XYZ" with "Price >= 150" gives "XYZ Price
        // >= 150".
        return instrument == null ? text : instrument.getSymbol() + " " + text;
    }
}
