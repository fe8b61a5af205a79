package solleza.xml;

/**
 * A query built for a series from its settings, ready to be sent.
 */
public class QueryElement {
    /**
     * Set once in the constructor; the same Query object is handed out.
     */
    private final Query query;

    public QueryElement(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }
}
