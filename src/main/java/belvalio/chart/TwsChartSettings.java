package belvalio.chart;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;

import jutils.ContractDetails;

import mivalia.DontObfuscate;

import cybezo.settings.ChartWindowConfig;

import solleza.settings.TimeInterval;
import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodRegistry;

/**
 * The settings of one chart: its graphs, the shown time period or range, what is shown beside
 * the price graphs, and where the chart window was last placed. Kept with the chart window
 * settings.
 */
public class TwsChartSettings implements DontObfuscate {

    /** Settings of a chart not set up yet. */
    public static final TwsChartSettings DEFAULT = new TwsChartSettings();
    /** Settings of a chart with no graphs. */
    public static final TwsChartSettings EMPTY = new TwsChartSettings();

    private String m_id;
    private String m_name;
    private String m_description;
    private String m_filePath;
    private String m_templatePath;
    private String m_defaultTemplatePath;
    private String m_templateKey;
    private TwsGraphSettingsMap m_graphs = new TwsGraphSettingsMap();
    private TimePeriod m_period;
    /**
     * These are final, so each settings object keeps its own; callers change them through the
     * getters.
     */
    private final AxisSettings m_scaleSettings = new AxisSettings();
    private final DataSource m_dataSource = new DataSource();
    private TimePeriod m_endPeriod;
    /**
     * This is read from the registry once for each new settings object, DEFAULT and EMPTY
     * included.
     */
    private TimePeriod m_maxPeriod = TimePeriodRegistry.getLastPeriod(false);
    private String m_timeLength;
    private ContractDetails m_startDate;
    private ContractDetails m_endDate;
    private boolean m_extendToLive;
    private boolean m_intraday;
    private boolean m_automaticPeriod;
    private boolean m_autoUpdate;
    private boolean m_fitToData;
    private ChartFormatSettings m_formatSettings = new ChartFormatSettings();
    private boolean m_rthOnly;
    private boolean m_delayed;
    private boolean m_realtime = true;
    private boolean m_deferredLoad;
    private boolean m_scrolledToNow = true;
    private boolean m_offscreen;
    private boolean m_showButtonPanel = true;
    private boolean m_showChartTrader;
    private boolean m_showHotButtons;
    private boolean m_showLegend = true;
    private boolean m_showOrders = true;
    private boolean m_showDividends;
    private boolean m_dividendsRestricted;
    private boolean m_showNews;
    /**
     * The map holds its keys weakly, so a session's entry goes once nothing else holds its
     * context. A WeakHashMap is not synchronized, so it is only used inside the synchronized
     * getContextSettings.
     */
    private final transient java.util.Map<solleza.ChartContext, ContextSettings> m_contextSettings = new java.util.WeakHashMap<solleza.ChartContext, ContextSettings>();
    private boolean m_showStops = true;
    private boolean m_showTooltip = true;
    private boolean m_showTrades;
    private boolean m_showPosition = true;
    private boolean m_traderEnabled = true;
    private boolean m_tipDismissed;
    private boolean m_showVolume = true;
    private boolean m_showCandle;
    private boolean m_showHeader = true;
    private boolean m_showVwap;
    private boolean m_showTimeAvg;
    /**
     * The list is final and getAnnotations hands it out live, so callers change it in place.
     */
    private final List<TwsChartAnnotation> m_annotations = new java.util.ArrayList<TwsChartAnnotation>();
    private boolean m_currencyNoteEnabled = true;
    private boolean m_customInsets;
    private boolean m_multiContract;
    private boolean m_openInNewWindow;
    private boolean m_replaceAllowed = true;
    private boolean m_refreshOnConfigure;
    private int m_savedX;
    private int m_savedY;
    private int m_savedWidth;
    private int m_savedHeight;
    private boolean m_savedMinimized;
    /**
     * These fields, like the other transient ones, are left out by Java serialization.
     */
    private transient boolean m_dirty;
    private transient boolean m_live = true;
    private transient boolean m_api;
    private transient boolean m_algoTrader;
    private transient boolean m_ifree;
    private transient boolean m_finished;
    private transient boolean m_replayMode;
    private transient boolean m_staticChart;
    private transient boolean m_needsTotalValue;
    private transient Component m_owner;

    /** The text of a period and bar interval as the period field shows it: "period/interval". */
    public static String formatPeriod(TimePeriod period, TimeInterval interval, boolean plural) {
        // A null period gives empty text, and a null interval drops the slash. For example, no
        // period and an interval named X give "/X".
        String text = period == null ? "" : period.format(plural);
        return interval == null ? text : text + "/" + interval.getName();
    }

