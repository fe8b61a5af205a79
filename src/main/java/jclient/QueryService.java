package jclient;

// Stand-in: the history data (HMDS) server that answers these queries is not available here.

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.StringUtils;

import solleza.QueryProcessor;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryId;

/**
 * The session's link to the history data service: clients register here, and batches of queries
 * are submitted with the client that takes their answers. With no history server to send them to,
 * each submitted query is answered with an error.
 */
public class QueryService {

    /** The error text of a query that no history server answers. */
    public static final String NO_SERVER = "No history data server";

    private final List<QueryProcessor> clients = new CopyOnWriteArrayList<QueryProcessor>();

    public void register(QueryProcessor client) {
        if (client != null && !clients.contains(client)) {
            clients.add(client);
        }
    }

    public void unregister(QueryProcessor client) {
        clients.remove(client);
    }

    public List<QueryProcessor> getClients() {
        return clients;
    }

    /** Sends the queries (of the given data type and flags) for the handler. */
    public void submit(List queries, char type, int flags, QueryProcessor handler) {
        for (Iterator i = queries.iterator(); i.hasNext();) {
            Query query = (Query) i.next();
            StringUtils.log("HMDS: no server for query " + query + " (" + type + ")");
            handler.onQueryError(new QueryId(query.getRequestId(), handler.getName(), 0),
                    new QueryError(query.getRequestId(), NO_SERVER, "0"));
        }
    }
}
