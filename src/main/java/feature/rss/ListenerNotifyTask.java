package feature.rss;

import feature.rss.topnews.TopNewsItem;

class ListenerNotifyTask implements Runnable {
	
	/**
	 * Holds one item and its ticker until run, so the hand-off can be queued and executed later on
	 * another thread.
	 */
	ListenerNotifyTask( TopNewsItem entry2, Object ticker2) {
		entry = entry2;
		ticker = ticker2;
	}

	public void run() {
		NewsArticleFormatter.rssAccess().services().fundamentals().distribute( entry, ticker);
	}
	
	private final TopNewsItem entry;
	private final Object ticker;
	
}
