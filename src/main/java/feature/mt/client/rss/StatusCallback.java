package feature.mt.client.rss;

import feature.rss.FeedSource;

/**
 * A request for the status of a feed's news subscription.
 */
public class StatusCallback extends RequestCallback {

	public StatusCallback(FeedSource source) {
		super(source);
	}
}
