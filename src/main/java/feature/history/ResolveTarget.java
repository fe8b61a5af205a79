package feature.history;

import solleza.xml.Query;

/**
 * A failed history query with the error the service gave, as the error table lists it.
 */
class ResolveTarget {
    private final Query query;
    private final String error;

    private ResolveTarget(Query query, String error) {
        this.query = query;
        this.error = error;
    }

    /**
     * The only way to build one; it keeps the failed query together with the service's error text.
     */
    static ResolveTarget create(Query query, String error) {
        return new ResolveTarget(query, error);
    }

    Query getQuery() {
        return query;
    }

    String getError() {
        return error;
    }
}
