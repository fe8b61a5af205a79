package jclient;

/**
 * Returned by {@link AppContext#getNewsService()}.
 */
public class NewsService {

    private feature.rss.FeedManager manager;

    public feature.rss.FeedManager getManager() {
        return manager;
    }

    /** The feed manager, which aggregates the news feeds that views subscribe to. */
    public feature.rss.FeedManager getAggregator() {
        return manager;
    }

    public void setManager(feature.rss.FeedManager manager) {
        this.manager = manager;
    }
}
