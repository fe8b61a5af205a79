// Stand-in for the risk engine's query registry (outside risk engine code): it holds the engine's one query queue.
package ia.var;

/**
 * Holds the queue of the risk engine's contract queries.
 */
public final class QueryRegistry {

    private static final QueryQueue QUEUE = new QueryQueue();

    private QueryRegistry() {
    }

    public static QueryQueue getQueue() {
        return QUEUE;
    }
}