    /** Takes what the chart window preferences ask for. */
    public void applyConfig(ChartWindowConfig config) {
        config.applyTo(this);
    }

    public String getId() { return m_id; }
    public void setId(String id) { m_id = id; }
    public String getName() { return m_name; }
    public void setName(String name) { m_name = name; }
    public String getDescription() { return m_description; }
    /** The currency (FX) contracts the chart converts its values with, in the order added. */
    private final java.util.LinkedHashSet<jclient.Contract2> m_currencies = new java.util.LinkedHashSet<jclient.Contract2>();

    /**
     * This returns the live set, so changes through it change these settings. Adding an equal
     * contract twice keeps one entry, in its first place.
     */
    public java.util.LinkedHashSet<jclient.Contract2> getCurrencies() { return m_currencies; }

    public void setDescription(String description) { m_description = description; }
    public String getFileName() { return m_filePath; }
    public void setFilePath(String filePath) { m_filePath = filePath; }
    public String getTemplatePath() { return m_templatePath; }
    public void setTemplatePath(String templatePath) { m_templatePath = templatePath; }
    public String getDefaultTemplatePath() { return m_defaultTemplatePath; }
    public void setDefaultTemplatePath(String path) { m_defaultTemplatePath = path; }
    public String getTemplateKey() { return m_templateKey; }
    public void setTemplateKey(String templateKey) { m_templateKey = templateKey; }

    /**
     * All three getters return the same live map. setGraphSettings and setGraphSettingsMap swap in
     * another map, and holders of the old one do not see it.
     */
    public TwsGraphSettingsMap getGraphSettings() { return m_graphs; }
    public TwsGraphSettingsMap getGraphs() { return m_graphs; }
    public TwsGraphSettingsMap getGraphSettingsMap() { return m_graphs; }
    public void setGraphSettingsMap(TwsGraphSettingsMap graphs) { m_graphs = graphs; }

    /** Replaces the graphs with the given ones. */
    public void setGraphSettings(List<TwsGraphSettings> graphs) {
        // The map is replaced before the loop runs, so a null list throws with the chart left
        // holding no graphs.
        m_graphs = new TwsGraphSettingsMap();
        for (TwsGraphSettings graph : graphs) {
            m_graphs.add(graph);
        }
    }

    public TwsGraphSettings getGraph(GraphKey key) {
        return m_graphs.get(key);
    }

    public Iterator graphKeys() {
        return m_graphs.keySet().iterator();
    }

    /** The graph marked primary, else the first graph, else null. */
    private transient ChartTradingSettings m_tradingSettings;

    /** The trading settings of the chart: its order buttons. */
    public synchronized ChartTradingSettings getTradingSettings() {
        // The settings are made on first use; the lock makes concurrent first calls share one
        // instance.
        if (m_tradingSettings == null) {
            m_tradingSettings = new ChartTradingSettings();
        }
        return m_tradingSettings;
    }

    /** The chart's toolbar settings: the trading settings, whose button bar the plot buttons use. */
    public ChartTradingSettings getToolbar() {
        // This takes the lock through getTradingSettings, so it returns the same instance.
        return getTradingSettings();
    }

    private transient TwsTextAnnotation m_defaultTextAnnotation;

    /** The text annotation new ones copy their font, colors and border from, or null. */
    public TwsTextAnnotation getDefaultTextAnnotation() { return m_defaultTextAnnotation; }
    public void setDefaultTextAnnotation(TwsTextAnnotation annotation) { m_defaultTextAnnotation = annotation; }

    private boolean m_hidden;

    /** Whether the chart is kept hidden (its panel shows no data). */
    public boolean isHidden() { return m_hidden; }
    public void setHidden(boolean hidden) { m_hidden = hidden; }

    private boolean m_optionsHidden;
    private boolean m_syncContracts;
    private String m_symbol;

    /** Whether the settings dialog leaves out the option panel for the chart. */
    public boolean isOptionsHidden() { return m_optionsHidden; }
    public void setOptionsHidden(boolean hidden) { m_optionsHidden = hidden; }

    /** Whether the contracts of a composite chart are kept in sync with the settings dialog. */
    public boolean isSyncContracts() { return m_syncContracts; }
    public void setSyncContracts(boolean sync) { m_syncContracts = sync; }

