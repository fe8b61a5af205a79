package feature.rss;

/** The row a feed shows while it waits for its first news; removed once news is loaded. */
public final class FeedPlaceholder {

	/**
	 * A separate object from FeedNotice.INSTANCE, though of the same class.
	 */
	public static final NewsItem INSTANCE = new NullNewsEntry();

	private FeedPlaceholder() {
	}
}
