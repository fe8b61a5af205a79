/*
 * Holds everything one chart graph needs to be queried and drawn: the contract, the data type and
 * bar interval, and many drawing flags, mostly as plain getters and setters. The contract is kept
 * both as a live object and as copied definition fields. setContract fills those fields, so
 * settings loaded without the transient contract still know which contract to ask for, and
 * needsSecDef reports that case. createGraphSettings makes a new graph for another contract, using
 * this one as a template. Several getters are aliases of one field, so setting it changes what all
 * of them return.
 */
package belvalio.chart;

import java.util.Vector;

import jclient.Contract2;

import jfix.SecurityType;

import jutils.ContractDetails;

import mivalia.DontObfuscate;

import solleza.settings.TimeInterval;
import solleza.settings.TimeSettings;

/**
 * The settings of one graph of a chart: the contract it shows, the kind of data series and bar
 * interval, and how it is drawn. Kept with the chart settings.
 */
public class TwsGraphSettings implements DontObfuscate {

    /** Whether the graph has its own value axis beside the main one. */
    public enum AxisSelection {
        SINGLE,
        DUAL
    }

    private String m_id;
    private String m_name;
    private String m_chartType;
    /**
     * The contract id as text, filled by setContract from getConid; unlike m_contract it is kept
     * with the saved settings.
     */
    private String m_conid;
    private String m_symbol;
    private String m_subSymbol;
    private String m_exchange;
    private String m_listingExchange;
    private String m_currency;
    /**
     * Filled by setContract; m_securityType below is a separate field that setContract leaves
     * alone.
     */
    private SecurityType m_secType;
    private SecurityType m_securityType;
    private String m_filter;
    private String m_title;
    private String m_label;
    private String m_description;
    private String m_displayName;
    private String m_contractName;
    private String m_seriesPrefix;
    private jalrorio.ConidExchangeComboKey m_comboKey;
    private int m_compositeId;
    private CompositeChartContractData m_compositeData;
    private int m_barCount;
    private int m_maxBars;
    private int m_seriesIndex;
    private int m_priceInputIndex;
    /**
     * The text form of the regular-hours flag, null until setRthOnly is called.
     */
    private String m_useRth;
    /**
     * Both insets start at -1 until a value is set.
     */
    private double m_leftInset = -1;
    private double m_topInset = -1;
    private boolean m_ignoreTimeEnabled;
    private long m_ignoreStart;
    private long m_ignoreEnd;
    private boolean m_delayed;
    private boolean m_expired;
    private boolean m_historicalOnly;
    private boolean m_hidden;
    /**
     * Fields with an initializer start true or with a default object; every other flag starts
     * false and every int at 0.
     */
    private boolean m_visible = true;
    private boolean m_disabled;
    private boolean m_primary;
    private boolean m_compare;
    private boolean m_composite;
    private boolean m_combo;
    private boolean m_volatility;
    private boolean m_candle;
    private boolean m_autoScale;
    private boolean m_automaticPeriod;
    private boolean m_initialChart;
    private boolean m_wholeDays;
    private boolean m_showHistogram;
    private boolean m_lastPriceMode;
    private boolean m_midPriceMode;
    private boolean m_valueOnly;
    private boolean m_standard = true;
    private boolean m_itemSpecific;
    private boolean m_kindLabeled;
    private boolean m_kindShared;
    private boolean m_defaultSource = true;
    private boolean m_showPutCallRatio;
    /**
     * Each graph gets its own indicator, axis settings and step setting objects.
     */
    private GraphIndicator m_indicator = new GraphIndicator();
    private AxisSelection m_axisSelection = AxisSelection.SINGLE;
    private AxisSettings m_axisSettings = new AxisSettings();
    /** A new graph's bars are of the default interval, as QuoteRequest.createQuery queries them. */
    private TimeInterval m_interval = solleza.settings.IntervalPresets.defaultInterval;
    /** A graph shows the default data type until another is chosen (the saved settings don't keep it). */
    private transient TimeSettings m_timeSettings = solleza.settings.ShowTypes.getDefault();
    /**
     * Transient like the time settings, so the duration is not kept with saved settings.
     */
    private transient TimeSettings m_duration;
    private ContractDetails m_limitDate;
    /**
     * Transient: after settings are read back this is null while m_conid still holds the id, which
     * is the case needsSecDef detects.
     */
    private transient Contract2 m_contract;

