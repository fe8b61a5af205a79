/*
 * Wraps one chart's SeriesStore and TwsChartSettings. Series maps come from the store's current
 * ChartData and bar timing from the settings' bar size. The bar series are mirrored into one
 * long-lived DataSeriesSource, which getBridgeDataset builds on. The ChartData object doubles as
 * the lock for walking its series maps. Changes go out through an Observable via fireUpdate until
 * destroy removes the observers, and SymbolState and LabelView keep the chart's visible symbols
 * and its label.
 */
package solleza;

import java.util.Map;
import java.util.Observable;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettingsMap;

import cybezo.settings.ChartWindowConfig;

import com.ib.chart.bridge.BridgeDataset;

import solleza.calculators.Candle;
import solleza.calculators.LineAdapter;
import solleza.data.DataSeriesSource;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartSeries;
import solleza.misc.Series;
import solleza.settings.TimeInterval;

import jclient.AuctionData;

/**
 * Keeps the series of one chart, as its store holds them, with the chart's settings, and tells
 * the observers of its updates when the data changes.
 */
public class HmdsDataMgr {

    /** Told when the chart the data feeds has changed. */
    public interface ChartListener {
        void chartChanged();
    }

    private ChartListener chartListener;

    public ChartListener getChartListener() { return chartListener; }

    public void setChartListener(ChartListener chartListener) { this.chartListener = chartListener; }


    /** Guard flag of the chart data path. */
    public static boolean db;

    /**
     * Read on every getChartData call, so a new ChartData given by the store is seen at once.
     */
    private final SeriesStore store;
    private final TwsChartSettings settings;
    private final ChartContext context;
    /**
     * Always an Updates, which fireUpdate relies on when it casts.
     */
    private final Observable updates = new Updates();
    /**
     * Volatile so isClosed sees destroy from any thread.
     */
    private volatile boolean closed;
    private final ChartNotes notes = new ChartNotes();
    /**
     * One instance for the manager's life; getSourceData refills it in place, so a dataset built
     * on it keeps working.
     */
    private final DataSeriesSource sourceData = new DataSeriesSource();
    private BridgeDataset bridgeDataset;
    private boolean filteringEnabled;

    public HmdsDataMgr(SeriesStore store, TwsChartSettings settings, ChartContext context, ChartWindowConfig windowConfig) {
        this.store = store;
        this.settings = settings;
        this.context = context;
    }

    public TwsChartSettings getSettings() { return settings; }
    public ChartContext getContext() { return context; }

    /** True while bars marked as filtered are left out of the chart. */
    public boolean isFilteringEnabled() { return filteringEnabled; }

    public void setFilteringEnabled(boolean filteringEnabled) { this.filteringEnabled = filteringEnabled; }

    /** The bar series of the chart as one source, in the order the chart data holds them. */
    public DataSeriesSource getSourceData() {
        // Bar series are collected under the chart data lock, then compared by identity and order
        // with those already in sourceData. The list is rebuilt only when they differ, because
        // every add and remove notifies observers. Example: bars A,B against A,B leave it
        // untouched, while A,C against A,B removes two and adds two, giving four notifications.
        java.util.List<HighLowDataSeries> bars = new java.util.ArrayList<>();
        synchronized (getChartData()) {
            for (Series series : getSeries().values()) {
                if (series instanceof HighLowDataSeries) {
                    bars.add((HighLowDataSeries) series);
                }
            }
        }
        synchronized (sourceData) {
            boolean same = bars.size() == sourceData.getSeriesCount();
            for (int i = 0; same && i < bars.size(); i++) {
                same = bars.get(i) == sourceData.getSeries(i);
            }
            if (!same) {
                while (sourceData.getSeriesCount() > 0) {
                    sourceData.removeSeries(sourceData.getSeries(0));
                }
                for (HighLowDataSeries s : bars) {
                    sourceData.addSeries(s);
                }
            }
        }
        return sourceData;
    }

