package talrenex.calc;

import jclient.Instrument2;

import trader.common.data.TickerListener;

/**
 * Caches the multiplier of each contract whose ticker became ready.
 */
class MultiplierListener implements TickerListener {
    final PnlCache owner;

    MultiplierListener(PnlCache owner) {
        this.owner = owner;
    }

    @Override
    public void onTickerReady(Instrument2 ticker) {
        PnlCache.multiplierCacheOf(owner).put(ticker.getConid(), ticker.getMultiplier());
    }
}
