package trader.alert.data;

import jclient.Instrument2;

/**
 * A condition on the market data of one instrument.
 */
public interface AlertPriceCondition {

    /** The instrument, or null while none is chosen. */
    Instrument2 getInstrument();
}
