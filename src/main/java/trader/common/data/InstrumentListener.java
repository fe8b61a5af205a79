package trader.common.data;

import jclient.Instrument2;

/**
 * Told when an instrument has been resolved.
 */
public interface InstrumentListener {

    /**
     * Called with the instrument once it is resolved.
     */
    void instrumentResolved(Instrument2 instrument);
}