    /** The name the chart is shown under: its symbol, else its name, else its primary graph's. */
    public String getDisplayName() {
        // An empty symbol or name counts as none. With no graphs the result is empty text.
        if (m_symbol != null && !m_symbol.isEmpty()) return m_symbol;
        if (getName() != null && !getName().isEmpty()) return getName();
        TwsGraphSettings primary = getPrimaryGraph();
        return primary == null ? "" : primary.getDisplayName();
    }

    /** The symbol the chart is shown under, or null for its primary graph's. */
    public String getSymbol() { return m_symbol; }
    public void setSymbol(String symbol) { m_symbol = symbol; }

    /** Settings are initialized once they hold a primary graph. */
    public boolean isInitialized() {
        // This is true as soon as there is any graph, since getPrimaryGraph falls back to the
        // first.
        return getPrimaryGraph() != null;
    }

    public TwsGraphSettings getPrimaryGraph() {
        TwsGraphSettings first = null;
        // The first graph marked primary in the map's iteration order wins. If none is marked, the
        // first graph in that order is returned, and null only when there are no graphs.
        for (TwsGraphSettings graph : m_graphs.values()) {
            if (graph.isPrimary()) {
                return graph;
            }
            if (first == null) {
                first = graph;
            }
        }
        return first;
    }

    public TwsGraphSettings getPrimaryGraphSettings() {
        return getPrimaryGraph();
    }

    public boolean hasPrimaryContract() {
        TwsGraphSettings primary = getPrimaryGraph();
        // This is false with no graphs, or when the primary graph has no contract.
        return primary != null && primary.hasContract();
    }

    public boolean isEmpty() {
        // Empty means no graphs at all; then isInitialized and isValid are false too.
        return m_graphs.isEmpty();
    }

    public boolean isValid() {
        return getPrimaryGraph() != null;
    }

    /** The bar interval of the primary graph. */
    public TimeInterval getBarSize() {
        TwsGraphSettings primary = getPrimaryGraph();
        // This is null when there are no graphs.
        return primary == null ? null : primary.getBarSize();
    }

    public TimePeriod getPeriod() { return m_period; }
    /**
     * setPeriod, setTimePeriod and setDuration all write the same field, which getPeriod,
     * getTimePeriod and getTimeSpan read.
     */
    public void setPeriod(TimePeriod period) { m_period = period; }
    public void setTimePeriod(TimePeriod period) { m_period = period; }
    public TimePeriod getTimePeriod() { return m_period; }
    /** Whether the value axis keeps a fixed scale instead of fitting to the data. */
    public AxisSettings getScaleSettings() { return m_scaleSettings; }
    /** The time span of the data loaded for the chart. */
    public DataSource getDataSource() { return m_dataSource; }

    /** The first and last time of the data loaded for the chart. */
    public static class DataSource {
        private long m_firstTime;
        private long m_lastTime;

        public long getFirstTime() { return m_firstTime; }
        public long getLastTime() { return m_lastTime; }
        /**
         * No order is checked, so a first time after the last is kept as given.
         */
        public void setTimes(long firstTime, long lastTime) { m_firstTime = firstTime; m_lastTime = lastTime; }
    }
    /** The history the chart asks for: its time period. */
    public void setDuration(TimePeriod duration) { m_period = duration; }
    public TimePeriod getEndPeriod() { return m_endPeriod; }
    public void setEndPeriod(TimePeriod endPeriod) { m_endPeriod = endPeriod; }
    public TimePeriod getMaxPeriod() { return m_maxPeriod; }
    public void setMaxPeriod(TimePeriod maxPeriod) { m_maxPeriod = maxPeriod; }
    public String getTimeLength() { return m_timeLength; }
    public void setTimeLength(String timeLength) { m_timeLength = timeLength; }

    public ContractDetails getStartDate() { return m_startDate; }
    public void setStartTime(ContractDetails startDate) { m_startDate = startDate; }
    public ContractDetails getEndDate() { return m_endDate; }
    public void setEndTime(ContractDetails endDate) { m_endDate = endDate; }
    /**
     * Both ends are needed; one set alone still gives a nonzero getRangeStart or getRangeEnd.
     */
    public boolean hasCustomRange() { return m_startDate != null && m_endDate != null; }
    public boolean isExtendToLive() { return m_extendToLive; }
    public void setExtendToLive(boolean extendToLive) { m_extendToLive = extendToLive; }

