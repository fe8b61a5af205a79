package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

import java.util.HashMap;
import java.util.Map;

import jutils.StringUtils;

/**
 * Collects pending feed links per URL until the fetched feed arrives; all public access is
 * synchronized on this instance.
 */
class FeedLinkRegistry {

    public synchronized void addLink( String feedUrl, FeedLink link) {
        FeedLinkList entries = entriesFor( feedUrl);
        entries.addLink( link);
    }
    
	/** add a full feed. there should already be one or more links
	    associated with this feed, accessible via feedLinks */
    public synchronized void publishFeed( String url, SyndFeed feed) {
    	// Removing the entries first means a feed is dispatched to its links only once; a second
    	// publish for the same URL finds nothing and logs.
    	FeedLinkList urlLinks = removeEntries( url);
		if ( urlLinks == null ) {
		    StringUtils.err( "can't find links for [" + url + "]");
		} 
		else {
	        LinkVisitor eeh = new FeedEntryHandler( this, feed);
	        urlLinks.forEachLink( eeh);
		}
		
        
    }

    /** get feed entries and associated tags */
    public synchronized FeedLinkList removeEntries( String url) {
        return (FeedLinkList)pendingLinks.remove( url);
    }

    /**
     * Creates the list on first use, so addLink never sees null; callers must already hold the
     * instance lock.
     */
    private FeedLinkList entriesFor( String url) {
        FeedLinkList entries = (FeedLinkList)pendingLinks.get( url);
		if ( entries == null) {
			entries = new FeedLinkList();
			pendingLinks.put( url, entries);
		}
        return entries;
    }

    /** map from URL string to its pending feed links */
    private final Map pendingLinks;

	final AppState owner;

	private FeedLinkRegistry( AppState owner) {
		this.owner = owner;
		pendingLinks = new HashMap();
	}

	/**
	 * The listener argument is accepted but not kept.
	 */
	FeedLinkRegistry( AppState owner, FeedFetcherListener listener) {
		this( owner);
	}
	
}
