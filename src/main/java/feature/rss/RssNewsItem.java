package feature.rss;

import feature.rss.newswire.NewsSelection;

import jutils.Subscribable;

/**
 * A news item of an RSS or news service feed, with the provider it came from; views subscribe to
 * it.
 */
public interface RssNewsItem extends NewsItem, Subscribable {

	/**
	 * Follows getNewswire, so overriding that changes the provider too.
	 */
	default NewsSelection getProvider() {
		return getNewswire();
	}
}
