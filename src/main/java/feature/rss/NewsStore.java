package feature.rss;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import feature.rss.newswire.ConnectionManager;

import jclient.AppContext;
import jclient.Contract2;

/**
 * Keeps the session's news feeds: each is submitted once on register, and a last article id and a
 * selection are remembered per feed.
 */
public class NewsStore {

    private final ConnectionManager connection = new ConnectionManager();
    /**
     * Holds strong references to every registered feed; guarded by this object's lock.
     */
    private final Set registered = new HashSet();
    /**
     * Guarded by this object's lock through setLoading.
     */
    private final Set loading = new HashSet();

    /** The connection state of the news services. */
    public ConnectionManager getConnection() {
        return connection;
    }

    /** A feed of the source for one contract, within the scope. */
    public NewsSubscription createFeed(Contract2 contract, FeedScope scope, AggregatorSource source) {
        NewsSubscription feed = new NewsSubscription(source);
        feed.applyContracts(Collections.singletonList(contract), null);
        return feed;
    }

    /** Keeps the feed and starts it on the session's feed manager, once. */
    public void register(FeedSource feed) {
        synchronized (this) {
            // add returns false for a feed already registered, so it is submitted only once; the
            // check is locked, the submit is not.
            if (!registered.add(feed)) {
                return;
            }
        }
        FeedManager manager = AppContext.getInstance().getNewsModule().getFeedManager();
        // Without a feed manager the feed stays registered but is not submitted, and a later
        // register returns early.
        if (manager != null) {
            manager.submit(feed);
        }
    }

    /** Told when a contract was added to a feed. */
    public interface AddCallback {
        void contractAdded(FeedSource feed, Contract2 contract);
    }

    /** A value remembered per feed. */
    public static class FeedMemory {
        /**
         * Keys are held weakly, so a feed's value goes once the feed is collected.
         */
        private final java.util.Map values = new java.util.WeakHashMap();

        public synchronized void update(FeedSource feed, Object value) {
            // A null value removes the feed's entry.
            if (value == null) {
                values.remove(feed);
            } else {
                values.put(feed, value);
            }
        }

        public synchronized Object lookup(FeedSource feed) {
            return values.get(feed);
        }
    }

    private final FeedMemory history = new FeedMemory();
    private final FeedMemory selectionCache = new FeedMemory();

    /** The article id last loaded per feed. */
    public FeedMemory getHistory() {
        return history;
    }

    /** The article to select per feed. */
    public FeedMemory getSelectionCache() {
        return selectionCache;
    }

    /**
     * Loads the feed from the article with the id on (more news when more is set): the id is
     * remembered for the feed and the feed is sent to the feed manager.
     */
    public void loadFeed(FeedSource feed, String id, boolean more) {
        // A null id keeps the id remembered before.
        if (id != null) {
            history.update(feed, id);
        }
        // The feed is marked loading even when there is no feed manager to submit it to.
        setLoading(feed, true);
        FeedManager manager = AppContext.getInstance().getNewsModule().getFeedManager();
        if (manager != null) {
            manager.submit(feed);
        }
    }

    /** Adds the contract to the feed's contracts and tells the callback. */
    public void addContract(FeedSource feed, Contract2 contract, AddCallback callback) {
        // Works on a copy; a contract already present returns early and the callback is not
        // called.
        java.util.List contracts = new java.util.ArrayList(feed.getContracts());
        if (contracts.contains(contract)) {
            return;
        }
        contracts.add(contract);
        feed.applyContracts(contracts, null);
        // Registers only after the contracts are applied.
        register(feed);
        if (callback != null) {
            callback.contractAdded(feed, contract);
        }
    }

    /** Marks the feed as loading or done. */
    public synchronized void setLoading(FeedSource feed, boolean isLoading) {
        if (isLoading) {
            loading.add(feed);
        } else {
            loading.remove(feed);
        }
    }
}
