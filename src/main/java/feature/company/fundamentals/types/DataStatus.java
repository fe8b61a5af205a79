package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.SectionType;

import feature.messages.Message;
import feature.selector.FeatureKey;

import jclient.AppContext;

import jutils.StringUtils;

import trader.common.ReportType;
import trader.common.ValueRenderer;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/** Fundamentals data types. */
public abstract class DataStatus implements FundamentalItem {
	/**
	 * These arrays are shared by every status and handed out as-is by the static accessors below,
	 * so callers must not write into them.
	 */
	private static final ItemField[] EMPTY_SELECTORS = {};
	private static final ItemField[] DEFAULT_SELECTORS = {ReportSelector.SELECTOR, PeriodSelector.SELECTOR};
	private static final ItemField[] RATIO_SELECTORS = {RatioSelector.SELECTOR};
	private static final ItemField[] EXTRA_SELECTORS = {ExtraSelector.SELECTOR};
	private static final FeatureKey[] NO_FEATURES = {};

	/** Event ids of types start here, above the manager's own event ids (1, 2, 50, 51, 60). */
	private static int nextId = 100;

	/**
	 * UNKNOWN is the fallback result of fromName and fromTagName and is deliberately absent from
	 * ALL_TYPES.
	 */
	public static final DataStatus UNKNOWN = new UnknownStatus(ActionTags.EMPTY, "", "", SectionType.NONE);
	public static final DataStatus NONE = UNKNOWN;
	public static final DataStatus SNAPSHOT = new SnapshotStatus(ActionTags.SNAPSHOT, "ReportSnapshot", "snapshot",
			SectionType.RESEARCH);
	public static final DataStatus RATIOS = new RatiosStatus(ActionTags.RATIOS, "ReportRatios", "ratios",
			SectionType.REUTERS_RESEARCH);
	public static final DataStatus FIN_STATEMENTS = new FinStatementsStatus(ActionTags.FIN_STATEMENTS,
			"ReportsFinStatements", "finstat", SectionType.REUTERS_RESEARCH);
	/**
	 * ESTIMATES_DM and ESTIMATES_CM share both title and short name, so fromName always resolves
	 * these names to ESTIMATES_DM, the earlier entry in ALL_TYPES.
	 */
	public static final DataStatus ESTIMATES_DM = new EstimatesDmStatus(ActionTags.ESTIMATES_DM, "RESC", "estimates",
			SectionType.REUTERS_RESEARCH);
	public static final DataStatus ESTIMATES_CM = new EstimatesCmStatus(ActionTags.ESTIMATES_CM, "RESC", "estimates",
			SectionType.REUTERS_RESEARCH);
	public static final DataStatus CONSENSUS = ESTIMATES_DM;

	public static final DataStatus CALENDAR = new CalendarStatus(ActionTags.CALENDAR, "CalendarReport", "calendar",
			SectionType.INFORMATION_TOOLS);
	public static final DataStatus RESEARCH_HL = new ResearchHlStatus(ActionTags.RESEARCH_HL, null, null,
			SectionType.RESEARCH);
	public static final DataStatus RESEARCH_KJ = new ResearchKjStatus(ActionTags.RESEARCH_KJ, null, null,
			SectionType.RESEARCH);
	public static final DataStatus INFO_TOOLS_VK = new InfoToolsVkStatus(ActionTags.INFO_TOOLS_VK, null, null,
			SectionType.INFORMATION_TOOLS);
	public static final DataStatus INFO_TOOLS_XK = new InfoToolsXkStatus(ActionTags.INFO_TOOLS_XK, null, null,
			SectionType.INFORMATION_TOOLS);
	public static final DataStatus TRADING_TOOLS = new TradingToolsStatus(ActionTags.TRADING_TOOLS, null, null,
			SectionType.TRADING_TOOLS);
	public static final DataStatus RESEARCH_SZ = new ResearchSzStatus(ActionTags.RESEARCH_SZ, null, null,
			SectionType.RESEARCH);
	public static final DataStatus SIMILAR_PRODUCTS = new SimilarProductsStatus(ActionTags.SIMILAR_PRODUCTS, null,
			null, SectionType.SIMILAR_PRODUCTS);
	public static final DataStatus RESEARCH_OK = new ResearchOkStatus(ActionTags.RESEARCH_OK, null, null,
			SectionType.RESEARCH);
	public static final DataStatus RESEARCH_PK = new ResearchPkStatus(ActionTags.RESEARCH_PK, null, null,
			SectionType.RESEARCH);