    public TwsGraphSettings() {
    }

    /** New settings for a graph of the contract. */
    public static TwsGraphSettings create(Contract2 contract) {
        // setContract fills the definition fields from the contract; a null contract leaves them
        // all null.
        TwsGraphSettings settings = new TwsGraphSettings();
        settings.setContract(contract);
        return settings;
    }

    public static GraphKey createKey(String name, TimeSettings type) {
        return new GraphKey(name, type);
    }

    public GraphKey getKey() {
        // The key pairs the graph's name with its data type. Either may be null, for example
        // before a name is set.
        return createKey(m_name, m_timeSettings);
    }

    /**
     * The name set here is what getGraphName, getKey and toString read, and getDisplayName falls
     * back to it.
     */
    public String getId() { return m_id; }
    public void setId(String id) { m_id = id; }
    public String getGraphName() { return m_name; }
    public void setName(String name) { m_name = name; }
    public String getChartType() { return m_chartType; }
    public void setChartType(String chartType) { m_chartType = chartType; }

    /**
     * The live contract field: null after settings are loaded until setContract or setContractData
     * runs.
     */
    public Contract2 getContract() { return m_contract; }

    /**
     * How the graph's values read: plain values for a value-only graph, else prices, formatted by
     * the contract's market rule or, for a contract without market rules, in its tick format.
     */
    public DataMode getDataMode() {
        // The order matters. A value-only graph is VALUE whatever its contract. Otherwise a
        // contract without market rules gives TICKS, and a contract with rules, or no contract at
        // all, gives PRICE.
        if (m_valueOnly) {
            return DataMode.VALUE;
        }
        return m_contract != null && !m_contract.hasMarketRules() ? DataMode.TICKS : DataMode.PRICE;
    }

    /** The market rule the graph's prices follow, or null. */
    public jmarketrules.MarketRuleContext getMarketRule(solleza.ChartContext session) {
        // The session argument isn't read; the rule comes from the graph's own contract.
        return m_contract == null ? null : m_contract.getMarketRules();
    }

    /** The factor the graph's reported volumes are multiplied by; 1 when the contract sets none. */
    public double getVolumeMultiplier(solleza.ChartContext session) {
        // A missing contract, or a multiplier of zero or below, falls back to 1. A multiplier of
        // 100 gives 100; one of 0 or -5 gives 1.
        double m = m_contract == null ? 0 : m_contract.getVolumeMultiplier();
        return m > 0 ? m : 1;
    }
    /**
     * The graph's contract; its definition (id, symbol, type, exchanges, currency) becomes the
     * graph's, which the graph's queries read.
     */
    public void setContract(Contract2 contract) {
        // The live contract is set even when null. With null, the copied definition fields keep
        // their old values, so a graph whose contract is cleared still has its conid.
        m_contract = contract;
        if (contract != null) {
            // The conid is stored as text: conid 8314 becomes "8314".
            m_conid = String.valueOf(contract.getConid());
            m_symbol = contract.getSymbol();
            m_secType = contract.getSecType();
            m_exchange = contract.getExchange();
            m_listingExchange = contract.getListingExchange();
            m_currency = contract.getCurrency();
        }
    }

    /** A contract of the base type: the shared placeholders, which are no session contract, leave none. */
    public void setContract(elrelin.Contract2 contract) {
        // Any instance that isn't a jclient Contract2 is passed on as null, which clears
        // m_contract but keeps the copied definition.
        setContract(contract instanceof Contract2 ? (Contract2) contract : null);
    }
    public boolean hasContract() { return m_contract != null; }

    /** A resolved contract of any kind; one that is no session contract leaves none. */
    public void setContract(jclient.Instrument2 contract) {
        // As with the base-type overload, an instrument that isn't a Contract2 clears the
        // contract.
        setContract(contract instanceof Contract2 ? (Contract2) contract : null);
    }

