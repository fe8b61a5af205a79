package trader.common.data;

import jclient.Instrument2;

/**
 * Keeps orders that were placed, so that their later changes can be stored.
 */
public interface OrderStore {

    /**
     * Stores the order's latest state.
     */
    void update(Instrument2 order);
}