    /** The chart's bar series as a JFreeChart dataset. */
    public synchronized BridgeDataset getBridgeDataset() {
        // Called on every request, so the shared source is brought up to date before the dataset
        // is returned.
        DataSeriesSource source = getSourceData();
        if (bridgeDataset == null) {
            // Built once around sourceData; later refills show through the same dataset.
            bridgeDataset = new BridgeDataset(source);
        }
        return bridgeDataset;
    }

    private ChartDataModel model;

    /** The data of the chart as its window sees it. */
    public synchronized ChartDataModel getModel() {
        // Created on first use; the method lock keeps two callers from making two models.
        if (model == null) {
            model = new ChartDataModel(this);
        }
        return model;
    }

    /** The notes the chart keeps by time. */
    public ChartNotes getNotes() { return notes; }
    public ChartData getChartData() { return store.getData(); }
    public SeriesStore getStore() { return store; }
    public TwsGraphSettingsMap getGraphSettingsMap() { return settings.getGraphSettingsMap(); }

    /** The bar series of the chart, by series key. */
    public Map<String, Series> getSeries() { return getChartData().getBarSeries(); }

    /** The line series of the chart, by series key. */
    public Map<String, Series> getSeriesMap() { return getChartData().getLineSeries(); }

    /** The first bar series of the chart, or <code>null</code>. */
    public HighLowDataSeries getHighLowSeries() {
        // Returns the first bar series in the map's iteration order, found under the chart data
        // lock.
        synchronized (getChartData()) {
            for (Series series : getSeries().values()) {
                if (series instanceof HighLowDataSeries) {
                    return (HighLowDataSeries) series;
                }
            }
        }
        return null;
    }

    /** Seconds of one bar of the chart. */
    public long getBarSeconds() {
        TimeInterval barSize = settings.getBarSize();
        // Example: a five-minute bar size of 300000 ms gives 300. No bar size gives 0, and then
        // getBarInterval is 0 too.
        return barSize == null ? 0 : barSize.getMillis() / 1000L;
    }

    /** Milliseconds of one bar of the chart. */
    public long getBarInterval() { return 1000L * getBarSeconds(); }

    /**
     * 86400 seconds is one day, so daily and longer bars count.
     */
    public boolean isDayChart() { return getBarSeconds() >= 86400L; }

    public boolean isLive() { return settings.isLive(); }

    public boolean isRealtime() { return settings.isRealtime(); }

    /** The primary bar series of the chart, or <code>null</code>. */
    public HighLowDataSeries getChart() { return getHighLowSeries(); }

    /** Time of the first bar, or Long.MAX_VALUE without bars. */
    public long getStartTime() {
        HighLowDataSeries series = getHighLowSeries();
        return series == null || series.size() == 0 ? Long.MAX_VALUE : series.getItem(0).getTime();
    }

    /** End of the last bar, or Long.MIN_VALUE without bars. */
    public long getEndTime() {
        HighLowDataSeries series = getHighLowSeries();
        // Times are in milliseconds, since getBarInterval is added. Example: a last bar at 600000
        // with 60-second bars ends at 660000.
        return series == null || series.size() == 0 ? Long.MIN_VALUE : series.getItem(series.size() - 1).getTime() + getBarInterval();
    }

    /** Time of the first historical bar, or Long.MAX_VALUE when unknown. */
    public long getFirstHistoricalTick() { return getStartTime(); }

    // The live and pre-live tick times and the first session open come from the history server's
    // trading schedule, which is not kept here: they are reported as unknown.
    public long getFirstRealtimeTick() { return Long.MAX_VALUE; }
    public long getFirstLiveTick() { return Long.MIN_VALUE; }
    public long getLastPreLiveTick() { return Long.MAX_VALUE; }
    public boolean hasPreLiveData() { return false; }
    public long getFirstOpen() { return Long.MAX_VALUE; }

