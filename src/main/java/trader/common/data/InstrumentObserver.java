package trader.common.data;

import jclient.Instrument2;

/**
 * Told when the observed instrument changes.
 */
public interface InstrumentObserver {

    /**
     * Called with the instrument after it changed.
     */
    void instrumentChanged(Instrument2 instrument);
}
