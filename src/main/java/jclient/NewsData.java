package jclient;

/**
 * Returned by {@link Contract2#getNewsData()}.
 */
public class NewsData {

    private feature.rss.NewsItem item;

    public feature.rss.NewsItem getItem() {
        return item;
    }

    public void setItem(feature.rss.NewsItem item) {
        this.item = item;
    }
}
