package feature.rss.reuters;

/**
 * How closely one news item matches another; NO_CLOSE_MATCH when they are different stories.
 */
public enum EventComparisonResult {
    /**
     * The sole constant: any non-null result is this one.
     */
    NO_CLOSE_MATCH
}
