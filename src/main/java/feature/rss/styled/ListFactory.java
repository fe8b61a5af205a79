package feature.rss.styled;

import feature.rss.RssSubscription;
import feature.rss.browser.RssBrowser;

/** Runs once the browser is built: it starts showing the feed it was made for. */
class ListFactory implements Runnable {

	final NewsBrowserPanel panel;
	/**
	 * May be null, for a browser built without a feed.
	 */
	final RssSubscription source;
	final RssBrowser browser;

	ListFactory(NewsBrowserPanel panel, RssSubscription source, RssBrowser browser) {
		this.panel = panel;
		this.source = source;
		this.browser = browser;
	}

	public void run() {
		// With no feed, setSource is not called and the panel keeps its current source.
		if (source != null) {
			panel.setSource(source);
		}
	}
}
