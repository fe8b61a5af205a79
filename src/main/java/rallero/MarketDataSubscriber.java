package rallero;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jccp.MarketDataType;

import jclient.MarketDataRequest;

/**
 * A market-data record of one tick type: the subscriptions made to it, the requests it serves per
 * data type (TOP, FROZEN_TOP, ...), whether it is subscribed on each, and the last data it had.
 */
public abstract class MarketDataSubscriber {
    private final List subscriptions = new ArrayList();
    /**
     * Keyed by data type; each value is an insertion-ordered set of the requests of that type.
     */
    private final Map requests = new EnumMap(MarketDataType.class);
    private final Set subscribed = new HashSet();
    private final Map snapshots = new EnumMap(MarketDataType.class);
    /**
     * Never null, since setKeys replaces null with an empty set.
     */
    private Set keys = new HashSet();

    /** The tick type the record is requested under. */
    public abstract int getTickType();

    /** Stores one tick; returns the id of the tick that changed, or -1. */
    public abstract int onTick(int tickId, double value, byte[] data, MarketDataType type);

    /** A request of the given kind ('1' streaming, '3' snapshot) for the tick id. */
    public void onRequest(char tickType, int tickId, MarketDataRequest request,
            IMktDataRecipient$DataSource dataSource, MarketDataType type) {
        addRequest(request, type);
    }

    protected boolean isFrozenCapable(MarketDataType type) {
        // False by default, so needsFrozen stays false unless a subclass can serve frozen data.
        return false;
    }

    public boolean isDisabled() {
        return false;
    }

    public synchronized boolean isHidden() {
        return false;
    }

    /** Called after each tick with the request it was for; keeps its data as the snapshot. */
    protected void onUpdate(MarketDataRequest request) {
        // Every subscribed type gets the same auction data as its snapshot, replacing what it had.
        synchronized (this) {
            for (Object type : subscribed) {
                snapshots.put(type, request.getAuctionData());
            }
        }
    }

    /** Called when the data of the type is reset; the subscription and snapshot of it end. */
    public void onReset(boolean isLabel, MarketDataType type) {
        synchronized (this) {
            // Both end together, so isFallbackNeeded is true for the type until it is subscribed
            // and updated again.
            subscribed.remove(type);
            snapshots.remove(type);
        }
    }

    public synchronized void addRequest(MarketDataRequest request, MarketDataType type) {
        Set set = (Set) requests.get(type);
        if (set == null) {
            // LinkedHashSet keeps requests in the order added and ignores a request added twice.
            set = new LinkedHashSet();
            requests.put(type, set);
        }
        set.add(request);
    }

    /** Marks the request started; its auction data counts as requested from now on. */
    public synchronized void startRequest(MarketDataRequest request, MarketDataType type) {
        // A request without auction data is left as it is.
        if (request.getAuctionData() != null) {
            request.getAuctionData().setRequested(true);
        }
    }


    public synchronized void setSubscribed(boolean on, MarketDataType type) {
        if (on) {
            subscribed.add(type);
        } else {
            subscribed.remove(type);
        }
    }

    public synchronized boolean isSubscribed(MarketDataType type) {
        return subscribed.contains(type);
    }

    public synchronized Object getSnapshot(MarketDataType type) {
        return snapshots.get(type);
    }

    /** True when there is no snapshot of the type, so a fallback must be asked for. */
    public synchronized boolean isFallbackNeeded(MarketDataType type) {
        // A snapshot stored as null counts as missing too.
        return snapshots.get(type) == null;
    }

    /** The snapshot of the other kind (TOP for FROZEN_TOP and back), to stand in for the type. */
    public synchronized Object getFallback(MarketDataType type) {
        // Any type other than FROZEN_TOP falls back to FROZEN_TOP, not only TOP.
        return snapshots.get(type == MarketDataType.FROZEN_TOP ? MarketDataType.TOP : MarketDataType.FROZEN_TOP);
    }

    public synchronized int getSubscriberCount() {
        return subscriptions.size();
    }

    /** True when someone is subscribed and frozen data could be had but is not subscribed yet. */
    public synchronized boolean needsFrozen() {
        // Needs a subscriber, a subclass that can serve frozen data, and no frozen subscription
        // yet.
        return !subscriptions.isEmpty() && isFrozenCapable(MarketDataType.FROZEN_TOP)
                && !subscribed.contains(MarketDataType.FROZEN_TOP);
    }

    /** Adds the subscription; true when the subscriptions changed. */
    public synchronized boolean addSubscription(Subscription subscription) {
        // Checked first because the list alone would hold the subscription twice; a duplicate
        // returns false.
        if (subscriptions.contains(subscription)) {
            return false;
        }
        return subscriptions.add(subscription);
    }

    public synchronized boolean removeSubscription(Subscription subscription) {
        return subscriptions.remove(subscription);
    }

    public synchronized Collection getSubscriptions() {
        // A copy, so callers can iterate while subscriptions change.
        return new ArrayList(subscriptions);
    }

    public synchronized void setKeys(Set keys) {
        // A given set is kept as it is, not copied.
        this.keys = keys == null ? new HashSet() : keys;
    }

}
