package solleza.xml;

import java.util.Collection;
import java.util.Vector;

/**
 * Every method synchronizes on the list itself, matching Vector's own locking.
 */
public class QueryList extends Vector {

    // returns the last query whose id matches
    public synchronized Query findQuery( final QueryId id ) {
        Query found = null;
        for( final Object element : this ) {
            final Query query = (Query) element;
            if( query.getId().equals(id.toString()) ) {
                found = query;
            }
        }
        return found;
    }

    /**
     * Clear and add share one lock, so other synchronized callers never see the list half filled.
     */
    public synchronized void replaceAll( final Collection values ) {
        clear();
        addAll(values);
    }
    
    /** The first query, taken off the list; <code>null</code> when the list is empty. */
    public synchronized Query takeNext() {
        return pollFirst();
    }

    public synchronized Query pollFirst() {
        // Returns null on an empty list instead of throwing.
        if( size() <= 0 ) { return null; }
        return (Query) remove(0);
    }
}
