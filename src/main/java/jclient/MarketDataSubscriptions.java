package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the market-data farm's subscriptions: no farm is connected here, so a subscribed
 * contract counts as loaded at once and its listener is told so.
 */
public class MarketDataSubscriptions {
    /**
     * Kept in subscription order and guarded by its own lock; subscribing the same pair again
     * replaces the contract but keeps its first place.
     */
    private final Map<jfix.ConidExchangePair, Contract2> subscribed = new LinkedHashMap<jfix.ConidExchangePair, Contract2>();

    /** Subscribes the contract under its conid and exchange; the listener hears it has loaded. */
    public void subscribe(Contract2 contract, jfix.ConidExchangePair pair, SecDefListener listener) {
        synchronized (subscribed) {
            subscribed.put(pair, contract);
        }
        // The listener is told outside the lock, on the calling thread; null means no one is told.
        if (listener != null) {
            listener.onContractLoaded(pair);
        }
    }

    /** Subscribes the contract under its own conid and exchange; it counts as subscribed from now on. */
    public void subscribe(SubscribableContract contract) {
        // The pair comes from the contract itself; the flag is set only after the map holds the
        // entry.
        subscribe(contract, new jfix.ConidExchangePair(contract), null);
        contract.setSubscribed(true);
    }

    /** The contracts subscribed now, by conid and exchange, in the order they were subscribed. */
    public Map<jfix.ConidExchangePair, Contract2> getSubscribed() {
        synchronized (subscribed) {
            // A copy, so callers can walk it without the lock and cannot change the subscriptions.
            return new LinkedHashMap<jfix.ConidExchangePair, Contract2>(subscribed);
        }
    }

    public boolean isSubscribed(jfix.ConidExchangePair pair) {
        synchronized (subscribed) {
            return subscribed.containsKey(pair);
        }
    }
}
