package feature.rss.newswire;

import feature.rss.FeedEvent;
import feature.rss.FeedItemList;
import feature.rss.NewsSet;
import feature.rss.RssListener;

/**
 * Shows every change of the table's feed in the table.
 */
class NewswireListener implements RssListener {

	final NewswireTable table;

	NewswireListener(NewswireTable table) {
		this.table = table;
	}

	@Override
	public void onFeedEvent(FeedEvent event) {
		// Every kind of change re-reads the whole feed from the table and ignores the data the
		// event carries.
		table.onFeedChanged(table.getFeed());
	}

	@Override
	public void onFeedItems(FeedItemList items) {
		table.onFeedChanged(table.getFeed());
	}

	@Override
	public void onNewsSet(NewsSet newsSet) {
		table.onFeedChanged(table.getFeed());
	}
}
