package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

/** Receives each fetched feed together with the link it was fetched for. */
public interface FeedResultListener {

	/**
	 * The link comes along because several links may wait on one fetched URL.
	 */
	void onFeedParsed(FeedLink link, SyndFeed feed);
}