	public static final DataStatus FIN_SUMMARY = new FinSummaryStatus(ActionTags.FIN_SUMMARY, "ReportsFinSummary",
			"finsum", SectionType.RESEARCH);
	public static final DataStatus MORNINGSTAR = new UnknownStatus(new ActionTag("MORNINGSTAR"), "Morningstar",
			"morningstar", SectionType.RESEARCH);

	// Pages of the fundamentals window; they keep no data of their own
	public static final DataStatus OVERVIEW = page("OVERVIEW");
	public static final DataStatus SUMMARY = page("SUMMARY");
	public static final DataStatus DESCRIPTION = page("DESCRIPTION");
	public static final DataStatus LONG_DESCRIPTION = page("LONG_DESCRIPTION");
	public static final DataStatus REPORT = page("REPORT");
	public static final DataStatus CHART = page("CHART");
	public static final DataStatus HYPERLINK = page("HYPERLINK");
	public static final DataStatus NEWS = page("NEWS");
	public static final DataStatus NEWS_TYPE = NEWS;
	public static final DataStatus MARKET_DATA = page("MARKET_DATA");
	public static final DataStatus MARKET_WATCH = page("MARKET_WATCH");
	public static final DataStatus MARKET_WATCH_EXTENDED = page("MARKET_WATCH_EXTENDED");
	public static final DataStatus MARKET_DEPTH = page("MARKET_DEPTH");
	public static final DataStatus OPTION_TRADER = page("OPTION_TRADER");
	public static final DataStatus SCANNER = page("SCANNER");
	public static final DataStatus RUN_SCANNER = page("RUN_SCANNER");
	public static final DataStatus FUTURES_EFP = page("FUTURES_EFP");
	public static final DataStatus FINANCIAL_SUMMARY = page("FINANCIAL_SUMMARY");
	public static final DataStatus FINANCIALS = page("FINANCIALS");
	public static final DataStatus DIVIDENDS = page("DIVIDENDS");
	public static final DataStatus COMPANY_CALENDAR = page("COMPANY_CALENDAR");
	public static final DataStatus CONTRACT_SECTION = page("CONTRACT_SECTION");
	public static final DataStatus DETAILS_SECTION = page("DETAILS_SECTION");
	public static final DataStatus SECONDARY = page("SECONDARY");

	// States of loading a page
	/** The state before any data was asked for; the type strip compares its field with it, so it is typed as an item. */
	public static final FundamentalItem INITIAL = page("INITIAL");
	public static final DataStatus PENDING = page("PENDING");
	public static final DataStatus READY = page("READY");

	// The views the toolbar opens, one per fundamentals view slot
	public static final DataStatus FIRST_VIEW = page("FIRST_VIEW");
	public static final DataStatus SECOND_VIEW = page("SECOND_VIEW");
	public static final DataStatus THIRD_VIEW = page("THIRD_VIEW");
	public static final DataStatus FOURTH_VIEW = page("FOURTH_VIEW");
	public static final DataStatus FIFTH_VIEW = page("FIFTH_VIEW");
	public static final DataStatus SIXTH_VIEW = page("SIXTH_VIEW");
	public static final DataStatus SEVENTH_VIEW = page("SEVENTH_VIEW");
	public static final DataStatus EIGHTH_VIEW = page("EIGHTH_VIEW");
	public static final DataStatus NINTH_VIEW = page("NINTH_VIEW");
	public static final DataStatus TENTH_VIEW = page("TENTH_VIEW");

	/** The type opened when none is asked for; it resolves to the overview. */
	public static final DataStatus DEFAULT = page("DEFAULT");

