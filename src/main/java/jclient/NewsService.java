package jclient;

/**
 * Returned by {@link AppContext#getNewsService()}.
 */
public class NewsService {

    private feature.rss.FeedManager manager;

    /** The feed manager set here, else the session's news feed manager. */
    public feature.rss.FeedManager getManager() {
        // Own manager first, then the news module's, which itself falls back to the session
        // services. Nothing is cached along the way.
        return manager != null ? manager : AppContext.getInstance().getNewsModule().getFeedManager();
    }

    /** The feed manager, which aggregates the news feeds that views subscribe to. */
    public feature.rss.FeedManager getAggregator() {
        return getManager();
    }

    public void setManager(feature.rss.FeedManager manager) {
        this.manager = manager;
    }
}