    /** The graph's contract as the session knows it, or null while it is not resolved. */
    public Contract2 getContract(jclient.AppContext client) {
        // The client argument isn't read.
        return m_contract;
    }

    /** The instrument the graph's queries ask data for: its contract. */
    public jclient.Instrument2 getInstrument(jclient.AppContext client) {
        // Delegates to getContract, so the result is null until a contract is set.
        return getContract(client);
    }

    /** The kind of series the graph asks for: its time settings. */
    public TimeSettings getType() {
        return m_timeSettings;
    }

    /** The instrument the graph's series is computed for: its contract. */
    public jclient.Instrument2 toInstrument(jclient.AppContext client) {
        return getContract(client);
    }

    /** How the graph's time range is split into queries. */
    public RangeSettings getRangeSettings() {
        // A new RangeSettings is built from this object on every call.
        return new RangeSettings(this);
    }

    /** The graph's contract, or the given one (such as the chart's primary contract) while the graph has none. */
    public Contract2 resolveContract(Contract2 fallback) {
        return m_contract != null ? m_contract : fallback;
    }

    /** The graph's contract as the chart's session knows it, or null while it is not resolved. */
    public Contract2 getContract(solleza.ChartContext session) {
        // The session argument isn't read; the result is the same field the other getContract
        // overloads return.
        return m_contract;
    }

    private transient ChartContractData m_contractData;

    /** The details of the resolved contract; the graph takes their contract as its own. */
    public void setContractData(ChartContractData contractData) {
        // The data is stored even when it holds no contract. Only a non-null contract in it
        // replaces the graph's contract and definition fields; null data leaves the contract as it
        // was.
        m_contractData = contractData;
        if (contractData != null && contractData.getContract() != null) {
            setContract(contractData.getContract());
        }
    }

    public ChartContractData getContractData() { return m_contractData; }

    /** A graph whose contract is known only by id needs the contract definition first. */
    public boolean needsSecDef() {
        // True for a graph with an id but no live contract, such as one just loaded. False for a
        // graph with neither, which has nothing to resolve.
        return m_contract == null && m_conid != null;
    }

    /**
     * setConid changes only the text id, not m_contract, so needsSecDef still depends on whether a
     * live contract is held.
     */
    public String getConid() { return m_conid; }
    public void setConid(String conid) { m_conid = conid; }
    /**
     * Reads the same field as getConid.
     */
    public String getContractId() { return m_conid; }
    public String getSymbol() { return m_symbol; }
    /** The symbol of the underlying, which a volatility graph is drawn for. */
    public String getUnderlying() { return m_symbol; }
    public void setSymbol(String symbol) { m_symbol = symbol; }
    public String getSubSymbol() { return m_subSymbol; }
    public void setSubSymbol(String subSymbol) { m_subSymbol = subSymbol; }
    public String getExchange() { return m_exchange; }
    public void setExchange(String exchange) { m_exchange = exchange; }
    public String getListingExchange() { return m_listingExchange; }
    public void setListingExchange(String listingExchange) { m_listingExchange = listingExchange; }
    public String getCurrency() { return m_currency; }
    public void setCurrency(String currency) { m_currency = currency; }
    public SecurityType getSecType() { return m_secType; }
    public void setSecType(SecurityType secType) { m_secType = secType; }
    public SecurityType getSecurityType() { return m_securityType; }
    public void setSecurityType(SecurityType securityType) { m_securityType = securityType; }
    public String getFilter() { return m_filter; }
    public void setFilter(String filter) { m_filter = filter; }
    public String getTitle() { return m_title; }
    public void setTitle(String title) { m_title = title; }
    public String getLabel() { return m_label; }
    public void setLabel(String label) { m_label = label; }
    public String getDescription() { return m_description; }
    public void setDescription(String description) { m_description = description; }
    /** The name the graph is shown (and its queries are sent) under: its own, else its name, else its contract's symbol. */
    public String getDisplayName() { return m_displayName != null ? m_displayName : m_name != null ? m_name : m_symbol; }
    /**
     * Setting null makes getDisplayName fall back to the name, then to the symbol.
     */
    public void setDisplayName(String displayName) { m_displayName = displayName; }
    public String getContractName() { return m_contractName; }
    public void setContractName(String contractName) { m_contractName = contractName; }
    public String getSeriesPrefix() { return m_seriesPrefix; }
    public void setSeriesPrefix(String seriesPrefix) { m_seriesPrefix = seriesPrefix; }
    public jalrorio.ConidExchangeComboKey getComboKey() { return m_comboKey; }
    public void setComboKey(jalrorio.ConidExchangeComboKey comboKey) { m_comboKey = comboKey; }
    public int getCompositeId() { return m_compositeId; }
    public void setCompositeId(int compositeId) { m_compositeId = compositeId; }
    /** The contracts a composite graph combines, as saved with it; <code>null</code> for a plain graph. */
    public CompositeChartContractData getCompositeData() { return m_compositeData; }
    public void setCompositeData(CompositeChartContractData compositeData) { m_compositeData = compositeData; }

