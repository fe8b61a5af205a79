/*
 * Keeps one chart's load and display state on top of the data manager. init clears the load flags,
 * rebuilds the timeline and sends history queries through a PassthroughClient, counting each as
 * pending; queryEnded counts them down, and the data source sets the no-data, closed and missing
 * flags as answers come. notifyChanged stamps the change time, lays the TimelineAxis out again if
 * the bars' span or bar size moved, and tells property listeners and then the manager's update
 * observers. Load flags, range and query bookkeeping are guarded by this object's monitor, while
 * the live, stop, volume, title and timeline fields are volatile and read without it.
 */
package com.ib.chart.data;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsTextAnnotation;

import com.ib.chart.charting.axis.AxisFactory;
import com.ib.chart.charting.axis.DomainAxis;
import com.ib.chart.charting.gui.TimelineAxis;

import cybezo.data.series.SeriesCollection;
import cybezo.settings.ChartWindowConfig;

import feature.mdbuttons.Toolbar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jfix.SecurityType;

import solleza.HmdsDataMgr;
import solleza.IHmdsDataClient;
import solleza.SeriesStore;
import solleza.data.HighLowDataSeries;

import trader.common.AccountContext;

/**
 * The data of one chart panel: the bar and line series of its graphs (kept by the data manager it
 * extends), the state of their loading and live updates, the timeline they are drawn on and the
 * visible range. The history data source that answers the chart's queries reports into it; the
 * panel and the plots read it, and its listeners hear of each change.
 */
