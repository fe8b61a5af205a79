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
    default boolean isRealtime() {
        return false;
    }

    /** Whether its results may be cached. */
    default boolean isCacheable() {
        return false;
    }

    /** Whether the client asks for delayed data. */
    default boolean isDelayed() {
        return false;
    }

    /** Whether the client can take delayed market data. */
    IHmdsDataClient.DelayedState getDelayedState();

    /**
     * A result of a query. Clients take results either here or in onResultSet (the name a chain
     * of clients uses); each of the two hands on to the other, so a client overrides one of them.
     */
    default void onResult(QueryId queryId, ResultSet result) {
        // Each default calls the other, so overriding neither recurses until StackOverflowError.
        onResultSet(queryId, result);
    }

    default void onResultSet(QueryId queryId, ResultSet result) {
        onResult(queryId, result);
    }

    /** A result handed on by the response dispatcher. */
    default void processResult(QueryId queryId, ResultSet result) {
        // Routed through onResult, so a client overriding either name receives it.
        onResult(queryId, result);
    }

    /** An error of a query; as with results, this and onError hand on to each other. */
    default void onQueryError(QueryId queryId, QueryError error) {
        // As with results, overriding neither of the two recurses without end.
        onError(queryId, error);
    }

    default void onError(QueryId queryId, QueryError error) {
        onQueryError(queryId, error);
    }

    /** An error about the routing of the query. */
    default void onErrorRoute(QueryId queryId, QueryError error) {
        // Routing errors end at the same handler as other query errors.
        onError(queryId, error);
    }

    /** The query found no data. */
    default void onNoData(QueryId queryId, QueryError error) {
        // A query without data is handled as an error.
        onQueryError(queryId, error);
    }

    /** A message for a query; a client that takes none ignores it. */
    default void onMessage(String messageKey, QueryError error, String message) {
    }

    /** A message for a query, handed on as onMessage. */
    default void onErrorText(String messageKey, QueryError error, String message) {
        // Reaches the client only if it overrides onMessage.
        onMessage(messageKey, error, message);
    }

    /** The ticker id of a query; a client that takes none ignores it. */
    default void onTickerId(QueryId queryId, ResultSetTickerId tickerId) {
    }

    /** The ticker id of a query, handed on as onTickerId. */
    default void onTicker(QueryId queryId, ResultSetTickerId tickerId) {
        onTickerId(queryId, tickerId);
    }

    /** A ticker id handed on by the response dispatcher. */
    default void processTickerId(QueryId queryId, ResultSetTickerId tickerId) {
        // The chain runs through onTicker to onTickerId. A client overriding onTickerId takes
        // ticker ids from both paths.
        onTicker(queryId, tickerId);
    }

    default void onRefresh() {
    }

    default void onReset() {
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default void onClear() {
    }

    default void onFinish() {
    }

    void onExitSession();

    /** The service is started; the client is told through onStart. */
    default void start() {
        // The service lifecycle calls only map to the client's on-hooks, which do nothing by
        // default.
        onStart();
    }

    /** The service is stopped; the client is told through onStop. */
    default void stop() {
        onStop();
    }

    /** The service is reset; the client is told through onReset. */
    default void reset() {
        onReset();
    }

    /** The pending answers are dropped; the client is told through onClear. */
    default void flush() {
        onClear();
    }

    /** The service shuts down; the client is told through onFinish. */
    default void shutdown() {
        onFinish();
    }

    /** The session of the service changed; the client refreshes its data. */
    default void onSessionChanged() {
        onRefresh();
    }

    default boolean isConnected() {
        return true;
    }

    default boolean isReady() {
        return true;
    }

    default boolean isActive() {
        return true;
    }

    /** The number of queries waiting for an answer. */
    default int getPendingCount() {
        return 0;
    }

    default solleza.misc.ClientStatus getStatus() {
        // Follows isConnected alone, which is true by default.
        return isConnected() ? solleza.misc.ClientStatus.CONNECTED : solleza.misc.ClientStatus.DISCONNECTED;
    }

    void onDisconnect(DisconnectReason reason);

    /** The data the client holds now, or null. */
    default Snapshot getSnapshot() {
        return null;
    }

    /** The session the client's queries belong to; 0 for ids made without a session. */
    default int getSessionId() {
        return 0;
    }

    /** Whether answers go to the client on the event thread rather than the reading thread. */
    default boolean needsDispatch() {
        return true;
    }

    /** Whether the client handles delayed data and missing-permission errors itself. */
    default IHmdsDataClient.DelayedState getCapability() {
        // By default the capability is the client's delayed state.
        return getDelayedState();
    }

    /** A delayed-data or missing-permission error for a client that handles them itself. */
    default void processError(QueryId queryId, QueryError error) {
        // Unless overridden, delayed-data and permission errors go where other errors go.
        onQueryError(queryId, error);
    }

    /** Any other error of a query. */
    default void reportError(QueryId queryId, QueryError error) {
        onQueryError(queryId, error);
    }
}
