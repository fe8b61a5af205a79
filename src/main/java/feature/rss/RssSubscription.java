package feature.rss;

/**
 * A feed that one view subscribes to; the shared instance stands for "no feed" and holds no
 * contracts.
 */
public class RssSubscription extends FeedSource {

	private final AggregatorSource source;

	public RssSubscription() {
		this(AggregatorSource.NEWS);
	}

	public RssSubscription(AggregatorSource source) {
		this.source = source;
	}

	public AggregatorSource getSource() {
		return source;
	}
}
