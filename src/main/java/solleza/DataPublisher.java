package solleza;

import solleza.xml.CancelQuery;
import solleza.xml.Query;

/**
 * The next link towards the history server in a chain of clients: it takes the queries and
 * cancels a client sends, and is told when a client drops its pending queries.
 */
public interface DataPublisher {

    void onQuery(QueryProcessor client, Query query);

    void onCancel(CancelQuery query);

    void clearPending(QueryProcessor client);
}