    public int getBarCount() { return m_barCount; }
    public void setBarCount(int barCount) { m_barCount = barCount; }
    public int getMaxBars() { return m_maxBars; }
    public void setMaxBars(int maxBars) { m_maxBars = maxBars; }
    public int getSeriesIndex() { return m_seriesIndex; }
    /** The value of the series that this graph draws. */
    public solleza.settings.SeriesField getSeriesField() { return solleza.settings.SeriesField.DEFAULT; }
    /**
     * Only stores the index; getSeriesField always returns the default field whatever this holds.
     */
    public void setSeriesIndex(int seriesIndex) { m_seriesIndex = seriesIndex; }
    public int getPriceInputIndex() { return m_priceInputIndex; }
    public void setPriceInputIndex(int priceInputIndex) { m_priceInputIndex = priceInputIndex; }

    /** Whether only regular trading hours are asked for, as the query takes it: "true" or "false". */
    public String getUseRth() { return m_useRth; }
    public void setRthOnly(boolean rthOnly) { m_useRth = String.valueOf(rthOnly); }

    public double getLeftInset() { return m_leftInset; }
    public void setLeftInset(double leftInset) { m_leftInset = leftInset; }
    public double getTopInset() { return m_topInset; }
    public void setTopInset(double topInset) { m_topInset = topInset; }

    public boolean isIgnoreTimeEnabled() { return m_ignoreTimeEnabled; }
    public void setIgnoreTimeEnabled(boolean enabled) { m_ignoreTimeEnabled = enabled; }
    /** Start of the daily time span left out of the time axis, in millis from the day start. */
    public long getIgnoreStart() { return m_ignoreStart; }
    public void setIgnoreStart(long ignoreStart) { m_ignoreStart = ignoreStart; }
    public long getIgnoreEnd() { return m_ignoreEnd; }
    public void setIgnoreEnd(long ignoreEnd) { m_ignoreEnd = ignoreEnd; }

