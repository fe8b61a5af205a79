package feature.slb;

import feature.market.OrderManager;

import jclient.Instrument2;

/**
 * The size display of a stock-loan instrument in the rate modes (fee or rebate rate).
 */
public class TickFlags extends OrderManager {

    /**
     * Everything is inherited from OrderManager for the given instrument.
     */
    public TickFlags(Instrument2 instrument) {
        super(instrument);
    }
}
