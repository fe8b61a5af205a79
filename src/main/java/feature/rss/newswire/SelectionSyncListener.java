/*
 * Reacts only to item lists from the feed and ignores feed events and news sets. Each list reports
 * its first item to the panel as the selected article.
 */
package feature.rss.newswire;

import feature.rss.FeedEvent;
import feature.rss.FeedItemList;
import feature.rss.NewsItem;
import feature.rss.NewsSet;
import feature.rss.RssListener;

// forwards the first selected feed item to the panel
class SelectionSyncListener implements RssListener
{
	final NewswirePanel panel;

	SelectionSyncListener( NewswirePanel newsTable )
	{
		this.panel = newsTable;
	}
	
	public void onFeedEvent( FeedEvent evt )
	{
	}
	
	public void onNewsSet( NewsSet news )
	{
	}
	
	public void onFeedItems( FeedItemList items )
	{
		// An empty list passes null.
		NewswirePanel.onArticleSelected( panel, ( items.getItems().size() > 0 )?
			(NewsItem) items.getItems().get( 0 ) : null );
	}
}