    public boolean isDelayed() { return m_delayed; }
    public void setDelayed(boolean delayed) { m_delayed = delayed; }
    public boolean isExpired() { return m_expired; }
    public void setExpired(boolean expired) { m_expired = expired; }
    public boolean isHistoricalOnly() { return m_historicalOnly; }
    /** The data settings of the graph, which the graph keeps itself. */
    public TwsGraphSettings getDataSettings() { return this; }
    /** Same as isHistoricalOnly: the graph shows historical data only. */
    public boolean isHistorical() { return m_historicalOnly; }
    /**
     * Both isHistoricalOnly and isHistorical read this field.
     */
    public void setHistoricalOnly(boolean historicalOnly) { m_historicalOnly = historicalOnly; }
    public boolean isHidden() { return m_hidden; }
    public void setHidden(boolean hidden) { m_hidden = hidden; }
    public boolean isVisible() { return m_visible; }
    public void setVisible(boolean visible) { m_visible = visible; }
    public boolean isDisabled() { return m_disabled; }
    public void setDisabled(boolean disabled) { m_disabled = disabled; }
    public boolean isPrimary() { return m_primary; }
    public void setPrimary(boolean primary) { m_primary = primary; }
    public boolean isCompare() { return m_compare; }
    public void setCompare(boolean compare) { m_compare = compare; }
    public boolean isComposite() { return m_composite; }
    public void setComposite(boolean composite) { m_composite = composite; }
    public boolean isCombo() { return m_combo; }
    public void setCombo(boolean combo) { m_combo = combo; }
    public boolean isVolatility() { return m_volatility; }
    public void setVolatility(boolean volatility) { m_volatility = volatility; }
    public boolean isCandle() { return m_candle; }
    public void setCandle(boolean candle) { m_candle = candle; }
    public boolean isAutoScale() { return m_autoScale; }
    public void setAutoScale(boolean autoScale) { m_autoScale = autoScale; }
    /** The bar interval follows the period: set by setAutomaticPeriod. */
    public boolean isAutoInterval() { return m_automaticPeriod; }
    /**
     * isAutoInterval returns this same flag.
     */
    public void setAutomaticPeriod(boolean automaticPeriod) { m_automaticPeriod = automaticPeriod; }
    public boolean isInitialChart() { return m_initialChart; }
    public void setInitialChart(boolean initialChart) { m_initialChart = initialChart; }
    public boolean isWholeDays() { return m_wholeDays; }
    public void setWholeDays(boolean wholeDays) { m_wholeDays = wholeDays; }
    public boolean isShowHistogram() { return m_showHistogram; }

    /** The indicator the graph shows; an inactive one of no type for a plain graph. */
    public GraphIndicator getIndicator() { return m_indicator; }
    public void setShowHistogram(boolean showHistogram) { m_showHistogram = showHistogram; }
    public boolean isLastPriceMode() { return m_lastPriceMode; }
    /** The settings of a disabled graph can't be edited. */
    public boolean isEditable() { return !m_disabled; }
    public void setLastPriceMode(boolean lastPriceMode) { m_lastPriceMode = lastPriceMode; }
    public boolean isMidPriceMode() { return m_midPriceMode; }
    public void setMidPriceMode(boolean midPriceMode) { m_midPriceMode = midPriceMode; }
    public boolean isValueOnly() { return m_valueOnly; }

    /** Whether the graph's volume (and its histogram) can be shown: the window shows volume and the graph has prices. */
    public boolean isSupported(cybezo.settings.ChartWindowConfig config, solleza.settings.TimePeriod period) {
        // A null config counts as volume enabled, and the period argument isn't read, so a
        // value-only graph is never supported whatever the config.
        return (config == null || config.isVolumeEnabled()) && !m_valueOnly;
    }
    public void setValueOnly(boolean valueOnly) { m_valueOnly = valueOnly; }
    public boolean isStandard() { return m_standard; }
    public void setStandard(boolean standard) { m_standard = standard; }
    public boolean isItemSpecific() { return m_itemSpecific; }
    public void setItemSpecific(boolean itemSpecific) { m_itemSpecific = itemSpecific; }
    public boolean isKindLabeled() { return m_kindLabeled; }
    public void setKindLabeled(boolean kindLabeled) { m_kindLabeled = kindLabeled; }
    public boolean isKindShared() { return m_kindShared; }
    public void setKindShared(boolean kindShared) { m_kindShared = kindShared; }
    /**
     * Transient, so the study input source is not kept with saved settings and reads null after
     * loading.
     */
    private transient TimeSettings m_inputSource;

    /** The source a study graph reads its input from; null for the default source. */
    public TimeSettings getInputSource() { return m_inputSource; }
    public void setInputSource(TimeSettings inputSource) { m_inputSource = inputSource; }

    /** The data type whose sources a study over this graph may read: the graph's own data type. */
    public TimeSettings getSourceType() { return m_timeSettings; }

    public boolean isDefaultSource() { return m_defaultSource; }
    /**
     * A separate flag from m_inputSource; setInputSource does not change it.
     */
    public void setDefaultSource(boolean defaultSource) { m_defaultSource = defaultSource; }
    public boolean showPutCallRatio() { return m_showPutCallRatio; }
    public void setShowPutCallRatio(boolean show) { m_showPutCallRatio = show; }

