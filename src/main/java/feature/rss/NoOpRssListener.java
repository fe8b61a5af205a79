/*
 * RssListener whose feed-item and news-set callbacks both reduce to an empty feed event that is
 * ignored.
 */
package feature.rss;

public class NoOpRssListener implements RssListener {

	public void onFeedEvent( FeedEvent nla) {}

	public void onFeedItems(FeedItemList items) {
	    onFeedEvent( FeedEvent.EMPTY);
	}
	
	public void onNewsSet(NewsSet nsa) {
		onFeedEvent( FeedEvent.EMPTY);
	}
    
}
