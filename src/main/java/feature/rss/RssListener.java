package feature.rss;

/* Listener interface for clients who wish to be notified
    of feed events, feed items and news sets. */
public interface RssListener {
	
	void onFeedEvent( FeedEvent event);
	
	void onFeedItems( FeedItemList items);
	
	void onNewsSet( NewsSet newsSet);
	
}
