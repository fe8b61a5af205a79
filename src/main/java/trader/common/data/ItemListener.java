package trader.common.data;

import jclient.Instrument2;

/**
 * Told when an item of a list is updated.
 */
public interface ItemListener {

    /**
     * Called with the item that was updated.
     */
    void onItemUpdated(Instrument2 item);
}