	/**
	 * Lookups scan this array front to back and return the first hit, so the order decides ties.
	 * Static fields initialise in textual order, so this must stay below every constant it lists
	 * or it would hold nulls.
	 */
	public static final DataStatus[] ALL_TYPES = {
			SNAPSHOT,
			FIN_SUMMARY,
			CALENDAR,
			INFO_TOOLS_XK,
			ESTIMATES_DM, RATIOS, FIN_STATEMENTS, ESTIMATES_CM,
			SIMILAR_PRODUCTS,
			RESEARCH_OK, RESEARCH_PK, RESEARCH_HL, RESEARCH_KJ, INFO_TOOLS_VK, TRADING_TOOLS, RESEARCH_SZ};

	/** Every type, the data types and the pages. */
	public static final DataStatus[] ALL = {
			SNAPSHOT, FIN_SUMMARY, CALENDAR, INFO_TOOLS_XK, ESTIMATES_DM, RATIOS, FIN_STATEMENTS, ESTIMATES_CM,
			SIMILAR_PRODUCTS, RESEARCH_OK, RESEARCH_PK, RESEARCH_HL, RESEARCH_KJ, INFO_TOOLS_VK, TRADING_TOOLS,
			RESEARCH_SZ, MORNINGSTAR, OVERVIEW, SUMMARY, DESCRIPTION, LONG_DESCRIPTION, REPORT, CHART, HYPERLINK,
			NEWS, MARKET_DATA, MARKET_WATCH, MARKET_WATCH_EXTENDED, MARKET_DEPTH, OPTION_TRADER, SCANNER,
			RUN_SCANNER, FUTURES_EFP, FINANCIAL_SUMMARY, FINANCIALS, DIVIDENDS, COMPANY_CALENDAR,
			CONTRACT_SECTION, DETAILS_SECTION, SECONDARY};

	public static final ItemField TYPE_SELECTOR = new TypeSelector("type");
	/** The field of the top strip, whose items are the types: the type selector. */
	public static final ItemField ROOT_TYPE = TYPE_SELECTOR;
	private final ActionTag tag;
	private String title;
	private final String shortName;
	private final SectionType section;
	private final int id;
	private final ReportType source;
	/**
	 * Global mutable switch read by fromName and ItemField.matches. When set, fromName returns
	 * SNAPSHOT for any name.
	 */
	public static boolean flagged;

	public ActionTag getTag() {
		return this.tag;
	}

	public String getCode() {
		return this.tag.getText();
	}

	public String getShortName() {
		return this.shortName;
	}

	/** The short name, which the saved answers of the type are named by. */
	public String getName() {
		return this.shortName;
	}

	/** The report the fundamentals service is asked for, for this type. */
	public String getReportCode() {
		return this.title;
	}

	public ItemField getTypeSelector() {
		return TYPE_SELECTOR;
	}

	public DataStatus normalized() {
		return this;
	}

	/** @return the type this one stands for; DEFAULT gives the overview, every other type itself */
	public Object resolve() {
		return this == DEFAULT ? OVERVIEW : this;
	}

	public String getKey() {
		return this.getCode();
	}

	public String getSubscriptionKey() {
		return getKey();
	}

	/** The section type (SectionItem.getSection is its section). */
	public SectionType getSectionType() {
		return this.section;
	}

	public String getTitle() {
		return this.title;
	}

	/** @return the id of the type, which is also the id of the events that its data changed */
	public int id() {
		return id;
	}

	public int updateMask() {
		return id;
	}

	public int getEventType() {
		return id;
	}

	public int getIndex() {
		return id;
	}

	/** @return the source the type's market watch values come from */
	public ReportType source() {
		return source;
	}

	/** Whether the type's page is built from the ratios; only the ratios type is. */
	public boolean usesRatios() {
		return false;
	}

	/** Whether the page shows the overview's data: the overview, summary and description pages. */
	public boolean isOverviewBased() {
		return this == OVERVIEW || this == SUMMARY || this == DESCRIPTION;
	}

	/** @return the type whose data the page shows */
	public DataStatus getDataType() {
		return this;
	}

	/** @return the value a reset selection holds for the type */
	public Object defaultValue() {
		return resolve();
	}

	/** @return the note shown below the type's page, or null */
	public String getFooter() {
		return null;
	}

	/** Keeps the type's XML in the data, as setValue does. */
	public void store(FundamentalsData data, String xml) {
		setValue(data, xml);
	}

	public String getText(FundamentalsData data) {
		return formatValue(data);
	}

