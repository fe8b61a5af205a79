/*
 * Sends each query that the ADJUSTMENTS interceptor type supports down one of two paths. If the
 * streaming service streams the symbol, it asks for an indicative quote; otherwise it makes a
 * local request to the adjustments service. All other queries are transmitted upstream unchanged.
 * Each local request keeps an AdjustmentProcessor and, when the service gives one, a cancel token,
 * both by request id. Results pass through onResultSet, where the processor sees them first and
 * can hold back the end of the query; complete and routeCancel remove the per-request state.
 */
package solleza;

import feature.adjustments.AdjustmentRequest;

import solleza.HMDSInterceptorClient.InterceptorType;
import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;

import jfix.ConidExchangePair;

import cybezo.StreamingService;

import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.StringUtils;

/**
 * Interceptor that processes adjustments requests locally
 * and requests indicative quotes for streamed symbols.
 */
class AdjustmentsClient extends PassthroughClient
{
    private static final String START_OF_DAY = "-00:00:00";
    private static final String END_OF_DAY = "-23:59:59";

    /**
     * Local requests by request id, each with the AdjustmentProcessor that handles its results;
     * sendRequest fills it, and complete and handleCancel empty it.
     */
    private final ConcurrentMap adjustmentRequests = new ConcurrentHashMap();
    /**
     * Tokens that the adjustments service returns on submit, by request id; cancelRequest removes
     * them and cancels with them.
     */
    private final ConcurrentMap cancelTokens = new ConcurrentHashMap();
    /**
     * getId() already holds its value here, because the superclass field is set before this
     * class's field initializers run.
     */
    private final String name = "adjustments" + getId();
    private final String label = name + "@" + Integer.toHexString(hashCode());
    /**
     * Copied onto every result set in onResultSet as its adjustment error flag; only setResponded
     * changes it.
     */
    private boolean hasResponded;

    @Override
    public String getName() { return name; }

