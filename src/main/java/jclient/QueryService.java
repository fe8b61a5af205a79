package jclient;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import solleza.DataPublisher;
import solleza.QueryProcessor;
import solleza.xml.Query;

/**
 * The session's link to the history data service: clients register here, and batches of queries
 * are submitted with the client that takes their answers. Each query goes to the trading server
 * as the chart's queries do (DataPublisher.DEFAULT), and its answers come back to that client.
 */
public class QueryService {

    /**
     * Copy-on-write, so callers of getClients can iterate while clients register or leave.
     */
    private final List<QueryProcessor> clients = new CopyOnWriteArrayList<QueryProcessor>();

    public void register(QueryProcessor client) {
        // Null and duplicate clients are ignored, so each client is listed once.
        if (client != null && !clients.contains(client)) {
            clients.add(client);
        }
    }

    public void unregister(QueryProcessor client) {
        clients.remove(client);
    }

    public List<QueryProcessor> getClients() {
        // Returns the live list, so later registrations show through to the caller.
        return clients;
    }

    /** Sends the queries (of the given data type and flags) for the handler. */
    public void submit(List queries, char type, int flags, QueryProcessor handler) {
        for (Iterator i = queries.iterator(); i.hasNext();) {
            // Each element must be a Query. Otherwise the cast throws partway through, and the
            // later queries are never sent.
            DataPublisher.DEFAULT.onQuery(handler, (Query) i.next());
        }
    }
}
