/*
 * Forms one link in a chain of interceptors between a query source (downstream) and a publisher
 * (upstream); subclasses override route, routeCancel and the callbacks to change what passes. The
 * static factories build the chain from enabled interceptor types in enum order and return the
 * link nearest the source. Queries travel up through onQuery or onQueries, where each link
 * rewrites the request id to its own name before routing. Results, errors and routing callbacks
 * travel back down with ids rewritten to the downstream's name. Each link tracks in-flight ids in
 * pendingQueries and asks its upstream to clear pending once none remain.
 */
package solleza;

import solleza.HMDSInterceptorClient.InterceptorType;
import solleza.misc.ClientStatus;
import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import jclient.AppContext;

import jconnection.service.UserInfo;

import rallero.Identifiable;
import rallero.IHmdsRoutingInfo;
import rallero.RoutingListener;
import rallero.RoutingResult;

import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.StringUtils;

import obtator.jconnection.DisconnectReason;

/**
 * Facade object that passes on all calls.
 * Can be extended selectively, to examine incoming data and modify responses.
 */
public class PassthroughClient implements QueryProcessor, RoutingListener, DataPublisher
{
    /**
     * Every interceptor type; create uses all of them, createFor only those that support a sample
     * query.
     */
    private static final Set interceptorTypes = EnumSet.allOf(InterceptorType.class);
    private static final PassthroughClient[] EMPTY_CLIENTS = new PassthroughClient[0];
    /**
     * Shared by all instances, so each link gets a distinct id, starting at 1, that appears in its
     * name.
     */
    private static final AtomicInteger instanceCounter = new AtomicInteger();

    /**
     * In-flight request ids of this link, each mapped to the routing listener the query carried,
     * or RoutingListener.NONE; transmit adds entries and complete removes them.
     */
    private final ConcurrentMap pendingQueries = new ConcurrentHashMap();
    private final int instanceId = instanceCounter.incrementAndGet();

    /**
     * Both are set once while the chain is built; setDownstream and setUpstream ignore later
     * assignments.
     */
    private QueryProcessor downstream;
    private DataPublisher upstream;

    /**
     * Lifecycle and status calls go straight to the downstream, so every link in a chain reports
     * the state of the client it was built for.
     */
    public void flush() { downstream.flush(); }
    public void onDisconnect(DisconnectReason reason) { downstream.onDisconnect(reason); }
    public boolean isConnected() { return downstream.isConnected(); }
    public void start() { downstream.start(); }
    public void stop() { downstream.stop(); }
    public void reset() { downstream.reset(); }
    public void onSessionChanged() { downstream.onSessionChanged(); }
    public void shutdown() { downstream.shutdown(); }
    public int getPendingCount() { return downstream.getPendingCount(); }

    public boolean isReady() { return downstream.isReady(); }
    public IHmdsDataClient.DelayedState getDelayedState() { return downstream.getDelayedState(); }
    public ClientStatus getStatus() { return downstream.getStatus(); }

    public void onExitSession() { downstream.onExitSession(); }
    public boolean isActive() { return downstream.isActive(); }

    public String getName() { return "passthrough" + getId(); }

    protected static AppContext getAppContext() { return AppContext.getInstance(); }
    public int getId() { return instanceId; }

    public static PassthroughClient create(QueryProcessor downstream)
    {
        return create(downstream, DataPublisher.DEFAULT);
    }
    public static PassthroughClient create(QueryProcessor downstream, DataPublisher upstream)
    {
        return chain(downstream, upstream, createInterceptors(interceptorTypes));
    }
    public static PassthroughClient createFor(QueryProcessor downstream, DataPublisher upstream, Query sample)
    {
        // Works on a copy, so removing unsupported types does not change the static
        // interceptorTypes set.
        final Set supportedTypes = new HashSet<InterceptorType>(interceptorTypes);
        final Iterator iterator = supportedTypes.iterator();
        while (iterator.hasNext()) {
            InterceptorType next = (InterceptorType) iterator.next();
            if (!next.supports(sample)) {
                iterator.remove();
            }
        }
        return chain(downstream, upstream, createInterceptors(supportedTypes));
    }
    private static PassthroughClient[] createInterceptors(Set includeTypes)
    {
        final List clients = new ArrayList();
        final InterceptorType[] myEnumValues = InterceptorType.values();
        final int myEnumValuesLen = myEnumValues.length;
        // The enum order, not the set order, fixes the chain order. For example, types A, B, C
        // with B disabled give [A, C], where A sits next to the downstream and C next to the
        // upstream.
        for (int i = 0; i < myEnumValuesLen; ++i)
        {
            InterceptorType type = myEnumValues[i];
            if (type.isEnabled() && includeTypes.contains(type))
            {
                clients.add(type.createInterceptor());
            }
        }
        return (PassthroughClient[]) clients.toArray(EMPTY_CLIENTS);
    }
    private static PassthroughClient chain(final QueryProcessor client, final DataPublisher sender, final PassthroughClient[] clients)
    {
        // With no interceptors, a plain passthrough link still sits between the two ends.
        if ((clients == null) || (clients.length == 0))
        {
            return new PassthroughClient(client, sender);
        }
        // Each link's downstream is the previous link and its upstream the next. For [A, B, C],
        // queries go A to B to C to the sender, and results come back C to B to A to the client.
        clients[0].setDownstream(client);
        for (int i = 1; i < clients.length; ++i)
        {
            clients[i].setDownstream(clients[i - 1]);
            clients[i-1].setUpstream(clients[i]);
        }
        clients[clients.length-1].setUpstream(sender);
        // Returns the link nearest the client, whose onQuery the client calls.
        return clients[0];
    }

