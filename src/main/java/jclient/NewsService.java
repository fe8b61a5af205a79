package jclient;

/**
 * Returned by {@link AppContext#getNewsService()}.
 */
public class NewsService {

    private feature.rss.FeedManager manager;

    public feature.rss.FeedManager getManager() {
        return manager;
    }

    public void setManager(feature.rss.FeedManager manager) {
        this.manager = manager;
    }
}
