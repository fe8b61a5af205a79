package feature.mt.client.rss;

import feature.rss.FeedSource;

/**
 * A request for the recent headlines of a feed.
 */
public class RefreshCallback extends RequestCallback {

	public RefreshCallback(FeedSource source) {
		super(source);
	}
}
