package feature.rss.newswire;

import javax.swing.SwingUtilities;

import feature.rss.FeedEvent;
import feature.rss.FeedItemList;
import feature.rss.NewsSet;
import feature.rss.RssListener;

/**
 * Follows the feed a controller searches: a refresh marks it loading, completion ends the loading;
 * either way the filter field is enabled or disabled on the event thread.
 */
class NewsRefreshListener implements RssListener {

	final NewsFeedController controller;

	NewsRefreshListener(NewsFeedController controller) {
		this.controller = controller;
	}

	public void onFeedEvent(FeedEvent event) {
		if (event == FeedEvent.REFRESH) {
			NewsFeedController.setLoading(controller, true);
		} else if (event == FeedEvent.COMPLETED) {
			NewsFeedController.setLoading(controller, false);
		} else {
			return;
		}
		// The loading flag is set on the calling thread. Only the field update goes to the event
		// thread.
		SwingUtilities.invokeLater(NewsFeedController.getClearTask(controller));
	}

	public void onFeedItems(FeedItemList items) {
	}

	public void onNewsSet(NewsSet newsSet) {
	}
}
