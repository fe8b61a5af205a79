package feature.rss;

/** A state change of a feed, handed to every {@link RssListener}. */
public class FeedEvent {

	/**
	 * Only these instances exist, since the constructor is private, so events can be compared with
	 * ==.
	 */
	public static final FeedEvent EMPTY = new FeedEvent("EMPTY");
	public static final FeedEvent COMPLETED = new FeedEvent("COMPLETED");
	public static final FeedEvent UPDATED = new FeedEvent("UPDATED");
	public static final FeedEvent FEED_CHANGED = new FeedEvent("FEED_CHANGED");
	public static final FeedEvent REFRESH = new FeedEvent("REFRESH");

	private final String name;

	private FeedEvent(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "FeedEvent [" + name + "]";
	}
}
