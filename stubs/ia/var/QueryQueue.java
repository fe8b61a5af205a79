// Stand-in for the risk engine's query queue (outside risk engine code): it keeps the queries that wait to be sent.
package ia.var;

import java.util.ArrayList;
import java.util.List;

/**
 * The queries of the risk engine that wait to be sent, in the order they came.
 */
public class QueryQueue {

    private final List<Object> queries = new ArrayList<Object>();

    public synchronized void add(Object query) {
        queries.add(query);
    }

    /** Takes the query out of the queue; false when it was not waiting. */
    public synchronized boolean remove(Object query) {
        return queries.remove(query);
    }

    public synchronized int size() {
        return queries.size();
    }
}
