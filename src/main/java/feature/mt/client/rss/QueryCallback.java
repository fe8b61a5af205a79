package feature.mt.client.rss;

import feature.rss.FeedSource;

/**
 * A text search in the news of a feed.
 */
public class QueryCallback extends RequestCallback {

	public QueryCallback(FeedSource source) {
		super(source);
	}
}
