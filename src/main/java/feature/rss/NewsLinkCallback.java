package feature.rss;

/**
 * Told the link of a news item's story once the item knows it, such as a chart's news pointer
 * that links its tooltip headline to the story.
 */
public interface NewsLinkCallback {

    /**
     * NewsItem2 calls this only with a non-empty link.
     */
    void linkFound(String url);
}
