/*
 * Keeps RSS listeners and tag listeners in insertion-ordered sets and broadcasts feed events, feed
 * items, news sets, tag changes and folder-item operations to them. Each broadcast copies the
 * relevant set under its lock and iterates over the copy, so a callback can add or remove
 * listeners without disturbing the loop. Folder-item operations reach only listeners that also
 * implement NewsStateListener. Each broadcast loop stops early when
 * NewsArticleFormatter.shortCircuit is set. Feed links passed to enqueue build up until clearAll,
 * which drops every listener and hands the queued links to a renderer built from this dispatcher.
 */
package feature.rss;

import feature.rss.newswire.NewsStateListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jclient.AppContext;

/** Broadcasts feed events, feed items and news sets */
public class RssEventDispatcher {
	
	/** notify all listeners of a feed event */
	public void fireFeedEvent(FeedEvent emm) {
		// The snapshot is taken once per call, so a listener added during dispatch is first
		// notified by the next broadcast.
		List copy = listenersSnapshot();
		for ( Iterator iter = copy.iterator(); iter.hasNext();) {
			RssListener client = (RssListener)iter.next();
			client.onFeedEvent( emm);
			if ( NewsArticleFormatter.shortCircuit) break;
		}
	}
	
	/** notify all listeners of a news set. */
	public void fireNewsSet(NewsSet cs) {
		List copy = listenersSnapshot();
		for ( Iterator iter = copy.iterator(); iter.hasNext();) {
			RssListener client = (RssListener)iter.next();
			client.onNewsSet( cs);
			if ( NewsArticleFormatter.shortCircuit) break;
		}
	}
	
	/** notify all listeners of a list of feed items. */
	public void fireFeedItems( FeedItemList slg) {
		List copy = listenersSnapshot();
		for ( Iterator iter = copy.iterator(); iter.hasNext();) {
			RssListener client = (RssListener)iter.next();
			client.onFeedItems( slg);
			if ( NewsArticleFormatter.shortCircuit) break;
		}
	}
	
	/** Add a listener. null values are ignored. safe to call from any thread */
	public void addListener( RssListener client) {
		// Nulls are dropped. Adding an equal listener twice keeps a single entry, because the set
		// compares entries with equals.
		if ( client != null) {
			synchronized( listeners) {
				listeners.add( client);
			}
		}
	}
	
	/**
	 * Same rules as addListener, applied to the separate tag-listener set.
	 */
	public void addTagListener( TagListener csg) {
		if ( csg != null) {
			synchronized( tagListeners) {
				tagListeners.add( csg);
			}
		}
	}
	
	/** remove a listener. */
	public void removeListener( RssListener client) {
		if ( client != null) {
			synchronized( listeners) {
				listeners.remove( client);
			}
		}	
	}
	
	public void fireTagsChanged( Set pricing) {
	    for ( Iterator iter = tagListenersSnapshot().iterator(); iter.hasNext();) {
	    	TagListener csg = (TagListener)iter.next();
	        csg.tagsChanged( pricing);
	        if ( NewsArticleFormatter.shortCircuit) break;
	    }		
	}
	
	public void addItem(String folderName) {
		for ( Iterator iter = listenersSnapshot().iterator(); iter.hasNext();) {
			RssListener client = (RssListener)iter.next();
			// Listeners that are not NewsStateListener are skipped without error.
			if ( client instanceof NewsStateListener) ( (NewsStateListener)client).addItem( folderName);
			if ( NewsArticleFormatter.shortCircuit) break;
		}
	}
	
	public void removeItem(String itemName) {
		for ( Iterator iter = listenersSnapshot().iterator(); iter.hasNext();) {
			RssListener client = (RssListener)iter.next();
			if ( client instanceof NewsStateListener) ( (NewsStateListener)client).removeItem( itemName);
			if ( NewsArticleFormatter.shortCircuit) break;
		}
	}
	
	public void clearItems(String folderName) {
		for ( Iterator iter = listenersSnapshot().iterator(); iter.hasNext();) {
			RssListener client = (RssListener)iter.next();
			if ( client instanceof NewsStateListener) ( (NewsStateListener)client).clearItems( folderName);
			if ( NewsArticleFormatter.shortCircuit) break;
		}
	}
	
	public void saveSelection( String curFolder, long curItem) {
		for ( Iterator iter = listenersSnapshot().iterator(); iter.hasNext(); ) {
			RssListener client = (RssListener)iter.next();
			if ( client instanceof NewsStateListener) ( (NewsStateListener)client).saveSelection( curFolder, curItem);
			if ( NewsArticleFormatter.shortCircuit) break;
		}
	}
	
	/** Clears all listeners and hands the queued feed links
	    to the queue handler */
	public void clearAll() {
	    // This broadcast must come before the sets are cleared below; after that, no listener
	    // would receive it.
	    removeItem( "");
		synchronized( listeners) {
			listeners.clear();
		}
		synchronized ( tagListeners) {
			tagListeners.clear();
		}
		// Queued links are moved out under the lock and handed off outside it, so the handler never
		// runs while feedQueue is held.
		FeedLinkList queued = new FeedLinkList();
		synchronized( feedQueue) {
	    	// Merging into a fresh list before clearing keeps the queued links after feedQueue is
	    	// emptied.
	    	queued.mergeFrom( feedQueue);
	    	feedQueue.clearLinks();
		}
	    queued.forEachLink( queueHandler);
	}
	
	private List listenersSnapshot() {
		synchronized( listeners) {
			return new ArrayList( listeners);
		}
	}
	
	private List tagListenersSnapshot() {
		synchronized( tagListeners) {
			return new ArrayList( tagListeners);
		}
	}

	public void enqueue( FeedLinkList links) {
		synchronized( feedQueue) {
			// Links from successive calls pile up in one list until clearAll drains it.
			feedQueue.mergeFrom( links);
		}					
	}

	/**
	 * Looks the feed manager up through the application context singleton on every call; nothing
	 * is cached here.
	 */
	static FeedManager getServices() {
		return currentServices();
	}
	
	private static AppContext currentClient() {
		return AppContext.instance();
	}

	private static FeedManager currentServices() {
		return currentClient().services().feedManager();
	}

    /**
     * Built with this dispatcher when the dispatcher is created; in this class only clearAll uses
     * it.
     */
    private final ResolveTarget queueHandler = new AttributeRenderer( this);

    /**
     * LinkedHashSet keeps registration order, which is also the order in which listeners are
     * notified.
     */
    private final Set listeners = new LinkedHashSet();
    
    private final Set tagListeners = new LinkedHashSet();
    
    private final FeedLinkList feedQueue = new FeedLinkList();

}