    public AxisSelection getAxisSelection() { return m_axisSelection; }
    public void setAxisSelection(AxisSelection axisSelection) { m_axisSelection = axisSelection; }
    public AxisSettings getAxisSettings() { return m_axisSettings; }
    public void setAxisSettings(AxisSettings axisSettings) { m_axisSettings = axisSettings; }

    public TimeInterval getInterval() { return m_interval; }
    /**
     * Writes the same field as setBarSize, storing the value as given, null included.
     */
    public void setInterval(TimeInterval interval) { m_interval = interval; }
    /** The bar size is the bar interval. */
    public TimeInterval getBarSize() { return m_interval; }
    public void setBarSize(TimeInterval barSize) { m_interval = barSize; }
    /** Names the series of this graph in the chart data. */
    public SeriesNamer getSeriesNamer() { return SeriesNamer.DEFAULT; }

    /** The kind of data series the graph shows. */
    public TimeSettings getTimeSettings() { return m_timeSettings; }
    /** The kind of data the graph shows; the same as getTimeSettings. */
    public TimeSettings getKind() { return m_timeSettings; }
    /** The type of data the graph shows, whose permission it needs; the same as getTimeSettings. */
    public TimeSettings getDataType() { return m_timeSettings; }
    /** The contracts a composite graph combines; none for a plain graph. */
    public ListOfChartContractData getComponents() {
        // Without composite data a new empty list is returned on each call, so anything added to
        // it is not kept.
        return m_compositeData != null ? m_compositeData.getComponents() : new ListOfChartContractData();
    }
    /**
     * setTimeSettings and setChartTimeSettings both write the field read by getType, getKind,
     * getDataType, getSourceType, getTimeSettings and getKey.
     */
    public void setTimeSettings(TimeSettings timeSettings) { m_timeSettings = timeSettings; }
    public void setChartTimeSettings(TimeSettings timeSettings) { m_timeSettings = timeSettings; }
    public TimeSettings getDuration() { return m_duration; }
    public void setDuration(TimeSettings duration) { m_duration = duration; }

    /** The earliest date data is asked for, or null. */
    public ContractDetails getLimitDate() { return m_limitDate; }

    private StepSetting m_stepSetting = new StepSetting();

    /** The bar step of the graph; auto unless one was chosen. */
    public StepSetting getStepSetting() { return m_stepSetting; }
    public void setStepSetting(StepSetting stepSetting) { m_stepSetting = stepSetting; }
    public void setLimitDate(ContractDetails limitDate) { m_limitDate = limitDate; }

    public String toString() {
        // A null name, symbol or exchange prints as "null".
        return "TwsGraphSettings[" + m_name + " " + m_symbol + "@" + m_exchange + "]";
    }

    /**
     * A new graph of the contract made from these settings as a template: it shows the
     * contract's data as the template says, and takes the contract's symbol as its name.
     */
    public TwsGraphSettings createGraphSettings(Contract2 contract) {
        // create runs setContract first, so the new graph's conid, symbol, type, exchanges and
        // currency come from the contract, not from this template; with a null contract they stay
        // null.
        TwsGraphSettings graph = create(contract);
        // A template named "Main" applied to a contract with symbol ABC gives a graph named ABC;
        // with a null contract the graph keeps "Main".
        graph.m_name = contract != null ? contract.getSymbol() : m_name;
        graph.m_chartType = m_chartType;
        graph.m_interval = m_interval;
        // Object fields such as the interval and time settings are shared references, not copies,
        // so a change made inside one of those objects shows in both graphs.
        graph.m_timeSettings = m_timeSettings;
        graph.m_duration = m_duration;
        graph.m_useRth = m_useRth;
        graph.m_candle = m_candle;
        graph.m_autoScale = m_autoScale;
        graph.m_showHistogram = m_showHistogram;
        graph.m_axisSelection = m_axisSelection;
        graph.m_wholeDays = m_wholeDays;
        // Flags not copied here, such as visibility, value-only mode, insets, indicator, axis
        // settings and step setting, keep the defaults of a new graph.
        graph.m_automaticPeriod = m_automaticPeriod;
        return graph;
    }
}
