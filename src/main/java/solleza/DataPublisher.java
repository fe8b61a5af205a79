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
     * The end of a chain, facing the history server. No farm sender is wired here (stand-in):
     * the queries and cancels it is given are logged and dropped.
     */
    DataPublisher DEFAULT = new DataPublisher() {
        @Override
        public void onQuery(QueryProcessor client, Query query) {
            jutils.StringUtils.log("HMDS: no sender for query " + query + " of " + client);
        }

        @Override
        public void onCancel(CancelQuery query) {
            jutils.StringUtils.log("HMDS: no sender for cancel " + query);
        }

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
