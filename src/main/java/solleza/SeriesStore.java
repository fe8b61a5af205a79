package solleza;

/**
 * Holds the data of one chart for the client that asked for it; the response targets read its
 * series maps.
 */
public class SeriesStore {

    private final IHmdsDataClient client;
    private final ChartData source = new ChartData();

    public SeriesStore(IHmdsDataClient client) {
        this.client = client;
    }

    public IHmdsDataClient getClient() { return client; }

    public ChartData getData() { return source; }

    static ChartData getSource(SeriesStore store) {
        return store.source;
    }
}
