package feature.rss.newswire;

/**
 * What a news source can deliver.
 */
public enum SourceCapability {
    /**
     * Reordering the constants changes their ordinal() and the order of values().
     */
    NEWS,
    RESEARCH,
    TOP_NEWS
}