	public abstract int getSelectorCount();

	public abstract void setValue(FundamentalsData x, String value);

	public abstract ItemField[] getSelectors();

	/** @return the fields whose items choose what of the type is shown: its selectors */
	public ItemField[] getFields() {
		return getSelectors();
	}

	public abstract boolean isSupported();

	public abstract boolean hasData();

	public abstract boolean isEstimate();

	public abstract String formatValue(FundamentalsData data);

	public abstract Object getValue(FundamentalsData data);

	public abstract String getDisplayName();

	public abstract boolean isAnnual();

	public abstract Message getMessageType();

	public abstract ValueRenderer getRenderer();

	// FundamentalItem

	public String getText() {
		return getDisplayName();
	}

	public String getTooltip() {
		return getDisplayName();
	}

	public DataStatus getType() {
		return this;
	}

	public boolean isShown() {
		return true;
	}

	public boolean isExpandable() {
		return true;
	}

	public boolean isDefault() {
		return true;
	}

	public boolean isAvailable() {
		return true;
	}

	/** Whether sections of this type can be shown; they can whenever the type is available. */
	public boolean isEnabled() {
		return isAvailable();
	}

	public boolean isEditable() {
		return false;
	}

	public FeatureKey[] getRequiredFeatures() {
		return NO_FEATURES;
	}

	public boolean hasLaunchAction() {
		return false;
	}

	public Message getMessage() {
		return null;
	}

	private static AppContext getClient() {
		return AppContext.getInstance();
	}

	/**
	 * nettoTitle becomes the title that fromName matches against.
	 */
	protected DataStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section) {
		this.tag = tag;
		this.title = nettoTitle;
		this.shortName = shortName;
		this.section = section;
		this.id = nextId++;
		this.source = new ReportType(tag.getKey());
	}

	private static DataStatus page(String key) {
		return new UnknownStatus(new ActionTag(key), key, key.toLowerCase(), SectionType.NONE);
	}

	/**
	 * Queries the application-wide subscriptions on every call; nothing is cached here.
	 */
	public boolean isSubscribed(){
		return getClient().getSubscriptions().isSubscribed(this.getSubscriptionKey());
	}

	/**
	 * For each type in ALL_TYPES order, tries the title first and then the short name. Returns
	 * UNKNOWN when nothing matches.
	 */
	public static DataStatus fromName(String name){
		boolean guard = flagged;

		for(int i = 0; i < ALL_TYPES.length; ++i) {
			DataStatus type = ALL_TYPES[i];
			if (guard) {
				return type;
			}

			if (!guard && StringUtils.isEqual(ALL_TYPES[i].getTitle(), name)) {
				return type;
			}

			if (!guard && StringUtils.isEqual(ALL_TYPES[i].getShortName(), name)) {
				return type;
			}

			if(guard){
				break;
			}
		}

		return UNKNOWN;
	}

	/**
	 * Exact, case-sensitive comparison against the tag name. A null name matches nothing and
	 * yields UNKNOWN.
	 */
	public static DataStatus fromTagName(String name){
		for(int i = 0; i < ALL_TYPES.length; ++i) {
			if (ALL_TYPES[i].getTag().getName().equals(name)) {
				return ALL_TYPES[i];
			}
		}

		return UNKNOWN;
	}

	/** @return the type whose tag has the key (the key an internal link names), or UNKNOWN */
	public static DataStatus forKey(String key) {
		for (int i = 0; i < ALL.length; ++i) {
			if (ALL[i].getTag().getKey().equals(key)) {
				return ALL[i];
			}
		}
		return UNKNOWN;
	}

	public String toString() {
		return "FundamentalsType=" + this.getTag().getText();
	}

	/**
	 * Package-level access for the concrete status classes.
	 */
	static ItemField[] defaultSelectors() {
		return DEFAULT_SELECTORS;
	}

	static ItemField[] ratioSelectors() {
		return RATIO_SELECTORS;
	}

	static AppContext sharedClient() {
		return getClient();
	}

	static ItemField[] emptySelectors() {
		return EMPTY_SELECTORS;
	}

	static ItemField[] extraSelectors() {
		return EXTRA_SELECTORS;
	}
}
