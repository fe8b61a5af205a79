package jclient;

// Stand-in: the history data (HMDS) server that answers these queries is not available here;
// no trades are recorded here, so each query is answered with no bars.

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.StringUtils;

import solleza.QueryProcessor;
import solleza.xml.Events;
import solleza.xml.Query;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;

/**
 * The session's link to the history data service: clients register here, and batches of queries
 * are submitted with the client that takes their answers. No trades are recorded here, so each
 * submitted query is answered with a last result of no bars.
 */
public class QueryService {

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
            StringUtils.log("HMDS: no bars for query " + query + " (" + type + ")");
            ResultSet empty = new ResultSet();
            empty.setRequestId(query.getRequestId());
            empty.setEvents(new Events());
            empty.setEoq("true");
            handler.onResult(new QueryId(query.getRequestId(), handler.getName(), 0), empty);
        }
    }
}
