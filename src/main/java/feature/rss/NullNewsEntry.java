/*
 * Inert RssNewsItem that does almost nothing. Most queries return empty strings, false, zero or
 * null, and its setters do nothing. It reports itself as read, takes its date from
 * NewsArticleFormatter.startedAt, and matches only itself. Its load methods pass a state straight
 * to the listener instead of fetching anything. Callers must cope with the null collections, link,
 * source URL and renderer it returns.
 */
package feature.rss;

import feature.rss.newswire.NewsSelection;
import feature.rss.newswire.NewswireTable;
import feature.rss.reuters.EventComparisonResult;

import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Collection;
import java.util.Date;

import javax.swing.table.TableCellRenderer;

import jutils.AddResult;

final class NullNewsEntry implements RssNewsItem {
	
	public NullNewsEntry() { }
	
	/** only matches itself */
	public boolean matches( jutils.Subscribable other) {
	    // Identity comparison, so two separate instances never match each other.
	    return other == this;
	}
	
	public String getTitle() {
		return "";
	}
	
	public boolean isDuplicate() {
		return false;
	}
	
    public void load( FontListener listener) {
        // Reports an empty state with a null key synchronously. A null listener throws
        // NullPointerException.
        listener.stateChanged( "", null);    
    }
    
    public String toString() {
		return "null news entry";
	}

	public Date getDate() {
		return NewsArticleFormatter.startedAt;
	}
	
	public long getTimestamp() {
		// Taken from the same startedAt instant as getDate, so the two agree.
		return NewsArticleFormatter.startedAt.getTime();
	}

	public Collection getRelated() {
		return null;
	}

	public int getPriority() {
		return 0;
	}

	public int getLinkCount() {
		return 0;
	}
	
	public String getLink() {
		return null;
	}

	public boolean isImportant() {
		return false;
	}

	public AddResult addToTag(NewsTag ccd) {
		return AddResult.NO_CHANGE;
	}

	public boolean isBreaking() {
		return false;
	}

	public void setSnapshot(String snapshot) { }

	public boolean isFlagged() {
		return false;
	}

	public EventComparisonResult compareWith(NewsItem n) {
		return EventComparisonResult.NO_CLOSE_MATCH;		
	}

	public Collection getEntries() {
		return null;
	}
	
	public TableCellRenderer getRenderer(IEventEntry.Column field) {
		return null;
	}
		
	public String getText() {
		return "";
	}
	
	public long getUpdateTime() {
		return 0;
	}
	
	public void setUpdateTime(long updateTime2) {
	}
	
	
	public boolean isNew() {
		return false;
	}

	public boolean isSelected() {
		return false;
	}
	
	public boolean isRead() {
	    // Read is the one state flag reported as true; the other flags are false.
	    return true;
	}
		
	public boolean isHidden() {
		return false;
	}

	public boolean isExpanded() {
		return false;
	}

	public boolean isPinned() {
		return false;
	}
		
	public void handleMouse(MouseEvent e, NewswireTable panel, IEventEntry.Column prop) { }

	public String getSummary() {
		return "";
	}

	public boolean isArchived() {
		return false;
	}

	public void load(URL url, FontListener dhub) {
	    // Passes the URL's string form as the new state without loading anything. A null url
	    // throws NullPointerException.
	    dhub.stateChanged( url.toString(), null);         
	}

	public String getCategory() {
		return "";
	}

	public jutils.SubscriberList getSubscribers() {
		return subscribers;
	}

	public String getSourceUrl() {
		return null;
	}

	public NewsSelection getNewswire() { return null; }

	public String getEventId() {
		return "";
	}

	public boolean isHot() {
		return false;
	}

	public boolean isHotNews() {
		return false;
	}

	public void setState(FontListener listener) {
		// Delegates to load, so the listener receives an empty state with a null key.
		load(listener);
	}

	public CopyrightInfo getCopyrightInfo() {
		return CopyrightInfo.DEFAULT;
	}
    
	/**
	 * Each instance owns its own subscriber list, created with this entry as its owner.
	 */
	private final jutils.SubscriberList subscribers = new jutils.SubscriberList( this);
	
}
