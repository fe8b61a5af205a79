package jclient;

/**
 * Told a market state once it is loaded.
 */
public interface MarketStateListener {
    /**
     * MarketState.load calls this at once, on the thread that called load.
     */
    void onLoaded(MarketState state);
}
