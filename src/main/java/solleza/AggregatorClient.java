/*
 * Merges the results of queries that the AGGREGATOR interceptor type supports. Such a query is
 * replaced upstream by its DepthPublisher's aggregate query, and the publisher collects the result
 * sets for it. Only at end of query does the merged result go downstream. Other queries and
 * results pass through unchanged.
 */
package solleza;

import solleza.HMDSInterceptorClient.InterceptorType;
import solleza.xml.Query;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Intermediate facade to process data requests.
 * It aggregates the responses of supported queries into a single result.
 */
class AggregatorClient extends PassthroughClient
{
    private final String name;
    private final String label;
    private final ConcurrentMap aggregations = new ConcurrentHashMap();

    @Override
    public String getName() { return name; }

    /* package */ AggregatorClient()
    {
        this.name = "agg" + getId();
        this.label = name + "@" + Integer.toHexString(hashCode());
    }
    /* package */ AggregatorClient(QueryProcessor downstream, DataPublisher upstream)
    {
        this();
        setDownstream(downstream);
        setUpstream(upstream);
    }

    @Override
    protected void route(Query query)
    {
        if (InterceptorType.AGGREGATOR.supports(query))
        {
            DepthPublisher publisher = new DepthPublisher(query);
            this.aggregations.put(query.getRequestId(), publisher);
            // The original query is not transmitted; upstream tracking uses the aggregate query's
            // request id.
            transmit(publisher.getAggregateQuery());
            return;
        }

        transmit(query);
    }

    @Override
    protected void complete(QueryId requestId)
    {
        super.complete(requestId);
        // Drops the publisher after the base bookkeeping, so later results for this id take the
        // passthrough branch in onResultSet.
        this.aggregations.remove(requestId.toString());
    }

    @Override
    public void onResultSet(QueryId requestId, ResultSet results)
    {
        DepthPublisher publisher = (DepthPublisher) this.aggregations.get(requestId.toString());
        if (publisher == null)
        {
            super.onResultSet(requestId, results);
            return;
        }

        publisher.add(results);
        // Intermediate result sets are only collected; nothing reaches the downstream until end of
        // query.
        if (!results.isEoq()) return;
        super.onResultSet(requestId, publisher.getResult());
    }

    @Override
    public String toString()
    {
        return this.label;
    }
}
