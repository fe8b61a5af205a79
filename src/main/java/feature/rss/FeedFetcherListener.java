/*
 * Routes fetcher events by type to AppState's static handlers. Retrieved feeds pass their URL and
 * feed, unchanged feeds pass only their URL, polls are ignored, and any other type is logged.
 */
package feature.rss;

import com.sun.syndication.fetcher.FetcherEvent;
import com.sun.syndication.fetcher.FetcherListener;

import jutils.StringUtils;

class FeedFetcherListener implements FetcherListener {
	
	FeedFetcherListener(AppState m) {
		outer = m;
    }

	public void fetcherEvent(com.sun.syndication.fetcher.FetcherEvent e) {
		String tag = e.getEventType();
		if (FetcherEvent.EVENT_TYPE_FEED_POLLED.equals( tag) ) {
			// a poll alone needs no handling
		}
		else if ( FetcherEvent.EVENT_TYPE_FEED_RETRIEVED.equals(tag) ) { 
			AppState.feedRetrieved( outer, e.getUrlString(), e.getFeed() );
		}
		else if ( FetcherEvent.EVENT_TYPE_FEED_UNCHANGED.equals(tag) ) {
			AppState.feedUnchanged( outer, e.getUrlString() );
		}
		else {
			StringUtils.log( "unrecognized event [" + tag + "]");
		}
	}
	
	/**
	 * The AppState handed to each handler call.
	 */
	final AppState outer;
}
