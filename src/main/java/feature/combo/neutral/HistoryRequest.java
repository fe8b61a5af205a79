package feature.combo.neutral;

import feature.market.MarketDisplay;

import jclient.Instrument2;

/**
 * The price display of a delta-neutral (CBOE DN) combo.
 */
public class HistoryRequest extends MarketDisplay {

    public HistoryRequest(Instrument2 instrument) {
        // Shows the instrument as any market display does; nothing is added.
        super(instrument);
    }
}