    /** Finds the time ranges of bar counts over the chart's bars. */
    public HmdsDataMgr getRangeProvider() { return this; }

    /**
     * The time span of nbars bars counted forward from the first bar at or after tstart, or
     * tstart to tend when fewer bars follow.
     */
    public com.ib.support.indicator.Range2 findRange(long tstart, long tend, int nbars, boolean includePreLive) {
        HighLowDataSeries series = getHighLowSeries();
        if (series != null && nbars > 0) {
            synchronized (series) {
                int first = -1;
                // Linear search for the first bar at or after tstart, done while holding the
                // series' lock.
                for (int i = 0; i < series.size(); i++) {
                    if (series.getItem(i).getTime() >= tstart) {
                        first = i;
                        break;
                    }
                }
                // Enough bars must follow. With 10 bars, first 7 and nbars 3 give 10 <= 10, and
                // the range runs from bar 7's start to bar 9's end; nbars 4 falls back.
                if (first >= 0 && first + nbars <= series.size()) {
                    return new com.ib.support.indicator.Range2(series.getItem(first).getTime(),
                            series.getItem(first + nbars - 1).getTime() + getBarInterval());
                }
            }
        }
        // Reached when there is no bar series, nbars is not positive, no bar starts at or after
        // tstart, or too few bars follow; tend is used only here.
        return new com.ib.support.indicator.Range2(tstart, tend);
    }

    public boolean isShowWap() { return settings.isShowVwap(); }

    public boolean isShowTimeAvg() { return settings.isShowTimeAvg(); }

    /** Close of the bar at or before the time, or NaN when there is none. */
    public double priceAt(long time) {
        HighLowDataSeries series = getHighLowSeries();
        if (series == null) {
            return Double.NaN;
        }
        // valueAt gives a bar index as a long, narrowed to int for getItem; a null item yields
        // NaN.
        HighLowDataItem item = series.getItem((int) series.valueAt(time));
        return item == null ? Double.NaN : item.getClose();
    }

    /** Observers are told of every change of the data. */
    public Observable getUpdates() { return updates; }

    /**
     * Updates.fire calls setChanged first, without which Observable notifies no one; after destroy
     * no observer is left to hear it.
     */
    public void fireUpdate(Object change) {
        ((Updates) updates).fire(change);
    }

    /** Drops the symbols still waiting for data. */
    public void cancelRequests() {
        ChartData data = getChartData();
        // Holds the chart data lock so neither map changes while its keys are walked; both bar and
        // tick symbols lose their pending mark.
        synchronized (data) {
            for (String symbol : data.getBarSeries().keySet()) {
                data.setPending(symbol, false);
            }
            for (String symbol : data.getTickSeries().keySet()) {
                data.setPending(symbol, false);
            }
        }
    }

    public void destroy() {
        closed = true;
        // The flag is set before observers are removed, and any later fireUpdate reaches no one.
        updates.deleteObservers();
    }

    public boolean isClosed() { return closed; }

    /**
     * Both helpers only store this reference when built.
     */
    private final SymbolState symbolState = new SymbolState(this);
    private final LabelView labelView = new LabelView(this);

    /** The symbols the chart's graphs show, and whether they count as active. */
    static final class SymbolState {
        private final HmdsDataMgr owner;
        /**
         * A TreeSet keeps the symbols sorted and without duplicates: two graphs on one symbol give
         * one entry.
         */
        private final java.util.Set<String> symbols = new java.util.TreeSet<String>();
        private boolean active;

        SymbolState(HmdsDataMgr owner) {
            this.owner = owner;
        }

        synchronized boolean hasSymbols() {
            return !symbols.isEmpty();
        }

