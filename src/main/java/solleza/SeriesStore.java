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

    /**
     * The bar series of the symbol (a series key), as the response target made for this store and
     * the symbol resolves it: combo, hypothetical, indicator or plain; null while the store has none.
     */
    public solleza.data.HighLowDataSeries getBarTarget(String symbol) {
        // A new response target is made on each call; nothing is cached here.
        return new BarResponseTarget(this, symbol).getTarget();
    }

    /**
     * Puts a new bar series of the symbol where the response target for the symbol looks: the
     * combo map for a combo, the indicator map for an indicator, else the bar map.
     */
    public void putBarTarget(String symbol, solleza.data.HighLowDataSeries series) {
        // The combo test comes first, so a combo symbol goes to the combo map even when it also
        // counts as an indicator.
        if (SymbolClassifier.isCombo(symbol)) {
            source.getComboBarSeries().put(symbol, series);
        } else if (solleza.indicator.IndicatorRegistry.isIndicator(symbol) && !HmdsDataMgr.db) {
            source.getIndicatorSeries().put(symbol, series);
        } else {
            source.getBarSeries().put(symbol, series);
        }
    }

    /**
     * The same ChartData that getData returns.
     */
    static ChartData getSource(SeriesStore store) {
        return store.source;
    }
}