    private boolean m_autoScroll = true;
    private boolean m_titleBarVisible = true;
    private boolean m_timeZoneLocked;
    private String m_title;

    /** The start of the custom range in ms; 0 without one. */
    public long getRangeStart() { return m_startDate == null ? 0L : m_startDate.toMillis(); }
    /** The end of the custom range in ms; 0 without one. */
    public long getRangeEnd() { return m_endDate == null ? 0L : m_endDate.toMillis(); }

    /** Same as isRthOnly: the chart shows regular trading hours only. */
    public boolean isRegularHoursOnly() { return isRthOnly(); }

    /** The span of time the chart shows: its period. */
    public TimePeriod getTimeSpan() { return getPeriod(); }

    /** Whether the chart keeps its time zone when the contract's time zone changes. */
    public boolean isTimeZoneLocked() { return m_timeZoneLocked; }
    public void setTimeZoneLocked(boolean timeZoneLocked) { m_timeZoneLocked = timeZoneLocked; }

    /** The title the chart is shown under. */
    public String getTitle() { return m_title; }
    public void setTitle(String title) { m_title = title; }

    /** Whether the view follows new bars as they come in. */
    public boolean isAutoScroll() { return m_autoScroll; }
    public void setAutoScroll(boolean autoScroll) { m_autoScroll = autoScroll; }

    /** Whether the window shows its native title bar. */
    public boolean isTitleBarVisible() { return m_titleBarVisible; }
    public void setTitleBarVisible(boolean titleBarVisible) { m_titleBarVisible = titleBarVisible; }

    /** The kind of data the primary graph shows (its chart type), or null without a primary graph. */
    public String getDataType() {
        TwsGraphSettings primary = getPrimaryGraph();
        return primary == null ? null : primary.getChartType();
    }

    public boolean isIntraday() { return m_intraday; }
    public void setIntraday(boolean intraday) { m_intraday = intraday; }
    public boolean isAutomaticPeriod() { return m_automaticPeriod; }
    public void setAutomaticPeriod(boolean automaticPeriod) { m_automaticPeriod = automaticPeriod; }
    public boolean isAutoUpdate() { return m_autoUpdate; }
    public void setAutoUpdate(boolean autoUpdate) { m_autoUpdate = autoUpdate; }
    /** Whether the time axis fits the data instead of following the cursor. */
    public boolean isFitToData() { return m_fitToData; }
    public void setFitToData(boolean fitToData) { m_fitToData = fitToData; }
    public ChartFormatSettings getFormatSettings() { return m_formatSettings; }
    /** How the chart is shown: the same settings as getFormatSettings. */
    public ChartFormatSettings getDisplaySettings() { return m_formatSettings; }
    public void setFormatSettings(ChartFormatSettings formatSettings) { m_formatSettings = formatSettings; }
    public boolean isRthOnly() { return m_rthOnly; }
    public void setRthOnly(boolean rthOnly) { m_rthOnly = rthOnly; }
    public boolean isDelayed() { return m_delayed; }
    public void setDelayed(boolean delayed) { m_delayed = delayed; }
    public boolean isRealtime() { return m_realtime; }
    public void setRealtime(boolean realtime) { m_realtime = realtime; }
    public boolean isDeferredLoad() { return m_deferredLoad; }
    public void setDeferredLoad(boolean deferredLoad) { m_deferredLoad = deferredLoad; }
    public boolean isScrolledToNow() { return m_scrolledToNow; }
    public void setScrolledToNow(boolean scrolledToNow) { m_scrolledToNow = scrolledToNow; }
    public boolean isOffscreen() { return m_offscreen; }
    public void setOffscreen(boolean offscreen) { m_offscreen = offscreen; }

    public boolean isShowButtonPanel() { return m_showButtonPanel; }
    public void setShowButtonPanel(boolean show) { m_showButtonPanel = show; }
    public boolean isShowChartTrader() { return m_showChartTrader; }
    public void setShowChartTrader(boolean show) { m_showChartTrader = show; }
    public boolean isShowHotButtons() { return m_showHotButtons; }
    public void setShowHotButtons(boolean show) { m_showHotButtons = show; }
    public boolean isShowLegend() { return m_showLegend; }
    public void setShowLegend(boolean show) { m_showLegend = show; }
    public boolean isShowOrders() { return m_showOrders; }