        /** Reads the symbols of the visible graphs again. */
        synchronized void refresh() {
            // Cleared first, so with no graph settings map the set ends empty.
            symbols.clear();
            TwsGraphSettingsMap graphs = owner.getGraphSettingsMap();
            if (graphs == null) {
                return;
            }
            for (belvalio.chart.TwsGraphSettings graph : graphs.values()) {
                // Hidden graphs and graphs without a symbol are left out.
                if (graph != null && graph.isVisible() && graph.getSymbol() != null) {
                    symbols.add(graph.getSymbol());
                }
            }
        }

        synchronized void setActive(boolean active) {
            this.active = active;
        }

        synchronized boolean isActive() {
            return active;
        }

        /** The symbols while they are active, else null. */
        synchronized java.util.Set<String> getActiveSymbols() {
            // A copy is returned so callers can use it without the lock; when inactive the result
            // is null, not an empty set.
            return active ? new java.util.TreeSet<String>(symbols) : null;
        }
    }

    /** The label of the chart that names its active symbols; observers hear of each change. */
    static final class LabelView {
        private final HmdsDataMgr owner;
        /**
         * Volatile because it is read without a lock.
         */
        private volatile String label = "";

        LabelView(HmdsDataMgr owner) {
            this.owner = owner;
        }

        String getLabel() {
            return label;
        }

        void setLabel(String label) {
            this.label = label;
            // The LabelView itself is the change argument, so observers can tell label updates
            // from other changes.
            owner.fireUpdate(this);
        }

        void onPermissionsChanged() {
            // Fires the same label update although the label is unchanged.
            owner.fireUpdate(this);
        }
    }

    static SymbolState getSymbolState(HmdsDataMgr mgr) {
        return mgr.symbolState;
    }

    static SymbolState getSymbolSource(HmdsDataMgr mgr) {
        // Returns the same SymbolState as getSymbolState.
        return mgr.symbolState;
    }

    static LabelView getLabelView(HmdsDataMgr mgr) {
        return mgr.labelView;
    }

    private static final class Updates extends Observable {
        void fire(Object change) {
            // setChanged must come first; Observable.notifyObservers does nothing otherwise.
            setChanged();
            notifyObservers(change);
        }
    }

    /**
     * Line adapter reading the high values of the data.
     */
    static class HighLineAdapter extends LineAdapter {

        final HmdsDataMgr manager;

        HighLineAdapter(HmdsDataMgr hmdsdatamgr, ChartSeries series)
        {
            super(series);
            manager = hmdsdatamgr;
        }

        @Override
        public double getAuctionValue(AuctionData auctiondata)
        {
            // Auction data carries its own high, so no candle direction is involved here.
            return auctiondata.getHigh();
        }

        @Override
        public double getCandleValue(Candle candle)
        {
            // The open is the upper value of a falling candle, the close otherwise
            if(!HmdsDataMgr.db && candle.isFalling())
            {
                // Example: a falling candle with open 10 and close 8 gives 10 here and 8 from
                // LowLineAdapter; with db set, it gives 8 here and 10 there.
                return candle.getOpen();
            }
            // When HmdsDataMgr.db is set the close is returned even for falling candles.
            return candle.getClose();
        }
    }

    /**
     * Line adapter reading the low values of the data.
     */
    static class LowLineAdapter extends LineAdapter {

        final HmdsDataMgr manager;

        LowLineAdapter(HmdsDataMgr hmdsdatamgr, ChartSeries series)
        {
            super(series);
            manager = hmdsdatamgr;
        }

        @Override
        public double getAuctionValue(AuctionData auctiondata)
        {
            // Auction data carries its own low, so no candle direction is involved here.
            return auctiondata.getLow();
        }

        @Override
        public double getCandleValue(Candle candle)
        {
            // The close is the lower value of a falling candle, the open otherwise
            if(!HmdsDataMgr.db && candle.isFalling())
            {
                return candle.getClose();
            }
            // When HmdsDataMgr.db is set the open is returned even for falling candles.
            return candle.getOpen();
        }
    }
}
