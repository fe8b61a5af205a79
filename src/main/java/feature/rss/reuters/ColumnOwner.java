package feature.rss.reuters;

import feature.rss.ArticleLoader;
import feature.rss.FontListener;
import feature.rss.NewsItem2;

/**
 * Loads the article of a headline with the authentication it was received under.
 */
class ColumnOwner implements ArticleLoader {

	final NewsItem2 item;
	final AuthReplyHandler handler;

	ColumnOwner(NewsItem2 item, AuthReplyHandler handler) {
		this.item = item;
		this.handler = handler;
	}

	@Override
	public void load(FontListener listener) {
		// Passes the stored handler, so the article loads under the authentication the headline
		// arrived with.
		ReutersNews.forwardItem(item, listener, handler);
	}
}
