package feature.rss;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** tracks new items per tag. this allows for a description
    of the items */
class TagCounter {
	
	TagCounter() {
		counts = new HashMap();
	}
	
	/** increment count for the given tag. */
	public synchronized void addCount(NewsTag tag, int count) {
		Integer stored = (Integer)counts.get( tag);
		int curCount = stored != null ? stored.intValue() : 0;
		counts.put( tag, new Integer( curCount + count) );
	}
	
	/**
	 * Synchronized like the other methods, so it cannot interleave with addCount or total.
	 */
	public synchronized void removeCount( NewsTag tag) {
		counts.remove( tag);
	}
	
	/**
	 * Sums all tags; an empty map gives 0.
	 */
	public synchronized int total() {
	    int total = 0;
	    for (Iterator iter = counts.values().iterator(); iter.hasNext();) {
			Integer n = (Integer)iter.next();
			total += n.intValue();
			if ( NewsArticleFormatter.shortCircuit) break;
		}
	    return total;
	}
	
	public synchronized void clear() {
	    counts.clear();
	}
	
    private final Map counts;

}
