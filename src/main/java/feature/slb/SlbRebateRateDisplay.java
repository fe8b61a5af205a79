package feature.slb;

import feature.market.MarketDisplay;

import jclient.Instrument2;

/**
 * The price display of a stock-loan instrument shown as its rebate rate.
 */
public class SlbRebateRateDisplay extends MarketDisplay {

    /**
     * All display behaviour is inherited from MarketDisplay for the given instrument.
     */
    public SlbRebateRateDisplay(Instrument2 instrument) {
        super(instrument);
    }
}
