package feature.rss;

/**
 * Asks every open news feed to refresh.
 */
class NewsRefreshTask implements Runnable {

	@Override
	public void run() {
		FeedManager manager = NewsArticleFormatter.clientAccess().getNewsModule().getFeedManager();
		// Without a feed manager, the task does nothing.
		if (manager != null) {
			manager.getNewsManager().refreshFeeds();
		}
	}
}
