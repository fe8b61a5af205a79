package feature.rss;

/** The feed of news that one newswire page subscribes to. */
public class NewsSubscription extends RssSubscription {

	public NewsSubscription() {
		// The same as RssSubscription without an aggregator source.
		super();
	}

	public NewsSubscription(AggregatorSource source) {
		super(source);
	}
}
