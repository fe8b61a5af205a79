package solleza;

import solleza.xml.Query;

/**
 * Intermediate facade to process indicative data requests.
 */
public class IndicativeDataClient extends PassthroughClient
{
    private final String name = "indicativeData" + getId();
    private final String label = name + "@" + Integer.toHexString(hashCode());

    @Override
    public String getName() { return name; }

    /* package */ IndicativeDataClient()
    {
    }
    /* package */ IndicativeDataClient(QueryProcessor downstream, DataPublisher upstream)
    {
        this();
        setDownstream(downstream);
        setUpstream(upstream);
    }

    @Override
    protected void route(final Query query)
    {
        // API and AlgoTrader requests are passed on unchanged
        final boolean isDirectSource = "API".equals(query.getSource()) || "AlgoTrader".equals(query.getSource());
        if (!isDirectSource)
        {
            sendIndicative(query, this);
            return;
        }
        transmit(query);
    }

    @Override
    public String toString()
    {
        return this.label;
    }

    /**
     * Requests an indicative quote for the symbol of the query.
     */
    public static void sendIndicative(final Query query, PassthroughClient client)
    {
        // The listener keeps the query and the client, so the answer can be delivered through this
        // client.
        getAppContext().getHmdsManager().getStreamingService().requestIndicative(query.toConidExchangePair(), new IndicativeListener(query, client));
    }
}
