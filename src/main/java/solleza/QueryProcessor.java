package solleza;

import obtator.jconnection.DisconnectReason;

import solleza.misc.Snapshot;
import solleza.xml.QueryError;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

/**
 * A client of the history data service: it is answered the results and errors of its queries
 * and told of the state of the service.
 */
public interface QueryProcessor {

    String getName();

    int getId();

    /** Whether the client wants live updates. */
    boolean isRealtime();

    /** Whether its results may be cached. */
    boolean isCacheable();

    /** Whether the client asks for delayed data. */
    boolean isDelayed();

    /** Whether the client can take delayed market data. */
    IHmdsDataClient.DelayedState getDelayedState();

    void onResult(QueryId queryId, ResultSet result);

    /** A result handed on by the response dispatcher. */
    default void processResult(QueryId queryId, ResultSet result) {
        onResult(queryId, result);
    }

    void onQueryError(QueryId queryId, QueryError error);

    /** The query found no data. */
    void onNoData(QueryId queryId, QueryError error);

    void onMessage(String messageKey, QueryError error, String message);

    void onTickerId(QueryId queryId, ResultSetTickerId tickerId);

    /** A ticker id handed on by the response dispatcher. */
    default void processTickerId(QueryId queryId, ResultSetTickerId tickerId) {
        onTickerId(queryId, tickerId);
    }

    void onRefresh();

    void onReset();

    void onStart();

    void onStop();

    void onClear();

    void onFinish();

    void onExitSession();

    void onDisconnect(DisconnectReason reason);

    /** The data the client holds now, or null. */
    Snapshot getSnapshot();
}
