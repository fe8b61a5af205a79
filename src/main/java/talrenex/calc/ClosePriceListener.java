/*
 * Callback for one instrument, created by PnlCache when it requests a close price. When the ticker
 * is ready it stores the multiplier in the owner's multiplier cache and asks for the close price
 * with a 30-second timeout, passing itself as the Runnable. run then stores the price, or
 * MAX_VALUE if none arrived, in the owner's close-price cache and detaches from the ticker.
 */
package talrenex.calc;

import jclient.PriceType;
import jclient.LogHandle;
import jclient.AuctionData;
import jclient.Instrument2;

import trader.common.data.TickerListener;

class ClosePriceListener implements TickerListener, Runnable, LogHandle {
    private static final int TIMEOUT_MS = 30000;
    private Instrument2 ticker;
    final PnlCache owner;

    ClosePriceListener( PnlCache pnlCache) {
        owner = pnlCache;
    }

    @Override
    public void onTickerReady(Instrument2 ticker) {
        this.ticker = ticker;

        //cache the multiplier
        PnlCache.multiplierCacheOf( owner).put(ticker.getConid(), ticker.getMultiplier());

        this.ticker.addLogHandle( this);
        // Passes itself as the callback, so run is called when the request ends. That is why run
        // must not be called before onTickerReady has set the ticker.
        this.ticker.getPriceData().requestPrice(PriceType.CLOSE, TIMEOUT_MS, this, true);
    }

    @Override
    public void run() {
        AuctionData prices = ticker.getPriceData();
        // If no price arrived, MAX_VALUE is stored instead, and readers take that as unset.
        double price = prices.hasPrice() ? prices.getPrice()
                : Double.MAX_VALUE;

        PnlCache.closePriceCacheOf( owner).put( ticker.getConid(), price);
        ticker.removeListener( this);
    }

}
