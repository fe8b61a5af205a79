package feature.algotrader;

import jutils.SyncFlag;

/**
 * Takes the price of a one-time algo price request. Whichever of this and the timeout comes
 * first sets the shared flag; the other then does nothing.
 */
class PriceRequestCallback implements AlgoOwner {
    private final AlgoOrderManager manager;
    private final PriceSubscription subscription;
    private final SyncFlag lock;
    private final AlgoOwner callback;

    PriceRequestCallback(AlgoOrderManager manager, PriceSubscription subscription, SyncFlag lock, AlgoOwner callback) {
        this.manager = manager;
        this.subscription = subscription;
        this.lock = lock;
        this.callback = callback;
    }

    @Override
    public void onPriceReady() {
        // Testing and setting the flag under its own lock lets only one of the price and the
        // timeout go on. The work after the lock runs without holding it.
        synchronized (lock) {
            if (lock.get()) {
                return;
            }
            lock.set(true);
        }
        // Stopped before the price is applied, so later prices no longer reach this callback.
        // getPrice still reads the stopped source.
        subscription.stop();
        AlgoOrderManager.applyLimitPrice(manager, subscription.getPrice());
        callback.onPriceReady();
    }
}
