package jclient;

/**
 * Returned by {@link Contract2#getNewsData()}.
 */
public class NewsData {

    private feature.rss.NewsItem item;

    public feature.rss.NewsItem getItem() {
        return item;
    }

    /** The latest news item of the contract. */
    public feature.rss.NewsItem getLatestItem() {
        // Returns the same field as getItem; setItem replaces it and keeps no earlier items.
        return item;
    }

    public void setItem(feature.rss.NewsItem item) {
        this.item = item;
    }
}
