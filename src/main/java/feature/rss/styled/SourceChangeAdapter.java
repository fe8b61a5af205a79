package feature.rss.styled;

import feature.rss.FeedEvent;
import feature.rss.FeedItemList;
import feature.rss.NewsSet;
import feature.rss.RssListener;

/** Anything arriving on the browser's feed refreshes the browser. */
class SourceChangeAdapter implements RssListener {

	final NewsBrowserPanel panel;

	SourceChangeAdapter(NewsBrowserPanel panel) {
		this.panel = panel;
	}

	/**
	 * Each event asks for a refresh; the event's contents are not read.
	 */
	public void onFeedEvent(FeedEvent event) {
		NewsBrowserPanel.scheduleRefresh(panel);
	}

	public void onFeedItems(FeedItemList items) {
		NewsBrowserPanel.scheduleRefresh(panel);
	}

	/**
	 * A burst of events gives one refresh request per event.
	 */
	public void onNewsSet(NewsSet newsSet) {
		NewsBrowserPanel.scheduleRefresh(panel);
	}
}