    protected PassthroughClient()
    {
    }

    private PassthroughClient(QueryProcessor downstream, DataPublisher upstream)
    {
        this();
        setDownstream(downstream);
        setUpstream(upstream);
    }

    protected void setDownstream(QueryProcessor client)
    {
        // Set-once: a second call logs an error and keeps the first value.
        if (this.downstream != null)
        {
            StringUtils.logError(this + " client already set: " + this.downstream);
        }
        else
        {
            this.downstream = client;
        }
    }
    protected void setUpstream(final DataPublisher upstream)
    {
        if (this.upstream != null)
        {
            StringUtils.logError(this + " sender already set: " + this.upstream);
        }
        else
        {
            this.upstream = upstream;
        }
    }

    /**
     * Clear pending requests.
     */
    public void clearPending(final QueryProcessor client)
    {
        // Only the downstream may clear. Clearing drops every in-flight id here and passes the
        // request upstream, so every link above is cleared too.
        if (client == this.downstream)
        {
            AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.INFO, this, "Clear", pendingQueries.size());

            this.pendingQueries.clear();
            this.upstream.clearPending(this);
        }
        else
        {
            StringUtils.logError("Client mismatch");
        }
    }

    public void onQuery(QueryProcessor client, Query query)
    {
        // Queries from anyone but the downstream are logged and dropped.
        if (client == this.downstream)
        {
            onQueries(new Query[]{query});
        }
        else
        {
            StringUtils.logError("Client mismatch");
        }
    }
    public void onCancel(CancelQuery query)
    {
        onCancels(new CancelQuery[]{query});
    }
    public void onErrorRoute(QueryId requestId, QueryError error)
    {
        final QueryId clientRequestId = toClientKey(requestId);
        // complete runs before the downstream is told, so the id is no longer pending here by
        // then; the same order holds in onErrorText and onError.
        complete(requestId);
        this.downstream.onErrorRoute(clientRequestId, error);
    }
    public void onErrorText(String requestId, QueryError error, String errorText)
    {
        // The id arrives as text and is parsed once, for both the client key and complete.
        final QueryId parsedRequestId = QueryId.parse(requestId);
        final String clientRequestId = toClientKey(parsedRequestId).toString();
        complete(parsedRequestId);
        this.downstream.onErrorText(clientRequestId, error, errorText);
    }
    public void onError(QueryId requestId, QueryError error)
    {
        final QueryId clientRequestId = toClientKey(requestId);
        complete(requestId);
        this.downstream.onError(clientRequestId, error);
    }
    public void onTicker(QueryId requestId, ResultSetTickerId ticker)
    {
        // A ticker does not end a query, so the id stays pending.
        final QueryId clientRequestId = toClientKey(requestId);
        this.downstream.onTicker(clientRequestId, ticker);
    }
    public void onResultSet(QueryId clientRequestId, ResultSet results)
    {
        final QueryId routedRequestId = toClientKey(clientRequestId);
        // The result set's own request id is rewritten too, so the downstream sees its id both in
        // the callback and inside the results.
        results.setRequestId(routedRequestId.toString());
        // Only end of query completes; earlier batches leave the id pending.
        if (results.isEoq())
        {
            complete(clientRequestId);
        }
        this.downstream.onResultSet(routedRequestId, results);
    }

    protected void complete(QueryId requestId)
    {
        this.pendingQueries.remove(requestId.toString());

        AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.INFO, this, "Done", requestId, this.pendingQueries.size());

        // Once nothing is in flight here, the upstream is asked to clear this link. An id that was
        // never pending still triggers this when the map is empty.
        if (this.pendingQueries.isEmpty())
        {
            this.upstream.clearPending(this);
        }
    }

    public void onQueries(Query[] queries)
    {
        for (Query query : queries)
        {
            // The routed key puts this link's name in the request-id part; toClientKey reverses
            // that on the way back by putting in the downstream's name.
            final Query routedQuery = query.copyWithId(toRoutedKey(query));

            AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.INFO, this, "Incoming", query, routedQuery.getRequestId());

            route(routedQuery);
        }
    }
    public void onCancels(CancelQuery[] queries)
    {
        for (CancelQuery query : queries)
        {
            // Cancels get the same key rewrite as queries, so they carry the id the query was
            // transmitted under.
            final CancelQuery routedQuery = query.copyWithId(toRoutedKey(query));

            routeCancel(routedQuery);
        }
    }

    /**
     * By default everything goes upstream; subclasses override this to intercept.
     */
    protected void route(Query query)
    {
        transmit(query);
    }
    protected void routeCancel(CancelQuery query)
    {
        transmitCancel(query);
    }

    protected final void transmit(Query query)
    {
        // Only the last link, whose upstream is the default publisher, normalizes, so a query is
        // normalized as it leaves the chain.
        if (this.upstream == DataPublisher.DEFAULT)
        {
            query.normalize();
        }

        AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.INFO, this, "Transmitting", query, this.pendingQueries.size());

        final RoutingListener recipient = query.getRecipient();
        // the map does not accept null values, so a missing recipient is stored as NONE
        this.pendingQueries.put(query.getRequestId(), (recipient != null) ? recipient : RoutingListener.NONE);
        // Replacing the recipient sends routing callbacks back here first. onRouted and onNoRoute
        // then look up the stored recipient and hand it a copy under the client's key.
        if (recipient != null)
        {
            query.setRecipient(this);
        }

        this.upstream.onQuery(this, query);
    }
    protected final void transmitCancel(CancelQuery query)
    {
        AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.INFO, this, "Transmitting", query, this.pendingQueries.size());
        final QueryId parsedRequestId = QueryId.parse(query.getRequestId());
        // A cancel ends the id in this link at once, before the upstream has acted on it.
        complete(parsedRequestId);
        this.upstream.onCancel(query);
    }

    private String toRoutedKey(Identifiable contract)
    {
        return QueryId.parse(contract.getRequestId()).withRequestId(getName()).toString();
    }
    protected QueryId toClientKey(final QueryId requestId) { return requestId.withRequestId(this.downstream.getName()); }

    public void onNoRoute(final Identifiable response)
    {
        final RoutingListener recipient;
        if (response instanceof Query)
        {
            // A lookup, not a removal, so a no-route report leaves the id pending until complete.
            recipient = (RoutingListener) this.pendingQueries.get(response.getRequestId());

            // Only the copy gets the client key as its contract; the response passed in keeps its
            // own contract field.
            final Query updatedQuery = copyWithRoute((Query) response);

            AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.INFO, this, "No route", response, updatedQuery.getId(), recipient);

            if (recipient != null)
            {
                recipient.onNoRoute(updatedQuery);
            }
        }
    }
    public RoutingResult onRouted(IHmdsRoutingInfo response, UserInfo myUserInfo)
    {
        RoutingResult result = null;

        final RoutingListener recipient;
        // Only Query responses are forwarded. Any other kind, or a Query with no recipient stored
        // here, gives null.
        if (response instanceof Query)
        {
            recipient = (RoutingListener) this.pendingQueries.get(response.getRequestId());

            final Query updatedQuery = copyWithRoute((Query) response);

            AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.INFO, this, "Routed", response, updatedQuery.getId(), recipient);

            if (recipient != null)
            {
                result = recipient.onRouted(updatedQuery, myUserInfo);
            }
            else
            {
                result = null;
            }
        }
        else
        {
            result = null;
        }

        return result;
    }

    @Override
    public String toString()
    {
        return getName();
    }

    private Query copyWithRoute(final Query query)
    {
        final Query copy = new Query(query);
        copy.setContract(toClientKey(copy.getContract()));
        return copy;
    }

    public QueryProcessor getRootClient() {
        // Walks down through linked passthrough clients until it reaches the first downstream that
        // is not one.
        return !(downstream instanceof PassthroughClient) ? downstream : ((PassthroughClient) downstream).getRootClient();
    }
}
