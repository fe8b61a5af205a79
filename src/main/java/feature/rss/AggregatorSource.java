package feature.rss;

/**
 * The kind of view an aggregated feed is made for.
 */
public enum AggregatorSource {
	/**
	 * Each value is handed to a new feed as the view it serves.
	 */
	NEWS,
	FUNDAMENTALS,
	CHARTS
}
