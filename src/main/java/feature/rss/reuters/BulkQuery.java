package feature.rss.reuters;

import feature.mt.shared.AuthReply;
import feature.mt.shared.Credentials;
import feature.rss.ArticleLoader;
import feature.rss.FontListener;
import feature.rss.NewsItem2;

/**
 * Loads the article of a news tick: the reply of the session's news authentication decides
 * whether the article address is handed to the listener.
 */
class BulkQuery implements ArticleLoader {

	final NewsItem2 news;

	BulkQuery(NewsItem2 news) {
		this.news = news;
	}

	@Override
	public void load(FontListener listener) {
		Credentials credentials = Credentials.current();
		// No request goes out here: the reply is built from the current credentials and handed
		// straight to the handler.
		AuthReply reply = new AuthReply(credentials.getUrlKey(), "no news authentication", credentials.getFingerprint());
		new AuthReplyHandler(this, listener).onAuthReply(reply);
	}
}
