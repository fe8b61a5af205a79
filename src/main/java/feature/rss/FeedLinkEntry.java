package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

/** One feed address that the downloader fetches, refreshes and reports on. */
public interface FeedLinkEntry {

	boolean isExpired();

	String getPatternName();

	CopyrightInfo buildInfo(SyndFeed feed);

	void destroy();

	/** The key under which the link is kept; may be null. */
	String getLinkUrl();

	/**
	 * The address a fetch requests; it need not equal the key from getLinkUrl.
	 */
	String buildUrl();

	/** Queues the link on the given fetch state; true when a request went out. */
	boolean tryRefresh(AppState state);

	void onMessage(String text);

	void onMessageWithTime(String text, long time);
}
