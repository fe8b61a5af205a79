package solleza;

import solleza.xml.CancelQuery;
import solleza.xml.Query;

/**
 * The next link towards the history server in a chain of clients: it takes the queries and
 * cancels a client sends, and is told when a client drops its pending queries. A link puts
 * itself in as the recipient of the queries it passes on, so it is told their routing too.
 */
public interface DataPublisher extends rallero.AttributeRenderer {

    /**
     * The end of a chain, facing the history server. No history farm is here (stand-in): each
     * query goes to the trading server on the session's connection as a chart request (35=U,
     * 6040=10001, the query's XML in 6118), and the answers that carry its request id in 320 (a
     * result set or a query error, as XML in 6118) go back to the client that sent it; the last
     * result (eoq) ends it, unless the query refreshes every five seconds: then the bars that follow
     * keep coming. A cancel goes to the server the same way (6040=10004) and stops the answers.
     */
    DataPublisher DEFAULT = new DataPublisher() {
        @Override
        public void onQuery(QueryProcessor client, Query query) {
            jfix.TradingService service = jclient.AppContext.getFixSession();
            String id = query.getRequestId();
            solleza.xml.XmlRequest request = solleza.xml.XmlRequest.build(rallero.HmdsRequestType.CHART_REQUEST,
                    new rallero.Identifiable[] {query});
            // submit is not called without a session; the callback runs for every answer tagged
            // with the request id.
            boolean sent = service != null && service.submit(request, id, message -> {
                try {
                    solleza.xml.QueryResponse response = new solleza.xml.ResponseParser().parse(message.getField(6118));
                    if (response instanceof solleza.xml.QueryError) {
                        // An error ends the query: the listener is removed before the client hears
                        // of it.
                        service.removeListener(id);
                        client.onError(solleza.xml.QueryId.parse(id), (solleza.xml.QueryError) response);
                    } else if (response instanceof solleza.xml.ResultSet) {
                        // Only the final result of a query that does not refresh drops the
                        // listener; a five-second refresh keeps receiving bars.
                        if (((solleza.xml.ResultSet) response).isEoq() && !solleza.xml.Query.FIVE_SECONDS.equals(query.getRefresh())) {
                            service.removeListener(id);
                        }
                        client.onResultSet(solleza.xml.QueryId.parse(id), (solleza.xml.ResultSet) response);
                    }
                } catch (RuntimeException e) {
                    jutils.StringUtils.logError("HMDS: answer to " + id + " not read", e);
                }
            });
            // False both with no session and when submit refuses; either way only a log line
            // follows and the client is not told.
            if (!sent) {
                jutils.StringUtils.log("HMDS: no session to send query " + query + " of " + client);
            }
        }

        @Override
        public void onCancel(CancelQuery query) {
            jfix.TradingService service = jclient.AppContext.getFixSession();
            if (service != null) {
                // The listener is removed first, so no answer reaches the client once it has
                // cancelled.
                service.removeListener(query.getRequestId());
                service.submit(solleza.xml.XmlRequest.build(rallero.HmdsRequestType.CHART_CANCEL, new rallero.Identifiable[] {query}));
            }
        }

        // Nothing is kept per client at this end, so there is nothing to drop.
        @Override
        public void clearPending(QueryProcessor client) {
        }

        @Override
        public String toString() {
            return "sender";
        }
    };

    void onQuery(QueryProcessor client, Query query);

    void onCancel(CancelQuery query);

    void clearPending(QueryProcessor client);
}
