package trader.workspace.predefined;

import jclient.AppContext;

import elrelin.AlgoTraderKind;

/**
 * One query, by its key, shared by every callback that asks for it: the first callback sends
 * it; callbacks that come while it is out wait for its answer; later ones get the kept answer, or
 * send it again when it could not be sent. The holder is the lock of its pending query.
 */
public class QueryHolder {
    private final String key;
    private PostProcessorCache.State state = PostProcessorCache.State.QUERY_NOT_SENT;
    private PendingQuery pending;

    public QueryHolder(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public synchronized boolean isDone() {
        return state == PostProcessorCache.State.QUERY_DONE;
    }

    /** Hands the callback the answer of the query, sending the query when needed. */
    public void addCallback(AlgoTraderKind callback) {
        PendingQuery first = null;
        PendingQuery query;
        synchronized (this) {
            // Only the first callback creates the pending query and sends it; that callback is its
            // first waiter.
            if (pending == null) {
                pending = new PendingQuery(this, callback);
                state = PostProcessorCache.State.QUERY_SENT;
                first = pending;
            } else if (state == PostProcessorCache.State.QUERY_SENT) {
                pending.addCallback(callback);
                return;
            }
            query = pending;
        }
        // Subscribing and notifying run outside the lock, so other callbacks are not held up
        // meanwhile.
        if (first != null) {
            first.subscribe(AppContext.getInstance(), key);
        } else {
            // Reached once a pending query exists and it is not out; the pending query answers or
            // sends again.
            query.notifyCallback(callback);
        }
    }

    static void setState(QueryHolder holder, PostProcessorCache.State state) {
        holder.state = state;
    }

    /** The query the pending query sends: the key. */
    static String getState(QueryHolder holder) {
        return holder.key;
    }
}
