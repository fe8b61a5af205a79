/*
 * Models one chart data request as string fields (contract, exchange, data kind, start and end,
 * length, step, refresh) plus transient runtime state such as time settings, listener and
 * subscription flags. As IHmdsRoutingInfo it supplies the id, security type, currency and a
 * sub-day or daily category, which hasSubDayStep works out from the step, then the length, then
 * the start-to-end span. normalize rewrites the window of sub-day requests into date form. Many
 * methods branch on the static QueryResponse.sanityChecksEnabled, which every instance shares.
 */
package solleza.xml;

import solleza.SymbolClassifier;
import solleza.data.DurationParser;
import solleza.settings.IntervalPresets;
import solleza.settings.TimeInterval;
import solleza.settings.TimePeriod;
import solleza.settings.TimeSettings;
import solleza.update.LegSelector;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import jconnection.service.ContractRequest;
import jconnection.service.RequestCategory;

import jfix.ConidExchangePair;
import jfix.CostUtil;
import jfix.SecurityType;

import syvivio.ExchangeTraits;

import rallero.AttributeRenderer;
import rallero.HmdsRequestType;
import rallero.IHmdsRoutingInfo;
import rallero.IMktDataRecipient$DataSource;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.ContractDetails;
import jutils.StringUtils;

import mivalia.IMarshallingInterceptor;

import obtator.jutils.AppFlags;

public class Query implements IHmdsRoutingInfo, IMarshallingInterceptor {
	public static final Query[] EMPTY_ARRAY = new Query[0];
	public static final String SECOND_UNIT   = "S";
	public static final String MINUTE_UNIT   = "min";
	public static final String HOUR_UNIT     = "h";
	public static final String DAY_UNIT      = "d";
	public static final String WEEK_UNIT     = "W";
	public static final String MONTH_UNIT    = "m";
	public static final String YEAR_UNIT     = "y";

    /**
     * Refresh value written by useFiveSecondRefresh.
     */
    public static final String FIVE_SECONDS = "5 secs";
    
	/**
	 * isExpired compares m_expired with YES case-sensitively, while isDelay, isInclPartBonds and
	 * isUseNative ignore case.
	 */
	private static final String YES = "yes";
	private static final String NO = "no";
	public static final String FALSE = "false";
	public static final long WEEK_SECONDS = 7 * 24 * 3600;
	public static final long MINUTE_SECONDS = 60;
	/**
	 * normalize leaves requests whose source equals API_SOURCE unchanged when checks are off.
	 */
	public static final String API_SOURCE = "API";
	public static final String ALGO_TRADER_SOURCE = "AlgoTrader";
	public static final String IFREE_SOURCE = "IFREE";
	public static final String DOWNLOAD = "download";
	public static final String HISTOGRAM_DATA = "HistogramData";
	public static final String LAST = "Last";
	public static final String BAR_DATA = "BarData";
	public static final String TICK_DATA = "TickData";
	/**
	 * The only type name for which getNetType, with checks off, returns a net variant;
	 * isUseNetPrice passes it.
	 */
	private static final String DATA = "data";
	/**
	 * Prefix joined to a tick type by getNetType and removed by stripNetPrefix, e.g. "Bid" and
	 * "NetBid".
	 */
	private static final String NET = "Net";
	/**
	 * Quote types that have a net variant; stripNetPrefix leaves any other name starting with
	 * "Net" as it is.
	 */
	private static final Set TICK_TYPES = StringUtils.asSet(new String[] { "Bid", "Ask", "MidPoint", "AskYield", "BidYield" });
	private String m_id;
	private String m_approx;
	private String m_approxStep;
	private String m_useRTH;
	private String m_contractID;
	private String m_exchange;
	private String m_listingExchange;
	private String m_secType;
	private String m_currency;
	/**
	 * Holds "yes" or "no" as written by setExpired; m_delay, m_inclPartBonds and m_useNative
	 * instead hold "yes" or null.
	 */
	private String m_expired;
	private String m_type;
	private String m_data;
	/**
	 * Start and end are held either as times or, after normalize, as dates cut from the first
	 * eight characters of the time; setStartTime and setEndTime clear the matching date.
	 */
	private String m_startTime;
	private String m_endTime;
	private String m_startDate;
	private String m_endDate;
	private String m_refresh;
	/**
	 * setTimeLength clears m_dateLength, and normalize moves a time length into m_dateLength;
	 * getLength picks between them.
	 */
	private String m_timeLength;
	private String m_dateLength;
	private String m_step;
	private String m_source;
	private String m_liveContractID;
	