public class ChartData extends HmdsDataMgr implements solleza.ChartDataSource,
        com.ib.chart.charting.rendering.ChartRenderContext.Dataset {

    /** Name of the property change sent to the listeners when the data changed. */
    public static final String DATA_CHANGED = "chartData";

    /** Name of the property change sent when the display of orders changed. */
    public static final String ORDERS_CHANGED = "orders";

    /** Name of the property change sent when the display of executions changed. */
    public static final String EXECUTIONS_CHANGED = "executions";

    /** The most volume series a chart shows (one per graph of a composite chart). */
    private static final int MAX_VOLUME_SERIES = 16;

    /**
     * The same client backs the SeriesStore given to the superclass; requestHistory sends through
     * it only when it is a QueryProcessor.
     */
    private final IHmdsDataClient historicalData;
    private final DomainAxis xAxis;
    private final AxisFactory yAxis;
    private final ChartWindowConfig windowConfig;
    private final boolean subchartsEnabled;
    private final Toolbar mdButtons;
    private final AccountContext accountContext;

    /**
     * Copy-on-write, so firePropertyChange walks a snapshot and a listener may add or remove
     * listeners while being told of a change.
     */
    private final List<PropertyChangeListener> listeners = new CopyOnWriteArrayList<PropertyChangeListener>();
    private final SeriesCollection volumeSeries = new SeriesCollection(MAX_VOLUME_SERIES);
    private final cybezo.data.series.ChartSeriesSet seriesSet = new cybezo.data.series.ChartSeriesSet();

    /**
     * Volatile so a value set on one thread is seen by drawing code on another without taking this
     * object's lock.
     */
    private volatile boolean live;
    private volatile boolean updatesStopped;
    private volatile boolean volumeVisible;
    private volatile String title;
    private volatile TimelineAxis timelineAxis;
    /**
     * Span and bar size the current timeline axis was built for; refreshTimeline compares against
     * them to decide whether to build a new one.
     */
    private long timelineStart;
    private long timelineEnd;
    private long timelineBar;

    /**
     * Queries sent whose answers are not all in; queryEnded never takes it below zero.
     */
    private int pendingQueries;
    private boolean adjusted;
    private boolean noDataPrior;
    private boolean noDataForPeriod;
    private boolean primaryClosed;
    private String closeTime;
    private boolean noTrading;
    private boolean missingData;
    /**
     * Wall-clock time of the last notifyChanged, returned by getDataTime.
     */
    private long dataTime;
    private long rangeTime;
    /**
     * Set by setRange; rangeBars also goes into every history query the next load builds, and
     * rangeTime feeds the go-to time.
     */
    private long rangeBars;

    public ChartData(IHmdsDataClient historicalData, TwsChartSettings settings, DomainAxis xAxis, AxisFactory yAxis,
            ChartWindowConfig windowConfig, boolean subchartsEnabled, Toolbar mdButtons, AccountContext accountContext) {
        // The third superclass argument is passed as null.
        super(new SeriesStore(historicalData), settings, null, windowConfig);
        this.historicalData = historicalData;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.windowConfig = windowConfig;
        this.subchartsEnabled = subchartsEnabled;
        this.mdButtons = mdButtons;
        this.accountContext = accountContext;
        // Live and volume visibility start from the settings, but later changes go through the
        // setters and are not read from the settings again.
        this.live = settings.isRealtime();
        this.volumeVisible = settings.isVolumeVisible();
    }

    public IHmdsDataClient getHistoricalData() { return historicalData; }
    public DomainAxis getXAxis() { return xAxis; }
    public AxisFactory getYAxis() { return yAxis; }
    public ChartWindowConfig getWindowConfig() { return windowConfig; }
    public boolean isSubchartsEnabled() { return subchartsEnabled; }
    public Toolbar getMdButtons() { return mdButtons; }
    public AccountContext getAccountContext() { return accountContext; }

    /** The parameters of the chart: its primary graph and the instruments of its graphs. */
    public ChartParameters getChartSettings() { return getParameters(); }

    /** The settings of what the chart shows. */
    public TwsChartSettings getDisplaySettings() { return getSettings(); }

    /** The contract of the chart's primary graph; the empty contract when there is none. */
    public jclient.Contract2 getContractInfo() {
        // A missing settings object, primary graph or contract all fall through to NONE, so
        // callers never get null.
        TwsGraphSettings primary = getSettings() == null ? null : getSettings().getPrimaryGraph();
        jclient.Contract2 contract = primary == null ? null : primary.getContract();
        return contract != null ? contract : jclient.Contract2.NONE;
    }

    //=========================================================================
    // listeners

    public void addListener(PropertyChangeListener listener) {
        // Null and an already registered listener are ignored, so a listener added twice still
        // hears each change once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PropertyChangeListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners and the observers of the updates that the data changed. */
    public void notifyChanged() {
        // Stamped under the lock because getDataTime reads it synchronized.
        synchronized (this) {
            dataTime = System.currentTimeMillis();
        }
        // Passing false reuses the current axis when start, end and bar size are all unchanged.
        refreshTimeline(false);
        // Property listeners hear first, then the update observers of the data manager.
        firePropertyChange(DATA_CHANGED);
        fireUpdate(this);
    }

    /**
     * Lays the timeline over the primary bars again when their span or bar size changed (or
     * always, when asked); without bars there is none.
     */
    private void refreshTimeline(boolean always) {
        // With no high-low series the axis is dropped, so getTimelineAxis answers null until bars
        // exist.
        if (getHighLowSeries() == null) {
            timelineAxis = null;
            return;
        }
        // The span is read before locking; only the comparison and the recording of the new span
        // happen under the lock.
        long start = getStartTime();
        long end = getEndTime();
        long bar = getBarSeconds();
        synchronized (this) {
            // For example, a refresh after an update that leaves the same start, end and
            // 300-second bars returns here; switching to 60-second bars fails the test and builds
            // a new axis.
            if (!always && timelineAxis != null && start == timelineStart && end == timelineEnd && bar == timelineBar) {
                return;
            }
            timelineStart = start;
            timelineEnd = end;
            timelineBar = bar;
        }
        // Built after the lock is released, so TimelineAxis construction and init never run while
        // this object's monitor is held.
        TimelineAxis axis = new TimelineAxis(this, getSettings().isExtendToLive());
        axis.init();
        // Published only after init completes, so a reader of the volatile field never sees an
        // axis that is not yet laid out.
        timelineAxis = axis;
    }

    //=========================================================================
    // life cycle

    /**
     * Starts a new load: the load state is cleared, the timeline is built anew over the bars, and
     * the history of each graph is asked for; the chart's data source takes the answers.
     */
    public void init() {
        // Load flags are cleared together under the lock; adjusted and the range are left as they
        // were, so a reload keeps the requested bar count.
        synchronized (this) {
            pendingQueries = 0;
            noDataPrior = false;
            noDataForPeriod = false;
            primaryClosed = false;
            closeTime = null;
            noTrading = false;
            missingData = false;
            updatesStopped = false;
        }
        // True forces a new axis even when the span and bar size have not changed.
        refreshTimeline(true);
        requestHistory();
    }

    /**
     * Sends the queries each graph's settings give (solleza.xml.QuoteRequest builds them) through a
     * client chain to the history service, in place of those sent before; each one is pending
     * until its last answer.
     */
    private void requestHistory() {
        // Cancelling first zeroes the pending count and cancels the previous queries, so the count
        // below starts from zero for this load.
        cancelQueries();
        if (!(historicalData instanceof solleza.QueryProcessor)) {
            // Without a QueryProcessor nothing is sent and the pending count stays zero, so
            // isSynchronized answers true at once.
            return;
        }
        solleza.QueryProcessor client = (solleza.QueryProcessor) historicalData;
        solleza.xml.QuoteRequest request = new solleza.xml.QuoteRequest(0);
        java.util.Vector queries = new java.util.Vector();
        for (TwsGraphSettings graph : getSettings().getGraphs().values()) {
            // A graph with no contract gets no query and no graphsByQuery entry.
            if (graph.getContract() == null) {
                continue;
            }
            solleza.xml.QueryId id = request.createRequestItem(graph, client.getName(), 1);
            // The bar count from the last setRange goes into each query; it is 0 when no range was
            // set.
            queries.addAll(request.buildQueries(id, graph, getSettings(), null, null, false, 0, rangeBars,
                    solleza.xml.TimeRangeStrategy.START_END, false, null));
            // Kept by display name so getGraph can map an answer's query id back to its graph.
            graphsByQuery.put(id.getDisplayName(), graph);
        }
        // One count per query, taken before any is sent: two graphs building three queries each
        // leave six pending, and hasPendingQueries is true from the moment the queries go out.
        for (int i = 0; i < queries.size(); i++) {
            queryStarted();
        }
        solleza.PassthroughClient chain = solleza.PassthroughClient.create(client);
        solleza.xml.Query[] sent = (solleza.xml.Query[]) queries.toArray(solleza.xml.Query.EMPTY_ARRAY);
        synchronized (this) {
            // Chain and queries are recorded under the lock so cancelQueries cancels exactly what
            // this load sent.
            historyClient = chain;
            historyQueries = sent;
        }
        // Sent after the lock is released, so answers that call back into synchronized methods do
        // not wait on this object's monitor.
        chain.onQueries(sent);
    }

    /** The graph whose history the query asked for; the primary graph when it is not known. */
    public TwsGraphSettings getGraph(solleza.xml.QueryId id) {
        TwsGraphSettings graph = graphsByQuery.get(id.getDisplayName());
        // Answers whose display name is not mapped are attributed to the primary graph.
        return graph != null ? graph : getSettings().getPrimaryGraph();
    }

    /** The graphs by the display name of their history queries. */
    private final java.util.Map<String, TwsGraphSettings> graphsByQuery = new java.util.concurrent.ConcurrentHashMap<>();

    /** The client chain the chart's history queries went out through (null when none runs), and the queries. */
    private solleza.PassthroughClient historyClient;
    /**
     * Starts empty, so cancelQueries before any load builds a zero-length cancel array and sends
     * nothing.
     */
    private solleza.xml.Query[] historyQueries = solleza.xml.Query.EMPTY_ARRAY;

    /** Drops the bars and starts a new load; the data source fills them again. */
    public void reload() {
        // The bars go first, so answers to the new load fill empty data.
        clearBars();
        init();
    }

    /** Drops the bars the data source loaded. */
    private void clearBars() {
        solleza.ChartData data = getChartData();
        // Locks the loaded data object itself, the same lock hasSeriesTooltip reads under.
        synchronized (data) {
            data.clear();
        }
    }

    /** A new trading day began: the day's flags are cleared and updates go on. */
    public synchronized void resetDay() {
        // Unlike init, the no-data flags, missing-data flag and pending count are kept.
        primaryClosed = false;
        closeTime = null;
        noTrading = false;
        updatesStopped = false;
    }

    public void stopUpdates() {
        updatesStopped = true;
        // Stopping also turns live off; resetDay clears the stop but leaves live off until setLive
        // is called.
        live = false;
    }

    public boolean isUpdatesStopped() { return updatesStopped; }

    /**
     * Drops the series drawn from the loaded bars (the volume series and the timeline), which the
     * next refresh lays out again; the bars stay.
     */
    public void clearSeries() {
        // The series stay in the collection but are emptied, under the collection's own lock.
        synchronized (volumeSeries) {
            for (java.util.Iterator i = volumeSeries.iterator(); i.hasNext();) {
                ((cybezo.data.series.DataSeries) i.next()).clear();
            }
        }
        // With the axis null, the next notifyChanged fails the reuse test in refreshTimeline and
        // builds a new one.
        timelineAxis = null;
    }

    /** Drops what is cached for the chart: the bars, their series and the queries still waiting. */
    public void clearCache() {
        // Order is queries, then bars, then the series drawn from them.
        cancelQueries();
        clearBars();
        clearSeries();
    }

    /** The queries still waiting are dropped, and the history queries sent are cancelled. */
    public void cancelQueries() {
        solleza.PassthroughClient chain;
        solleza.xml.CancelQuery[] cancels;
        synchronized (this) {
            pendingQueries = 0;
            chain = historyClient;
            // One cancel per query sent, so a load that sent six queries sends six cancels.
            cancels = new solleza.xml.CancelQuery[historyQueries.length];
            for (int i = 0; i < cancels.length; i++) {
                cancels[i] = historyQueries[i].createCancel();
            }
            // Cleared with the lock still held, so a second call finds no chain and sends no
            // cancels.
            historyClient = null;
            historyQueries = solleza.xml.Query.EMPTY_ARRAY;
        }
        if (chain != null) {
            // Cancels go out after the lock is released.
            chain.onCancels(cancels);
        }
        cancelRequests();
    }

    @Override
    public void destroy() {
        // Listeners are dropped after the cancel, so no later change reaches them.
        cancelQueries();
        listeners.clear();
        timelineAxis = null;
        super.destroy();
    }

    //=========================================================================
    // load state, as the data source reports it

    public synchronized void queryStarted() { pendingQueries++; }

    public synchronized void queryEnded() {
        // The floor keeps a late answer from driving the count negative after cancelQueries reset
        // it: with the count at 0, queryEnded leaves it at 0.
        if (pendingQueries > 0) {
            pendingQueries--;
        }
    }

    public synchronized boolean hasPendingQueries() { return pendingQueries > 0; }

    /** True while no query of the chart is pending, so its data is up to date. */
    public synchronized boolean isSynchronized() { return pendingQueries == 0; }

    public synchronized boolean isAdjusted() { return adjusted; }
    public synchronized void setAdjusted(boolean adjusted) { this.adjusted = adjusted; }

    /** No data was found before the end of the requested range. */
    public synchronized boolean hasNoDataPrior() { return noDataPrior; }
    public synchronized void setNoDataPrior(boolean noDataPrior) { this.noDataPrior = noDataPrior; }

    /** No data was found in the requested period. */
    public synchronized boolean hasNoDataForPeriod() { return noDataForPeriod; }
    public synchronized void setNoDataForPeriod(boolean noDataForPeriod) { this.noDataForPeriod = noDataForPeriod; }

    /** The market of the primary contract closed at the given time (blank while not known). */
    public synchronized void setPrimaryClosed(boolean closed, String closeTime) {
        this.primaryClosed = closed;
        this.closeTime = closeTime;
    }

    public synchronized boolean isPrimaryClosed() { return primaryClosed; }
    public synchronized String getCloseTime() { return closeTime; }

    /** The primary contract does not trade in the chart's period. */
    public synchronized void markNoTrading() {
        noTrading = true;
        // No trading also counts as no data for the period.
        noDataForPeriod = true;
    }

    public synchronized boolean isNoTrading() { return noTrading; }

    /** The data source found no data for the primary contract. */
    public void onMissingData() {
        synchronized (this) {
            missingData = true;
            // With bars already loaded only missingData is set; noDataForPeriod is set only when
            // there are no bars at all.
            if (!hasData()) {
                noDataForPeriod = true;
            }
        }
        // Listeners are told after the lock is released.
        notifyChanged();
    }

    public synchronized boolean isMissingData() { return missingData; }

    //=========================================================================
    // data

    /** Ready to draw: there is data and no query is still loading. */
    @Override
    public boolean isReady() {
        // For example, loaded bars with two queries still pending give false until both have
        // ended.
        return hasData() && !hasPendingQueries();
    }

    private final solleza.VirtualBroker broker = new solleza.VirtualBroker();

    /** The gap-fill queries of the chart. */
    public solleza.VirtualBroker getBroker() {
        return broker;
    }

    private final jclient.QueryManager queryManager = new jclient.QueryManager();

    /** The queries the chart has running. */
    public jclient.QueryManager getQueryManager() {
        return queryManager;
    }

    public boolean hasData() {
        HighLowDataSeries series = getHighLowSeries();
        // Both a missing series and an empty one count as no data.
        return series != null && series.size() > 0;
    }

    @Override
    public boolean isLive() { return live; }

    public void setLive(boolean live) { this.live = live; }

    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }

    public void setVolumeVisible(boolean visible) {
        volumeVisible = visible;
    }

    public boolean isVolumeVisible() { return volumeVisible; }

    /** The volume series of the graphs, drawn in the volume plot. */
    public SeriesCollection getVolumeSeries() { return volumeSeries; }

    private ChartParameters parameters;

    /** What the chart's data is requested and laid out with, read from its settings. */
    public synchronized ChartParameters getParameters() {
        // Built from the settings on first call and reused afterwards.
        if (parameters == null) {
            parameters = new ChartParameters(getSettings());
        }
        return parameters;
    }

    /** The line series of the chart (studies, compared contracts) that its tooltips describe. */
    public cybezo.data.series.ChartSeriesSet getSeriesSet() { return seriesSet; }

    /** Time of the last change of the data. */
    public synchronized long getDataTime() { return dataTime; }

    /** Time of the last bar, or 0 without bars. */
    public long getLastTime() {
        HighLowDataSeries series = getHighLowSeries();
        if (series == null) {
            return 0L;
        }
        // Size and last item are read under the series' own lock, so the index used is the size
        // read just before.
        synchronized (series) {
            return series.size() == 0 ? 0L : series.getItem(series.size() - 1).getTime();
        }
    }

    /** Seconds of one bar. */
    public long getBarDuration() { return getBarSeconds(); }

    /** Whether the bars are shown one per price (open/high/low/close). */
    public boolean isOhlc() {
        TwsGraphSettings graph = getSettings().getPrimaryGraph();
        // True when the primary type names neither bid/ask nor a line: a type "LINE" gives false,
        // and one naming only "BID" still gives true.
        return graph != null && !isBidAskType(graph) && !isLineType(graph);
    }

    /** Whether the primary graph shows bid/ask bars. */
    public boolean isBidAsk() {
        TwsGraphSettings graph = getSettings().getPrimaryGraph();
        return graph != null && isBidAskType(graph);
    }

    /** Whether the chart has line series (studies, compared contracts) to describe in a tooltip. */
    public boolean hasSeriesTooltip() {
        solleza.ChartData data = getChartData();
        synchronized (data) {
            return !data.getLineSeries().isEmpty() || !data.getIndicatorSeries().isEmpty();
        }
    }

    private static boolean isBidAskType(TwsGraphSettings graph) {
        String type = graph.getChartType();
        // Case-insensitive and needs both words, so "bid_ask" matches and "BID" alone does not; a
        // null type never matches.
        return type != null && type.toUpperCase().indexOf("BID") >= 0 && type.toUpperCase().indexOf("ASK") >= 0;
    }

    private static boolean isLineType(TwsGraphSettings graph) {
        String type = graph.getChartType();
        // Any type containing "line" in any case, such as "Line", matches.
        return type != null && type.toUpperCase().indexOf("LINE") >= 0;
    }

    /** Seconds of one bar. */
    public long getSecondsPerBar() {
        return getBarSeconds();
    }

    /** The exchange is the primary graph's exchange or listing exchange. */
    public boolean isPrimaryExchange(String exchange) {
        TwsGraphSettings graph = getSettings().getPrimaryGraph();
        if (graph == null || exchange == null) {
            return false;
        }
        // Matches the graph's exchange or its listing exchange, ignoring case; a null exchange or
        // no primary graph gives false.
        return exchange.equalsIgnoreCase(graph.getExchange()) || exchange.equalsIgnoreCase(graph.getListingExchange());
    }

    /** A contract that trades around the clock (currencies) is shown in GMT. */
    public boolean isLiquidHours() {
        TwsGraphSettings graph = getSettings().getPrimaryGraph();
        // Only the CASH security type counts.
        return graph != null && graph.getSecType() == SecurityType.CASH;
    }

    /** Whether the crosshair is shown over the chart. */
    public boolean isCrosshairMode() {
        // A chart with no window config never shows the crosshair.
        return windowConfig != null && !windowConfig.isCrosshairOff();
    }

    //=========================================================================
    // timeline and range

    /** The timeline the bars are drawn on, or null before the data is initialised. */
    public TimelineAxis getTimelineAxis() { return timelineAxis; }

    /** The domain value of the time: the index of the bar holding it, or NaN without bars. */
    public double getValueAt(long time) {
        HighLowDataSeries series = getHighLowSeries();
        if (series == null || series.size() == 0) {
            // NaN lets callers tell the empty case apart from bar index 0.
            return Double.NaN;
        }
        return series.valueAt(time);
    }

    /** Shows the given number of bars ending at the time. */
    public synchronized void setRange(long time, long bars) {
        rangeTime = time;
        rangeBars = bars;
    }

    public synchronized long getRangeBars() { return rangeBars; }

    /** The time the go-to dialog starts at: the range end set last, else the time of the last bar. */
    public synchronized long getGoToTime() {
        // A range time of 0 means no range was set, so the go-to time falls back to the last bar,
        // or 0 when there are no bars.
        return rangeTime != 0 ? rangeTime : getLastTime();
    }

    /** Whether the chart has markers (trendlines and axis markers) to show. */
    public boolean hasMarkers() {
        List annotations = getSettings().getAnnotations();
        if (annotations != null) {
            for (Object a : annotations) {
                // Any annotation that is not a text annotation counts as a marker; hasAnnotations
                // below makes the opposite test, so a list holding both kinds makes both answer
                // true.
                if (!(a instanceof TwsTextAnnotation)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the chart has text annotations to show. */
    public boolean hasAnnotations() {
        List annotations = getSettings().getAnnotations();
        if (annotations != null) {
            for (Object a : annotations) {
                if (a instanceof TwsTextAnnotation) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The order lines follow a change of how orders are shown. */
    public void updateOrders() {
        firePropertyChange(ORDERS_CHANGED);
    }

    /** The execution marks follow a change of how executions are shown. */
    public void updateExecutions() {
        firePropertyChange(EXECUTIONS_CHANGED);
    }

    private void firePropertyChange(String name) {
        // The old value is null and the new one this, so each firing is delivered; listeners run
        // in the caller's thread, one after another.
        PropertyChangeEvent event = new PropertyChangeEvent(this, name, null, this);
        for (PropertyChangeListener listener : listeners) {
            listener.propertyChange(event);
        }
    }

    @Override
    public String toString() {
        return "ChartData[" + getSettings().getName() + "]";
    }
}
