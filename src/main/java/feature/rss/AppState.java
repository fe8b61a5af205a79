package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.fetcher.FeedFetcher;
import com.sun.syndication.fetcher.impl.HttpURLFeedFetcher;

import java.net.URL;

/**
 * Fetch state of the news downloader: links wait in a registry under their URL until the
 * fetcher delivers that URL's feed, which is then handed to the result listener once per link.
 */
public class AppState {

	private final FeedResultListener listener;
	private final FeedLinkRegistry registry;
	private final FeedFetcher fetcher;

	public AppState(FeedResultListener listener) {
		this.listener = listener;
		// One listener object serves both the registry and the fetcher, so fetch events reach the
		// links waiting in the registry.
		FeedFetcherListener fetcherListener = new FeedFetcherListener(this);
		this.registry = new FeedLinkRegistry(this, fetcherListener);
		this.fetcher = new HttpURLFeedFetcher();
		this.fetcher.addFetcherEventListener(fetcherListener);
	}

	/** Registers the link under its URL and fetches that URL now. */
	public void enqueue(FeedLink link) throws FeedException {
		String url = link.buildUrl();
		// Registered before the fetch, since the fetcher's listener may deliver the feed while
		// retrieveFeed still runs.
		registry.addLink(url, link);
		try {
			fetcher.retrieveFeed(new URL(url));
		} catch (Exception e) {
			// Without this, the link would stay waiting under a URL whose fetch failed.
			registry.removeEntries(url);
			throw new FeedException(e);
		}
	}

	/** Fetches one link; a failure is thrown to the caller. */
	public void fetch(FeedLink link) throws FeedException {
		enqueue(link);
	}

	/** Hands the feed to the given link's result listener. */
	public void resolve(FeedLink link, SyndFeed feed) {
		// With no listener, the feed is dropped.
		if (listener != null) {
			listener.onFeedParsed(link, feed);
		}
	}

	static void feedRetrieved(AppState state, String url, SyndFeed feed) {
		state.registry.publishFeed(url, feed);
	}

	/** An unchanged feed brings nothing new: its waiting links are dropped. */
	static void feedUnchanged(AppState state, String url) {
		state.registry.removeEntries(url);
	}

	static AppState linkResolver(AppState state) {
		return state;
	}
}
