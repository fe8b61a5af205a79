package feature.rss;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import feature.rss.newswire.ConnectionManager;

import jclient.AppContext;
import jclient.Contract2;

public class NewsStore {

    private final ConnectionManager connection = new ConnectionManager();
    private final Set registered = new HashSet();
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
            if (!registered.add(feed)) {
                return;
            }
        }
        FeedManager manager = AppContext.getInstance().getNewsModule().getFeedManager();
        if (manager != null) {
            manager.submit(feed);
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
