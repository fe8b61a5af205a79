package jclient.record;

import jclient.DataUpdate;

/**
 * Told each time the market data record it listens to changed.
 */
public interface RecordChangeListener {
    /**
     * Called on each change, with the update rather than the whole record.
     */
    void onUpdate(DataUpdate update);
}
