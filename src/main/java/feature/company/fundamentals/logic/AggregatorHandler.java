package feature.company.fundamentals.logic;

import feature.rss.FeedEvent;
import feature.rss.FeedItemList;
import feature.rss.NewsSet;
import feature.rss.RssListener;

/**
 * Restarts the manager's long timer on each change of the company's news feed.
 */
class AggregatorHandler implements RssListener {
	final CompanyFundamentalsManager manager;

	AggregatorHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void onFeedEvent(FeedEvent event) {
		// All three feed callbacks restart the long timer alike; the event, the items and the news
		// set are not read.
		CompanyFundamentalsManager.longTimerOf(manager).restart();
	}

	public void onFeedItems(FeedItemList items) {
		CompanyFundamentalsManager.longTimerOf(manager).restart();
	}

	public void onNewsSet(NewsSet newsSet) {
		CompanyFundamentalsManager.longTimerOf(manager).restart();
	}
}
