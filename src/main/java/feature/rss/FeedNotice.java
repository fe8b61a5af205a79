package feature.rss;

/** The notice row a feed may show above its news; removed before a reload. */
public final class FeedNotice {

	/**
	 * One shared row object, the same for every feed that shows it.
	 */
	public static final NewsItem INSTANCE = new NullNewsEntry();

	private FeedNotice() {
	}
}