	private boolean m_needTotalValue = false;
	private boolean m_wholeDays = false;
	private String m_delay;
	private String m_inclPartBonds;
	private String m_useNative;

	/**
	 * Fields from here on are transient, so Java serialization skips them; they hold runtime state
	 * only.
	 */
	private transient String filter;
	private transient int maxBars;
	private transient TimeSettings settings;
	private transient String displayName;
	private transient String title;
	private transient String label;
	private transient int barCount;
	private transient long startMillis;
	private transient long endMillis;
	private transient IMktDataRecipient$DataSource dataSource;
	
	/**
	 * Parsed form of m_id, kept in step by setId and setContract.
	 */
	private transient QueryId contract;
	private transient AttributeRenderer recipient;
	private transient LegSelector listener;
	/**
	 * With checks off, getNetType returns null unless this is set.
	 */
	private transient boolean subscribed;
	private transient boolean finished;

	public String getId() {
		return this.m_id;
	}

	public String getApprox() {
		return this.m_approx;
	}

	public String getApproxStep() {
		return this.m_approxStep;
	}

	public String getUseRTH() {
		return this.m_useRTH;
	}

	public String getContractID() {
		return this.m_contractID;
	}

	public String getExchange() {
		return this.m_exchange;
	}

	public String getListingExchange() {
		return this.m_listingExchange;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public String getTitle() {
		return this.title;
	}

	public String getLabel() {
		return this.label;
	}

	public String getType() {
		return this.m_type;
	}

	public String getData() {
		return this.m_data;
	}

	public String getStartTime() {
		return this.m_startTime;
	}

	public String getEndTime() {
		return this.m_endTime;
	}

	/**
	 * With checks off, the time length wins when set, else the date length; with checks on only
	 * m_dateLength is read.
	 */
	public String getLength() {
		return this.m_timeLength != null && !QueryResponse.sanityChecksEnabled ? this.m_timeLength
		        : this.m_dateLength;
	}

	public String getStartDate() {
		// With checks on, returns the whole start time. Otherwise returns the first eight
		// characters of m_startTime, or null when it has no text; since it reads m_startTime and
		// not m_startDate, it yields null once normalize has moved the start into m_startDate. A
		// non-empty start shorter than eight characters makes substring throw.
		return QueryResponse.sanityChecksEnabled ? this.m_startTime
		        : StringUtils.hasText(this.m_startTime) ? this.m_startTime.substring(
		                0, 8) : null;
	}

	public String getEndDate() {
		// Same rule as getStartDate, applied to m_endTime.
		return QueryResponse.sanityChecksEnabled ? this.m_endTime
		        : StringUtils.hasText(this.m_endTime) ? this.m_endTime.substring(0,
		                8) : null;
	}

	public String getStep() {
		return this.m_step;
	}

	public String getLiveContractID() {
		return this.m_liveContractID;
	}

	public String getSource() {
		return this.m_source;
	}

	public boolean isExpired() {
		return YES.equals(this.m_expired);
	}

	public String getRefresh() {
		return this.m_refresh;
	}

	public TimeSettings getSettings() {
		return this.settings;
	}

	public String getFilter() {
		return this.filter;
	}

	public boolean isNeedTotalValue() {
		return this.m_needTotalValue;
	}

	public int getMaxBars() {
		return this.maxBars;
	}

	public int getBarCount() {
		return this.barCount;
	}

	public boolean isWholeDays() {
		return this.m_wholeDays;
	}

	public long getEndMillis() {
		return this.endMillis;
	}

	public long getStartMillis() {
		return this.startMillis;
	}

	public IMktDataRecipient$DataSource getDataSource() {
		return this.dataSource;
	}

	public boolean isDelay() {
		return YES.equalsIgnoreCase(m_delay);
	}

	public boolean isInclPartBonds() {
		return YES.equalsIgnoreCase(m_inclPartBonds);
	}

	public boolean isUseNative() {
		return YES.equalsIgnoreCase(m_useNative);
	}
	
	public QueryId getContract() {
		return contract;
	}

	public LegSelector getListener() {
		return listener;
	}

	public boolean isSubscribed() {
		return subscribed;
	}
	
	public boolean isFinished() {
		return finished;
	}

	public void setApprox(String approx) {
		this.m_approx = approx;
	}

	public void setApproxStep(String approxStep) {
		this.m_approxStep = approxStep;
	}

	public void setUseRTH(String useRTH) {
		this.m_useRTH = useRTH;
	}

	public void setContractID(String contractID) {
		this.m_contractID = contractID;
	}

	public void setExchange(String exchange) {
		this.m_exchange = exchange;
	}

	public void setListingExchange(String listingExchange) {
		this.m_listingExchange = listingExchange;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setBarCount(int barCount) {
		this.barCount = barCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setSecType(SecurityType secType) {
		// Stored as text; getSecType turns it back with SecurityType.fromString. A null argument
		// throws on toString.
		this.m_secType = secType.toString();
	}

	public void setCurrency(String currency) {
		this.m_currency = currency;
	}

	public void setType(String type) {
		this.m_type = type;
	}

	public void setData(String data) {
		this.m_data = data;
	}

	public void setStartTime(String startTime) {
		this.m_startTime = startTime;
		this.m_startDate = null;
	}

	public void setEndTime(String endTime) {
		this.m_endTime = endTime;
		this.m_endDate = null;
	}

	public void setTimeLength(String timeLength) {
		this.m_timeLength = timeLength;
		this.m_dateLength = null;
	}

	public void setStep(String step) {
		this.m_step = step;
	}

	public void setLiveContractID(String liveContractID) {
		this.m_liveContractID = liveContractID;
	}

	public void setSource(String source) {
		this.m_source = source;
	}

	public void setExpired(boolean expired) {
		this.m_expired = expired ? "yes" : "no";
	}

	public void setSettings(TimeSettings settings) {
		this.settings = settings;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public void setNeedTotalValue(boolean needTotalValue) {
		this.m_needTotalValue = needTotalValue;
	}

	public void setMaxBars(int maxBars) {
		this.maxBars = maxBars;
	}

	public void setWholeDays(boolean wholeDays) {
		this.m_wholeDays = wholeDays;
	}

	/** Takes whole days from their text, "true" or "false". */
	public void setWholeDaysText(String wholeDays) {
		// Boolean.parseBoolean accepts "true" in any case; null or any other text gives false.
		this.m_wholeDays = Boolean.parseBoolean(wholeDays);
	}

	public String getContractId() {
		return this.m_contractID;
	}

	/** The kind of data asked for, such as "Bid" or "Trades". */
	public String getDataType() {
		return this.m_data;
	}

	/** Whether the data asked for is taken at its net price, see getNetType. */
	public boolean isUseNetPrice() {
		// True only when getNetType("data") is non-null: with checks off that needs subscribed set
		// and m_data in TICK_TYPES, e.g. m_data "Ask" gives true, "Trades" gives false.
		return getNetType(DATA) != null;
	}

	public void setStartMillis(long startMillis) {
		this.startMillis = startMillis;
	}

	public void setEndMillis(long endMillis) {
		this.endMillis = endMillis;
	}

	public void setDataSource(IMktDataRecipient$DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void setInclPartBonds(boolean inclPartBonds) {
		this.m_inclPartBonds = inclPartBonds ? "yes" : null;
	}

	public void setUseNative(boolean useNative) {
		this.m_useNative = useNative ? "yes" : null;
	}

	public void setRecipient(AttributeRenderer recipient) {
		this.recipient = recipient;
	}

	public void setListener(LegSelector listener) {
		this.listener = listener;
	}

	public void setSubscribed(boolean v) {
		this.subscribed = v;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public Query() {
		super();
	}

	/**
	 * Shallow copy: settings, recipient and listener are shared with src. The id goes through
	 * setId so the contract is parsed again rather than shared; startMillis, endMillis and
	 * dataSource are not copied and stay 0 or null.
	 */
	public Query(Query src) {
		// The flag is read once, before copying, and decides whether the shared
		// AppFlags.copyToggle is flipped at the end; each copy made with checks on flips it once
		// more.
		boolean safeCopying = QueryResponse.sanityChecksEnabled;
		setId(src.m_id);
		this.m_approx = src.m_approx;
		this.m_approxStep = src.m_approxStep;
		this.m_useRTH = src.m_useRTH;
		this.m_contractID = src.m_contractID;
		this.m_exchange = src.m_exchange;
		this.m_secType = src.m_secType;
		this.m_currency = src.m_currency;
		this.m_expired = src.m_expired;
		this.m_type = src.m_type;
		this.m_data = src.m_data;
		this.m_listingExchange = src.m_listingExchange;
		this.displayName = src.displayName;
		this.barCount = src.barCount;
		this.title = src.title;
		this.label = src.label;
		this.m_startTime = src.m_startTime;
		this.m_startDate = src.m_startDate;
		this.m_endTime = src.m_endTime;
		this.m_endDate = src.m_endDate;
		this.m_refresh = src.m_refresh;
		this.m_timeLength = src.m_timeLength;
		this.m_dateLength = src.m_dateLength;
		this.m_step = src.m_step;
		this.m_source = src.m_source;
		this.m_liveContractID = src.m_liveContractID;
		this.settings = src.settings;
		this.filter = src.filter;
		this.m_needTotalValue = src.m_needTotalValue;
		this.maxBars = src.maxBars;
		this.m_wholeDays = src.m_wholeDays;
		this.m_delay = src.m_delay;
		this.m_useNative = src.m_useNative;
		this.m_inclPartBonds = src.m_inclPartBonds;
		this.recipient = src.recipient;
		this.subscribed = src.subscribed;
		this.listener = src.listener;
		this.finished = src.finished;
		if (safeCopying)
			AppFlags.copyToggle = !AppFlags.copyToggle;
	}

	public void setDelay(boolean delay) {
		m_delay = delay ? YES : null;
	}
	
	public void clearRefresh() {
		m_refresh = null;
	}

	public void useFiveSecondRefresh() {
		// Sets the refresh to five seconds and clears the end time and date in every case; the
		// start time is cleared only with checks off and a time length set.
		m_refresh = FIVE_SECONDS;
		if (!QueryResponse.sanityChecksEnabled && m_timeLength != null)
			setStartTime(null);
		setEndTime(null);
	}

	public void setId(String v) {
		// With checks off, a null id sets m_id but returns before parsing, so contract keeps its
		// earlier value; otherwise contract is parsed from the new id.
		m_id = v;
		if (!QueryResponse.sanityChecksEnabled && this.m_id == null)
			return;
		contract = QueryId.parse(v);
	}
	
	public void setContract(QueryId contract) {
		// With checks off, a null contract clears the contract field and leaves m_id as it was,
		// while a non-null one sets both. With checks on, m_id is taken from contract.toString()
		// and the contract field is not changed.
		if (QueryResponse.sanityChecksEnabled || contract != null)
			m_id = contract.toString();
		if (!QueryResponse.sanityChecksEnabled)
			this.contract = contract;
	}
	
	public boolean isUseRTH() {
		// Only text equal to "true", ignoring case, counts; null gives false.
		return Boolean.parseBoolean(m_useRTH);
	}
	
	public int getContractIdInt() {
		// Returns -1 when the id is null or not a decimal int, e.g. "abc"; toConidExchangePair
		// instead lets the exception through.
		try {
			return Integer.parseInt(m_contractID);
		} catch (NumberFormatException e) {
			return -1;
		} 
	}

	public void dispatch(TwsGraphSettings graphSettings, TwsChartSettings chartSettings,
	        Date beginTime, Date endTime, long timeZoomLength,
	        TimeRangeStrategy strategy) {
		strategy.apply(graphSettings, chartSettings, beginTime, endTime, timeZoomLength, this);
	}
	
	public boolean hasSubDayStep() {
		// With checks on, only m_step is tested. Otherwise, in order: a sub-day step or
		// approximate step gives true; then a length with text decides alone, false when
		// DurationParser cannot read it; then, only when both start and end dates have text, the
		// span of end minus start in millis is tested; with none of these the result is false.
		boolean safeCheck = QueryResponse.sanityChecksEnabled;
		if (safeCheck)
			return SymbolClassifier.isSubDayStep(this.m_step);
		if (SymbolClassifier.isSubDayStep(this.m_step)  
		        || SymbolClassifier.isSubDayStep(this.m_approxStep))
			return true;
		String lengthSettings = getLength();
		if (StringUtils.hasText(lengthSettings)) {
			DurationParser parser = DurationParser.parseOrNull(lengthSettings);
			if (parser == null)
				return false;
			return SymbolClassifier.isSubDaily(parser.scaleTo(DurationParser
			        .parseFull(lengthSettings)));
		}
		String startDate = getStartDate();
		String endDate = getEndDate();
		if (StringUtils.hasText(startDate) && StringUtils.hasText(endDate)) {
			ContractDetails toDate = ContractDetails.parse(startDate); 
			ContractDetails fromDate = ContractDetails.parse(endDate);
			// fromDate holds the end date and toDate the start, so this is end minus start.
			return SymbolClassifier.isSubDaily(fromDate.getTimeInMillis() - toDate.getTimeInMillis());
		}
		return false;
	}
	
	// maps a data request for a quote tick type to its net variant
	public String getNetType(String type) {
		// With checks on, returns "Net" plus m_data whenever m_data equals the given type. With
		// checks off it needs subscribed set, m_data non-null, type equal to "data" and m_data in
		// TICK_TYPES, e.g. m_data "Bid" gives "NetBid"; anything else gives null.
		if (QueryResponse.sanityChecksEnabled)
			return this.m_data.equals(type) ? NET + this.m_data : null;
		if (!subscribed) 
			return null;
		if (this.m_data == null) 
			return null;
		if (DATA.equals(type) && TICK_TYPES.contains(this.m_data)) {
			return NET + this.m_data;
		} else {
			return null;
		}
	}
	
	public static String stripNetPrefix(String type) {
		// Reverse of getNetType: "NetBid" becomes "Bid", but "NetTrades" and null come back
		// unchanged since the rest is not a tick type; with checks on every input comes back
		// unchanged.
		return !QueryResponse.sanityChecksEnabled && type != null && type.startsWith(NET) 
				&& TICK_TYPES.contains(type.substring(NET.length())) 
			? type.substring(NET.length()) : type;
	}

	// IHmdsRoutingInfo
	public String getRequestId() {
		return m_id;
	}

	// IHmdsRoutingInfo
	public SecurityType getSecType() {
		return SecurityType.fromString(m_secType);
	}

	// IHmdsRoutingInfo
	public RequestCategory getRequestCategory() {
		// Runs the full hasSubDayStep test on each call, so the category follows later changes to
		// step, length or dates.
		return hasSubDayStep() 
			? RequestCategory.SUB_DAY
			: RequestCategory.DAILY;
	}

	// IHmdsRoutingInfo
	public String getCurrency() {
		return m_currency;
	}

	// IHmdsRoutingInfo
	public HmdsRequestType getRequestType() {
		return HmdsRequestType.CHART_REQUEST;
	}

	// IHmdsRoutingInfo
	public AttributeRenderer getRecipient() {
		return recipient;
	}

	public Vector getExchangeVector() {
		// A new single-element Vector on each call; the element is m_exchange and may be null.
		Vector v = new Vector();
		v.add(m_exchange);
		return v;
	}

	public ContractRequest toContractRequest() {
		// Starts as 1 when the resolved exchange uses a bar count, else 0. With checks off that
		// becomes getBarCount() or -1, e.g. barCount 500 on such an exchange gives 500, any other
		// exchange gives -1.
		int barLimit = ExchangeTraits.usesBarCount(CostUtil.resolveExchange(getExchange())) ? 1 : 0;
		if (!QueryResponse.sanityChecksEnabled)
			barLimit = barLimit != 0 ? getBarCount() : -1;
		return new ContractRequest(getExchange(),
			barLimit,
			getSecType(),
			getCurrency(),
			getRequestCategory());
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality and the hash depend only on the request id. With checks off, two null ids are
		// equal.
		return obj instanceof Query
		        && (QueryResponse.sanityChecksEnabled || AppFlags.isEqual(m_id, ((Query) obj).m_id));
	}
	
	@Override
	public int hashCode() {
		// The hash depends only on m_id, so a query held in a hash-based collection must not have
		// its id changed through setId or setContract. A null id with checks off hashes to 0.
		return m_id == null && !QueryResponse.sanityChecksEnabled ? 0 : m_id.hashCode();
	}
	
	@Override
	public String toString() {
		// With checks on, prints only id, contract, exchange, type, settings, the approximate step
		// when a start time is set, and "+delay" when the refresh matches "false". Otherwise each
		// optional part appears only when it has text; "+refresh" needs a refresh not matching
		// "false", and "+useRTH" is added unless m_useRTH matches "false".
		boolean safeCheck = QueryResponse.sanityChecksEnabled;
		StringBuilder b = new StringBuilder("q(");
		b.append(getRequestId());
		b.append(" ").append(getContractID()).append("@").append(getExchange());
		b.append(" ").append(getSecType());
		b.append(" src:").append(getSettings());
		if (safeCheck) {
			if (StringUtils.hasText(m_startTime))
				b.append(" approxStep:").append(m_approxStep);
			if (StringUtils.matches(m_refresh, FALSE))
				b.append(" +delay");
			b.append(")");
			return b.toString();
		}
		if (StringUtils.hasText(m_startTime))
			b.append(" s:").append(m_startTime);
		if (StringUtils.hasText(m_endTime))
			b.append(" e:").append(m_endTime);
		if (StringUtils.hasText(getLength()))
			b.append(" len:").append(getLength());
		if (StringUtils.hasText(m_step))
			b.append(" step:").append(m_step);
		if (StringUtils.hasText(m_approxStep))
			b.append(" approxStep:").append(m_approxStep);
		if (m_refresh != null && !StringUtils.matches(m_refresh, FALSE))
			b.append(" +refresh");
		if (!StringUtils.matches(m_useRTH, FALSE))
			b.append(" +useRTH");
		if (StringUtils.hasText(m_delay))
			b.append(" +delay");
		b.append(")");
		return b.toString();
	}
	
	public Query copyWithId(String reqId) {
		// The copy constructor then setId, so the copy gets the new id and a contract parsed from
		// it.
		Query copy = new Query(this);
		copy.setId(reqId);
		return copy;
	}

	public CancelQuery createCancel() {
		return new CancelQuery(m_id, HmdsRequestType.CHART_CANCEL);
	}

	public void normalize() {
		// With checks on, requests that are sub-day or have no refresh are left alone; the rest
		// get a one-day approximate step (24 * 3600 = 86400 seconds) and whole days.
		boolean safeCheck = QueryResponse.sanityChecksEnabled;
		if (safeCheck) {
			if (hasSubDayStep() || !StringUtils.hasText(m_refresh))
				return;
			m_approxStep = String.valueOf(24 * 3600);
			m_wholeDays = true;
			return;
		}
		// With checks off, only sub-day requests go on; of those, ones with a step and no whole
		// days, or from API_SOURCE, are left alone.
		if (!hasSubDayStep())
			return;
		if (StringUtils.hasText(m_step) && !m_wholeDays)
			return;
		if (API_SOURCE.equals(m_source))
			return;
		// Without a refresh, the length and the start move into their date forms.
		if (m_refresh == null) {
			if (StringUtils.hasText(m_timeLength)) {
				m_dateLength = m_timeLength;
				// A length in the UNIT_NORMAL suffix is reparsed as a TimePeriod and reformatted
				// by DurationParser.DEFAULT from its millis, and the change is logged.
				if (m_dateLength != null
				        && m_dateLength.endsWith(" " + LayoutContext.UNIT_NORMAL.getSuffix())) {
					TimePeriod period = TimePeriod.parse(m_dateLength.toLowerCase());
					m_dateLength = DurationParser.DEFAULT.format(period.getMillis());
					StringUtils.log("HMDS " + this
					        + ": adjusted length from " + m_timeLength);
				}
				m_timeLength = null;
			}
			if (StringUtils.hasText(m_startTime)) {
				m_startDate = m_startTime.substring(0, 8);
				m_startTime = null;
			}
		}
		// The end moves into date form whether or not a refresh is set.
		if (StringUtils.hasText(m_endTime)) {
			m_endDate = m_endTime.substring(0, 8);
			m_endTime = null;
			// An end date equal to the formatted new ContractDetails is replaced by the date of
			// now plus 24 * 3600000 = 86,400,000 ms, one day ahead.
			if (StringUtils.matches(m_endDate, ContractDetails.format(new ContractDetails()))) {
				m_endDate = new ContractDetails(ContractDetails.nowMillis() + 24L * 3600000).toDateString();
				// the end date moved by one day, so a length in days grows by one day too
				if (m_dateLength != null && 
				        m_dateLength.endsWith(" " + LayoutContext.UNIT_DAY.getSuffix())) {
					// Adds the same 86,400,000 ms to the parsed length, e.g. a length of 2 days
					// becomes 3 days.
					TimePeriod period = TimePeriod.parse(m_dateLength.toLowerCase());
					m_dateLength = DurationParser.DEFAULT.format(period.getMillis() + 24L * 3600000);
				}
				StringUtils.log("HMDS " + this
                        + ": adjusted endDate");
			}
		}
		// When both step and approximate step are day steps, the approximate step becomes 86400
		// seconds and whole days are set, as in the checks-on path.
		if (StringUtils.isDayStep(m_step) && StringUtils.isDayStep(m_approxStep)) {
			m_approxStep = String.valueOf(24 * 3600);
			m_wholeDays = true;
		}
	}
	
	public TimeInterval findChartSettings() {
		// The step wins over the approximate step when it has text.
		String intervalName = StringUtils.firstNonEmpty(getStep(), getApproxStep());
		TimeInterval presetChartSettings = IntervalPresets.findByNameFiltered(intervalName, false);
		// With checks on, the named preset or null is returned; otherwise a miss falls back to
		// reading the name as seconds, e.g. "300" looks up an exact 300000 ms preset, and a
		// non-numeric or null name gives null.
		if (QueryResponse.sanityChecksEnabled || presetChartSettings != null)
			return presetChartSettings;
		try {
			return IntervalPresets.findExact(1000L * Long.parseLong(intervalName));
		} catch (NumberFormatException e) {
			return null;
		}
	}
	
	public QueryKey createBuilder() {
		return new QueryKey(this, false);
	}
	
	public ConidExchangePair toConidExchangePair() {
		return new ConidExchangePair(Integer.parseInt(getContractID()), CostUtil.resolveExchange(getExchange()));
	}
	
	public List getExchangeList() {
		return getExchangeVector();
	}
}
