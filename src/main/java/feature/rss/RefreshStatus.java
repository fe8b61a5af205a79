package feature.rss;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jutils.ContractDetails;

/** Tracks news refresh times, counts, etc.
    Broadcasts status */
public class RefreshStatus {
	
	/**
	 * Stores the count before notifying, because listeners read m_newItems inside change(); subId
	 * is passed on as the progress value.
	 */
	public void recordUpdate(int newItemCount, int subId, TickBase tb) {
		m_newItems = newItemCount;
		notifyListeners(subId, tb.describe() );
	}
	
	public void addCount(NewsTag tag, int count) {
		counts.addCount( tag, count);
	}
	
	public void removeCount( NewsTag tag) {
		counts.removeCount( tag);
	}
	
	public String getStatus() {
		return status;
	}
	
	/**
	 * Resets the new-item count, but the status text still reports the per-tag total gathered so
	 * far.
	 */
	public void markAborted() {
		m_newItems = 0;
		timestamp = ContractDetails.timeString();
		status = "Refresh aborted at " + timestamp + "; " + describeCount( counts.total() );
		notifyStatus( status);
	}
	
	public void markCompleted() {
		m_newItems = 0;
		timestamp = ContractDetails.timeString();
		int total = counts.total();
		status = "Refresh completed successfully" + " at " + timestamp + "; " + describeCount( total);
		notifyStatus( status);
	}
	
	private static String describeCount(int count) {
		// Picks the wording by count, e.g. 0 gives "no new articles", 1 gives "one new article", 5
		// gives "5 new articles".
		return count == 0 ? "no new articles" : (count == 1 ? "one new article" : count + " new articles");
	}
	
	void appendStatus( StringBuffer buf) {
		buf.append( "status provider listener count [" + m_listeners.size() + "]\n");
	}
	
	public void clearCounts() {
		counts.clear();
	}
	
	/** add a new listener who will be notified when progress changes */
	public void addListener( ProgressReporter rl) {
		m_listeners.add( rl);
	}
	
	public void removeListener( ProgressReporter rl) {
		m_listeners.remove( rl);
	}

	/** collection of ProgressReporters who are notified whenever
		download/parse progress changes */
	private final Set m_listeners = new HashSet();
	
	/** track new items per tag. this allows for a description
	    of the items */
	private final TagCounter counts = new TagCounter();
	
    private int m_newItems;
    
    private String timestamp = null;
    
    private String status = "";
    
    /** Call change() method on all listeners */
    private void notifyListeners( int progress, String desc) {
    	// Iterates over a copy so a listener may add or remove listeners during the callback
    	// without a ConcurrentModificationException.
    	for ( Iterator iter = new HashSet( m_listeners).iterator(); iter.hasNext();) {
			ProgressReporter rl = (ProgressReporter)iter.next();
			rl.change( m_newItems, progress, desc);
			if ( NewsArticleFormatter.shortCircuit) break;
		}
    }

    /** Call newStatus() method on all listeners */
    private void notifyStatus( String text) {
        // Same copy-before-iterate rule as notifyListeners; the listener set itself is not
        // synchronized.
        for ( Iterator iter = new HashSet( m_listeners).iterator(); iter.hasNext();) {
			ProgressReporter rl = (ProgressReporter)iter.next();
			rl.newStatus(text);
			if ( NewsArticleFormatter.shortCircuit) break;
        }
    }

}
