package trader.common.data;

import jclient.Instrument2;

/** Told when the market data of a ticker is ready. */
public interface TickerListener {
    /**
     * Called with the ticker once its market data is ready.
     */
    void onTickerReady(Instrument2 ticker);
}