    @Override
    protected void route(Query query)
    {
        try
        {
            // These queries never go to HMDS - they are processed locally
            // or are indicative requests.
            if (InterceptorType.ADJUSTMENTS.supports(query))
            {
                StreamingService cta = getAppContext().getHmdsManager().getStreamingService();
                ConidExchangePair pair = query.toConidExchangePair();
                // API and AlgoTrader requests are always processed locally
                boolean isStreamed = !("API".equals(query.getSource()) || "AlgoTrader".equals(query.getSource()))
                        && cta.isStreamed(pair, query.getSecType());
                if (isStreamed)
                {
                    IndicativeDataClient.sendIndicative(query, this);
                }

                if (!isStreamed)
                {
                    /* not streamed: process the request locally */
                    sendRequest(query);
                }
            }
            else
            {
                // Unsupported queries take the plain passthrough path and are tracked as pending
                // like any transmitted query.
                transmit(query);
            }
        }
        catch (Exception ex)
        {
            // Failures are logged and swallowed, so the caller of onQueries never sees an
            // exception from routing.
            AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.WARNING, this, query, ex);
            StringUtils.logException(ex);
        }
    }
    @Override
    protected void routeCancel(final CancelQuery query)
    {
        try
        {
            // Order matters. First the local processor is dropped and told, or, if there is none,
            // the cancel goes upstream. Only then is the service request, if any, cancelled with
            // its token.
            handleCancel(query);
            cancelRequest(query.getRequestId());
        }
        catch (Exception ex)
        {
            AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.WARNING, this, query, ex);
            StringUtils.logException(ex);
        }
    }

    @Override
    protected void complete(final QueryId requestId)
    {
        super.complete(requestId);
        // Per-request adjustment state is looked up with attribute 0 on the request id, the same
        // form toClientKey gives the downstream.
        this.adjustmentRequests.remove(toAdjustmentKey(requestId));
    }

    private void sendRequest(final Query query)
    {
        final AdjustmentRequest ctaSummaryRequest = getAppContext().getAdjustmentsService().createRequest(query);
        final AdjustmentProcessor ctaSummaryProcessor = new AdjustmentProcessor(this, ctaSummaryRequest, query);

        // Stored before submit, so the processor is in the map from the moment the service holds
        // the request.
        this.adjustmentRequests.put(query.getRequestId(), ctaSummaryProcessor);

        AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.INFO, this, "request", ctaSummaryRequest, ctaSummaryProcessor);

        final String requestToken = getAppContext().getAdjustmentsService().submit(ctaSummaryRequest, ctaSummaryProcessor);
        // A null token leaves no entry here, so a later cancel for this id skips the service
        // cancel call.
        if (requestToken != null)
        {
            this.cancelTokens.put(query.getRequestId(), requestToken);
        }
    }

    private void cancelRequest(final String requestId)
    {
        // remove rather than get, so a second cancel for the same id finds no token and does not
        // cancel the service request again.
        final String requestToken = (String) this.cancelTokens.remove(requestId);

        AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.INFO, this, "cancel", requestId, requestToken);

        if (requestToken != null)
        {
            getAppContext().getAdjustmentsService().cancel(requestToken);
        }
    }

    private void handleCancel(CancelQuery query)
    {
        // Once removed, later result sets for this id no longer reach the processor in
        // onResultSet.
        AdjustmentProcessor ctaSummaryProcessor = (AdjustmentProcessor) adjustmentRequests.remove(query.getRequestId());
        if (ctaSummaryProcessor != null)
        {
            ctaSummaryProcessor.onCancel(query);
            return;
        }
        // With no local processor the cancel is forwarded upstream; transmitCancel also completes
        // the id in this link.
        transmitCancel(query);
    }

    @Override
    public void onResultSet(QueryId clientRequestId, final ResultSet results)
    {
        // Set first, so both the processor and the downstream see the flag.
        results.setAdjError(this.hasResponded);
        final String requestId = toAdjustmentKey(clientRequestId);
        final AdjustmentProcessor requestProcessor = (AdjustmentProcessor) this.adjustmentRequests.get(requestId);

        AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.FINER, this, "Response", clientRequestId, requestId, requestProcessor);

        if (requestProcessor != null)
        {
            requestProcessor.onResultSet(results);
            // When the processor's sendNext returns true at end of query, the id is completed here
            // and eoq is cleared. super.onResultSet below then neither completes it a second time
            // nor reports the end to the downstream.
            if (results.isEoq() && requestProcessor.sendNext())
            {
                super.complete(clientRequestId);
                results.setEoq("false");
            }
        }

        // Every result set is forwarded, whether or not a processor handled it.
        super.onResultSet(clientRequestId, results);
    }

    @Override
    protected QueryId toClientKey(final QueryId requestId)
    {
        // Adds attribute 0 to the key that the downstream sees, on top of the usual request-id
        // rewrite.
        return super.toClientKey(requestId).withAttribute(0);
    }

    private String toAdjustmentKey(QueryId requestId)
    {
        return requestId.withAttribute(0).toString();
    }

    @Override
    public String toString()
    {
        return this.label;
    }

    /**
     * Returns the value just assigned, so the call can be used as an expression.
     */
    static boolean setResponded(AdjustmentsClient whichClient, boolean hasResponded)
    {
        return whichClient.hasResponded = hasResponded;
    }

    /**
     * Gives out the live map, so callers see and change the same entries that cancelRequest uses.
     */
    static ConcurrentMap getCancelTokens(AdjustmentsClient whichClient)
    {
        return whichClient.cancelTokens;
    }

    /** The requests still waiting for the adjustments service, by request id; same as getCancelTokens. */
    static ConcurrentMap getPendingRequests(AdjustmentsClient whichClient)
    {
        return whichClient.cancelTokens;
    }

    /** Sends a query of an adjustment chain on to HMDS. */
    void submit(Query query)
    {
        transmit(query);
    }

    /**
     * Goes straight to transmitCancel, bypassing handleCancel and the token lookup in routeCancel.
     */
    void cancel(CancelQuery query)
    {
        transmitCancel(query);
    }
}