    /** Whether the chart shows the dividends and other corporate actions of its contract. */
    public boolean isShowDividends() { return m_showDividends; }
    public void setShowDividends(boolean show) { m_showDividends = show; }

    /** Whether dividends show only on charts of bars longer than a day. */
    public boolean isDividendsRestricted() { return m_dividendsRestricted; }
    public void setDividendsRestricted(boolean restricted) { m_dividendsRestricted = restricted; }

    /** Whether the chart shows news pointers. */
    public boolean isShowNews() { return m_showNews; }
    public void setShowNews(boolean show) { m_showNews = show; }

    /**
     * What dividend labels leave out as said by the chart itself: the currency of the primary
     * contract, so a dividend in it shows no unit.
     */
    public String getDividendSettings() {
        TwsGraphSettings primary = getPrimaryGraph();
        jclient.Contract2 contract = primary == null ? null : primary.getContract();
        // This is null when there is no graph, or when the primary graph has no contract.
        return contract == null ? null : contract.getCurrency();
    }

    /** The settings of the chart for one session, made on first use. */
    public synchronized ContextSettings getContextSettings(solleza.ChartContext context) {
        // There is one entry per context, made on the first call; later calls with the same
        // context get the same object.
        ContextSettings settings = m_contextSettings.get(context);
        if (settings == null) {
            settings = new ContextSettings();
            m_contextSettings.put(context, settings);
        }
        return settings;
    }

    /** Settings of a chart that hold for one session only. */
    public static class ContextSettings {
        private boolean m_dividendsHidden;

        public boolean isDividendsHidden() { return m_dividendsHidden; }
        public void setDividendsHidden(boolean hidden) { m_dividendsHidden = hidden; }
    }
    public void setShowOrders(boolean show) { m_showOrders = show; }
    public boolean isShowStops() { return m_showStops; }
    public void setShowStops(boolean show) { m_showStops = show; }
    public boolean isShowTooltip() { return m_showTooltip; }
    public void setShowTooltip(boolean show) { m_showTooltip = show; }
    public boolean isShowTrades() { return m_showTrades; }
    /** Whether the Chart Trader buttons show under the chart. */
    public boolean isTraderEnabled() { return m_traderEnabled; }
    /** Whether the user dismissed the tips shown on the chart. */
    public boolean isTipDismissed() { return m_tipDismissed; }
    public void setTipDismissed(boolean dismissed) { m_tipDismissed = dismissed; }
    public void setTraderEnabled(boolean enabled) { m_traderEnabled = enabled; }
    public void setShowTrades(boolean show) { m_showTrades = show; }
    /** Whether the chart shows the position held in its contract. */
    public boolean isPositionShown() { return m_showPosition; }
    public void setPositionShown(boolean show) { m_showPosition = show; }
    public boolean isShowVolume() { return m_showVolume; }
    public void setShowVolume(boolean show) { m_showVolume = show; }
    public boolean isVolumeVisible() { return m_showVolume; }
    /**
     * This flips the flag that setShowVolume, isShowVolume and isVolumeVisible share.
     */
    public void toggleVolume() { m_showVolume = !m_showVolume; }
    public boolean isShowCandle() { return m_showCandle; }
    public void setShowCandle(boolean show) { m_showCandle = show; }
    public boolean isShowHeader() { return m_showHeader; }
    public void setShowHeader(boolean show) { m_showHeader = show; }
    public boolean isShowVwap() { return m_showVwap; }
    /** The line annotations drawn on the chart. */
    public List<TwsChartAnnotation> getAnnotations() { return m_annotations; }
    public void setShowVwap(boolean show) { m_showVwap = show; }
    /** Whether tooltips show the time-weighted average of a bar. */
    public boolean isShowTimeAvg() { return m_showTimeAvg; }
    public void setShowTimeAvg(boolean show) { m_showTimeAvg = show; }
    public boolean isCurrencyNoteEnabled() { return m_currencyNoteEnabled; }
    public void setCurrencyNoteEnabled(boolean enabled) { m_currencyNoteEnabled = enabled; }
    public boolean isCustomInsets() { return m_customInsets; }
    public void setCustomInsets(boolean customInsets) { m_customInsets = customInsets; }
    public boolean isMultiContract() { return m_multiContract; }
    public void setMultiContract(boolean multiContract) { m_multiContract = multiContract; }
    public boolean isOpenInNewWindow() { return m_openInNewWindow; }
    public void setOpenInNewWindow(boolean openInNewWindow) { m_openInNewWindow = openInNewWindow; }
    public boolean isReplaceAllowed() { return m_replaceAllowed; }
    public void setReplaceAllowed(boolean replaceAllowed) { m_replaceAllowed = replaceAllowed; }
    public boolean isRefreshOnConfigure() { return m_refreshOnConfigure; }
    public void setRefreshOnConfigure(boolean refresh) { m_refreshOnConfigure = refresh; }

