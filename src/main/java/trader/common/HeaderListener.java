package trader.common;

import jclient.Instrument2;

/**
 * Told when a header panel shows another instrument.
 */
public interface HeaderListener {

    /**
     * Called only while the header is active. Gets Instrument2.NONE after a reset.
     */
    void instrumentChanged(Instrument2 instrument);
}
