package feature.algotrader;

/**
 * Told when the price an algo asked for is ready.
 */
public interface AlgoOwner {
    /**
     * Passes no price; the owner fetches the price it asked for.
     */
    void onPriceReady();
}
