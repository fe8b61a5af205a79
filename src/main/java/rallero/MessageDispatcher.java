package rallero;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import torlerel.TorleRelSubscriber;

import jccp.MarketDataUpdate;

import jclient.Contract2;
import jclient.LocalTag;
import jclient.MarketState;

import jconnection.service.ServiceConnection;

import jutils.StringUtils;

/**
 * Base of the dispatchers of a market-data farm session. The session hands it what it reads:
 * FIX messages, auth payloads, text and binary frames; the subclass routes them. The base keeps
 * which contracts and tick subscribers are bound to each server tag.
 */
abstract class MessageDispatcher {
    private final String name;
    private final Object parent;
    private final ServiceConnection config;
    // server tag -> ContractGroup
    private final Map tickGroups = new ConcurrentHashMap();
    // server tag -> List of TorleRelSubscriber
    private final Map torleRels = new ConcurrentHashMap();

    protected MessageDispatcher(String name, Object parent, ServiceConnection config) {
        this.name = name;
        this.parent = parent;
        this.config = config;
    }

    public String getName() {
        return name;
    }

    public Object getParent() {
        return parent;
    }

    public ServiceConnection getConfig() {
        return config;
    }

    // ------------------------------------------------------------------ what the session hands on

    public abstract void handleAuthMessage(byte[] buff, int offset, int len);

    /** A FIX message: its text, and the raw bytes it came in. */
    public abstract void processMessage(String type, byte[] bytes, int offset);

    protected abstract void handleText(byte[] bytes, int offset, int len);

    protected abstract void handleLastInfo(String buf);

    protected abstract void handleTick(int serverTag, LocalTag localTag, double minTick);

    protected abstract void distributeSet(MarketDataUpdate update);

    protected abstract boolean anyMatches(MarketDataUpdate update);

    /** Traffic came in: the session is alive. */
    protected abstract void notifyDisconnect();

    protected abstract void onServerError(String errorText);

    protected abstract void handleHeader(MessageHeader header);

    public abstract void sendRequest(MarketDataRequest request);

    /**
     * Routes one binary frame and returns what follows it in the buffer; null when nothing does.
     * A plain farm session has no binary frames.
     */
    protected byte[] routeFrame(byte[] frame) {
        // Returning null ends handleFrames after the first frame.
        return null;
    }

    /** Routes every frame of the buffer in turn. */
    public void handleFrames(byte[] data) {
        byte[] rest = data;
        // The loop ends only on null or an empty rest, so routeFrame must return less than it was
        // given.
        while (rest != null && rest.length > 0) {
            rest = routeFrame(rest);
        }
    }

    /** Hands an update to its contracts, when any of them is subscribed. */
    public void handleUpdate(MarketDataUpdate update) {
        // A null update, or one no contract matches, is dropped without distributing.
        if (update != null && anyMatches(update)) {
            distributeSet(update);
        }
    }

    // ------------------------------------------------------------------ server tags

    protected Object getTickGroup(int serverTag) {
        // Boxed to Integer because the map's keys are Integer server tags.
        return tickGroups.get(Integer.valueOf(serverTag));
    }

    protected void putTickGroup(int serverTag, ContractGroup group) {
        tickGroups.put(Integer.valueOf(serverTag), group);
    }

    /** Binds a tick subscriber to the server tag. */
    protected void addTorleRel(int serverTag, double minTick, TorleRelSubscriber subscriber, Object requestKey) {
        // The list is made on the tag's first binding and stays in the map after its subscribers
        // leave.
        List list = (List) torleRels.get(Integer.valueOf(serverTag));
        if (list == null) {
            list = new ArrayList();
            torleRels.put(Integer.valueOf(serverTag), list);
        }
        // The lists are plain ArrayLists, so every read or change locks on the list itself.
        synchronized (list) {
            // A subscriber is bound to a tag at most once.
            if (!list.contains(subscriber)) {
                list.add(subscriber);
            }
        }
    }

    /** The tick subscribers bound to the server tag. */
    protected List getTorleRels(int serverTag) {
        List list = (List) torleRels.get(Integer.valueOf(serverTag));
        if (list == null) {
            // A tag never bound gives an empty list rather than null.
            return new ArrayList();
        }
        synchronized (list) {
            // A copy, so callers iterate without holding the lock.
            return new ArrayList(list);
        }
    }

    /** A tick came for a local tag nobody subscribed: it is logged and dropped. */
    protected void handleMissingSubscription(int serverTag, LocalTag localTag) {
        StringUtils.logError("Error: no subscription for local tag " + localTag + " and server tag " + serverTag);
    }

    /** The farm's minimum tick (and last price) of the contract the state stands for. */
    protected void applyLastInfo(int lastPrice, double minTick, MarketState state) {
        Contract2 contract = state.getContract();
        if (contract != null) {
            // A state with no contract is ignored; the tick is set for TOP data only.
            contract.setMinTick(minTick, SubscriptionKind.TOP);
        }
    }

    /** Unbinds the tick subscriber from every server tag, so its next binding starts afresh. */
    protected void handleTorleRel(TorleRelSubscriber subscriber) {
        // Emptied lists stay in the map after the removal.
        for (Iterator it = torleRels.values().iterator(); it.hasNext();) {
            List list = (List) it.next();
            synchronized (list) {
                list.remove(subscriber);
            }
        }
    }

    /** Unbinds the contract from every server tag. */
    protected void handleSubscriber(DebuggableComponent component) {
        // Only contracts sit in tick groups; tick subscribers are unbound through handleTorleRel.
        if (!(component instanceof Contract2)) {
            return;
        }
        // Every group is visited because no map leads from a contract to its tags.
        for (Iterator it = tickGroups.values().iterator(); it.hasNext();) {
            ((ContractGroup) it.next()).remove((Contract2) component);
        }
    }
}
