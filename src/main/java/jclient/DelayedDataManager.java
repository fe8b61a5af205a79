package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import solleza.xml.Query;
import solleza.xml.QueryError;

/**
 * Marks history queries that are to be answered with delayed data, after the live request failed,
 * and keeps the error that made each one delayed.
 */
public class DelayedDataManager {

    /**
     * Keyed by request id; a ConcurrentHashMap takes no null key or value, hence the null checks
     * below.
     */
    private final Map<String, QueryError> delayed = new ConcurrentHashMap<String, QueryError>();

    public void markDelayed(Query query, QueryError cause) {
        // The query is marked delayed even when no cause can be kept.
        query.setDelay(true);
        if (query.getRequestId() != null && cause != null) {
            delayed.put(query.getRequestId(), cause);
        }
    }

    /** The error that made the query delayed, or null when it was not marked. */
    public QueryError getCause(String requestId) {
        return requestId == null ? null : delayed.get(requestId);
    }
}
