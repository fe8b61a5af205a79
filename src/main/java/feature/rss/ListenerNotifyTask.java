/*
 * Runnable that, when run, gives a top-news item and its ticker object to the fundamentals service
 * reached through NewsArticleFormatter.
 */
package feature.rss;

import feature.rss.topnews.TopNewsItem;

class ListenerNotifyTask implements Runnable {
	
	ListenerNotifyTask( TopNewsItem entry, Object ticker) {
		this.entry = entry;
		this.ticker = ticker;
	}

	public void run() {
		NewsArticleFormatter.rssAccess().services().fundamentals().distribute( entry, ticker);
	}
	
	private final TopNewsItem entry;
	private final Object ticker;
	
}
