package trader.common;

import jclient.Instrument2;

/**
 * The instrument selected in a view; Instrument2.NONE when there is none.
 */
public interface InstrumentSelection {

    /**
     * Never null for no selection: Instrument2.NONE stands for it.
     */
    Instrument2 getInstrument();
}