    public int getSavedX() { return m_savedX; }
    public int getSavedY() { return m_savedY; }
    public int getSavedWidth() { return m_savedWidth; }
    public int getSavedHeight() { return m_savedHeight; }
    public boolean isSavedMinimized() { return m_savedMinimized; }
    /**
     * Width and height must both be positive. x and y are not checked, and fresh settings, all
     * zero, have no saved bounds.
     */
    public boolean hasSavedBounds() { return m_savedWidth > 0 && m_savedHeight > 0; }

    /** Keeps the bounds the chart window had, to place it there again. */
    public void saveBounds(int x, int y, int width, int height, boolean minimized) {
        m_savedX = x;
        m_savedY = y;
        m_savedWidth = width;
        m_savedHeight = height;
        m_savedMinimized = minimized;
    }

    public boolean isDirty() { return m_dirty; }
    public void setDirty(boolean dirty) { m_dirty = dirty; }

    /** Called once the chart was restored from these settings. */
    public void onRestored() {
        // This clears the flag that setDirty sets; onViewsRefreshed does the same.
        m_dirty = false;
    }

    /** Called when the views of the chart were refreshed. */
    public void onViewsRefreshed() {
        m_dirty = false;
    }

    // How the chart that uses these settings asks for data.
    public boolean isLive() { return m_live; }
    public void setLive(boolean live) { m_live = live; }
    public boolean isApi() { return m_api; }
    public void setApi(boolean api) { m_api = api; }
    public boolean isAlgoTrader() { return m_algoTrader; }
    public void setAlgoTrader(boolean algoTrader) { m_algoTrader = algoTrader; }
    public boolean isIfree() { return m_ifree; }
    public void setIfree(boolean ifree) { m_ifree = ifree; }
    public boolean isFinished() { return m_finished; }
    public void setFinished(boolean finished) { m_finished = finished; }
    public boolean isReplayMode() { return m_replayMode; }
    public void setReplayMode(boolean replayMode) { m_replayMode = replayMode; }
    public boolean isStaticChart() { return m_staticChart; }
    public void setStaticChart(boolean staticChart) { m_staticChart = staticChart; }
    public boolean needsTotalValue() { return m_needsTotalValue; }
    public void setNeedsTotalValue(boolean needsTotalValue) { m_needsTotalValue = needsTotalValue; }
    /** The component that shows the chart, or null. */
    public Component getOwner() { return m_owner; }
    public void setOwner(Component owner) { m_owner = owner; }

    public String toString() {
        // Only the name and graph keys are listed; a null name shows as "null".
        return "TwsChartSettings[" + m_name + " " + m_graphs.keySet() + "]";
    }

    /** The background of the chart: the one of the chart colours in use. */
    public ColorSetting getBackground() {
        // A new wrapper is built on each call, around the background current at that moment.
        return new ColorSetting(cybezo.settings.ChartColorMgr.current.getBackground());
    }

    /** A colour the chart settings name, such as the background. */
    public static class ColorSetting {
        private final cybezo.settings.AdjustableChartColor color;

        public ColorSetting(cybezo.settings.AdjustableChartColor color) {
            this.color = color;
        }

        public cybezo.settings.AdjustableChartColor getColor() {
            return color;
        }
    }

    private TwsGraphSettings m_graphTemplate;

    /**
     * The settings new graphs of the chart are made from: those set, else the primary graph, else
     * (for a chart template, which has no graph) graph settings of its own.
     */
    public TwsGraphSettings getGraphTemplate() {
        // Without a set template, the primary graph is returned each time and not kept, so the
        // result follows changes of the primary. Only with no graphs is a new template made and
        // kept, and that one is then returned even after graphs are added.
        if (m_graphTemplate == null) {
            TwsGraphSettings primary = getPrimaryGraph();
            return primary != null ? primary : (m_graphTemplate = new TwsGraphSettings());
        }
        return m_graphTemplate;
    }

    public void setGraphTemplate(TwsGraphSettings graphTemplate) { m_graphTemplate = graphTemplate; }
}
