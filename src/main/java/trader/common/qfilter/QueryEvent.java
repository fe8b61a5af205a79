package trader.common.qfilter;

import java.util.EventObject;

/**
 * A new search query was entered.
 */
public class QueryEvent extends EventObject {
    private final String query;

    public QueryEvent(Object source, String query) {
        super(source);
        // The query as it was entered; the event does not alter it.
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
