package feature.rss;

/**
 * A feed that one view subscribes to; the shared instance stands for "no feed" and holds no
 * contracts.
 */
public class RssSubscription extends FeedSource {

	private final AggregatorSource source;

	public RssSubscription() {
		// With no source given, the subscription uses NEWS.
		this(AggregatorSource.NEWS);
	}

	public RssSubscription(AggregatorSource source) {
		this.source = source;
	}

	public AggregatorSource getSource() {
		return source;
	}

	/**
	 * Copy-on-write lets a listener add or remove listeners while setStatus loops over them.
	 */
	private final java.util.List sourceListeners = new java.util.concurrent.CopyOnWriteArrayList();

	/** The listener is told each time the status of the feed changes. */
	public void addSourceListener(SourceListener listener) {
		sourceListeners.add(listener);
	}

	public void removeSourceListener(SourceListener listener) {
		sourceListeners.remove(listener);
	}

	@Override
	public void setStatus(String status) {
		// The status is stored before the listeners are told, so they read the new one.
		super.setStatus(status);
		for (Object listener : sourceListeners) {
			((SourceListener) listener).onSourceChanged(this);
		}
	}

	/** Same as addListener. */
	public void addRssListener(RssListener listener) {
		addListener(listener);
	}

	/** Same as fireEvent. */
	public void post(FeedEvent event) {
		fireEvent(event);
	}
}
