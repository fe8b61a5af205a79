package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.SectionType;

import feature.messages.Message;
import feature.selector.FeatureKey;

import jutils.StringUtils;

import trader.common.ReportType;
import trader.common.ValueRenderer;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Fundamentals data types: the pages of the fundamentals window and the data each one shows.
 * A type is also the field whose items are types; ROOT_TYPE is the field of the top strip, whose
 * items are ALL_TYPES.
 */
public class DataStatus extends ItemField implements FundamentalItem {
	/** Where a type's XML is kept in a FundamentalsData. */
	private static final int NO_XML = 0;
	private static final int SNAPSHOT_XML = 1;
	private static final int RATIOS_XML = 2;
	private static final int CONSENSUS_XML = 3;
	private static final int REPORT_XML = 4;
	private static final int AUX_XML = 5;
	private static final int EVENTS_XML = 6;

	private static final ItemField[] EMPTY_FIELDS = {};
	private static final FeatureKey[] NO_FEATURES = {};
	private static final ValueRenderer RENDERER = new ValueRenderer() {
	};

	/** Event ids of types start here, above the manager's own event ids (1, 2, 50, 51, 60). */
	private static int nextId = 100;

	/**
	 * UNKNOWN is the fallback result of fromName, fromTagName and forKey and is deliberately absent
	 * from ALL_TYPES.
	 */
	public static final DataStatus UNKNOWN = new DataStatus(ActionTags.EMPTY, "", "", SectionType.NONE, NO_XML);
	public static final DataStatus NONE = UNKNOWN;
	public static final DataStatus SNAPSHOT = new DataStatus(ActionTags.SNAPSHOT, "ReportSnapshot", "snapshot",
			SectionType.RESEARCH, SNAPSHOT_XML);
	public static final DataStatus RATIOS = new DataStatus(ActionTags.RATIOS, "ReportRatios", "ratios",
			SectionType.REUTERS_RESEARCH, RATIOS_XML).ratios();
	public static final DataStatus FIN_STATEMENTS = new DataStatus(ActionTags.FIN_STATEMENTS,
			"ReportsFinStatements", "finstat", SectionType.REUTERS_RESEARCH, REPORT_XML).annual();
	/**
	 * ESTIMATES_DM and ESTIMATES_CM share both title and short name, so fromName always resolves
	 * these names to ESTIMATES_DM, the earlier entry in ALL_TYPES.
	 */
	public static final DataStatus ESTIMATES_DM = new DataStatus(ActionTags.ESTIMATES_DM, "RESC", "estimates",
			SectionType.REUTERS_RESEARCH, CONSENSUS_XML).estimate();
	public static final DataStatus ESTIMATES_CM = new DataStatus(ActionTags.ESTIMATES_CM, "RESC", "estimates",
			SectionType.REUTERS_RESEARCH, CONSENSUS_XML).estimate();
	public static final DataStatus CONSENSUS = ESTIMATES_DM;

	public static final DataStatus CALENDAR = new DataStatus(ActionTags.CALENDAR, "CalendarReport", "calendar",
			SectionType.INFORMATION_TOOLS, EVENTS_XML);
	public static final DataStatus RESEARCH_HL = new DataStatus(ActionTags.RESEARCH_HL, null, null,
			SectionType.RESEARCH, NO_XML);
	public static final DataStatus RESEARCH_KJ = new DataStatus(ActionTags.RESEARCH_KJ, null, null,
			SectionType.RESEARCH, NO_XML);
	public static final DataStatus INFO_TOOLS_VK = new DataStatus(ActionTags.INFO_TOOLS_VK, null, null,
			SectionType.INFORMATION_TOOLS, NO_XML);
	public static final DataStatus INFO_TOOLS_XK = new DataStatus(ActionTags.INFO_TOOLS_XK, null, null,
			SectionType.INFORMATION_TOOLS, NO_XML);
	public static final DataStatus TRADING_TOOLS = new DataStatus(ActionTags.TRADING_TOOLS, null, null,
			SectionType.TRADING_TOOLS, NO_XML);
	public static final DataStatus RESEARCH_SZ = new DataStatus(ActionTags.RESEARCH_SZ, null, null,
			SectionType.RESEARCH, NO_XML);
	public static final DataStatus SIMILAR_PRODUCTS = new DataStatus(ActionTags.SIMILAR_PRODUCTS, null,
			null, SectionType.SIMILAR_PRODUCTS, NO_XML);
	public static final DataStatus RESEARCH_OK = new DataStatus(ActionTags.RESEARCH_OK, null, null,
			SectionType.RESEARCH, NO_XML);
	public static final DataStatus RESEARCH_PK = new DataStatus(ActionTags.RESEARCH_PK, null, null,
			SectionType.RESEARCH, NO_XML);

	public static final DataStatus FIN_SUMMARY = new DataStatus(ActionTags.FIN_SUMMARY, "ReportsFinSummary",
			"finsum", SectionType.RESEARCH, AUX_XML);
	public static final DataStatus MORNINGSTAR = new DataStatus(new ActionTag("MORNINGSTAR"), "Morningstar", "morningstar",
			SectionType.RESEARCH, NO_XML);

	// Pages of the fundamentals window
	public static final DataStatus OVERVIEW = page("OVERVIEW").overviewBased();
	public static final DataStatus SUMMARY = page("SUMMARY").overviewBased();
	public static final DataStatus DESCRIPTION = page("DESCRIPTION").overviewBased();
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
	public static final DataStatus INITIAL = page("INITIAL");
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
	public static final DataStatus DEFAULT = page("DEFAULT").resolvingTo(OVERVIEW);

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

	/** The field of the top strip: its items are the data types. */
	public static final DataStatus ROOT_TYPE = page("ROOT_TYPE").root();
	public static final ItemField TYPE_SELECTOR = ROOT_TYPE;

	private final ActionTag tag;
	private String title;
	private final String shortName;
	private final SectionType section;
	private final int xmlSlot;
	private final int id;
	private final ReportType source;
	private boolean usesRatios;
	private boolean overviewBased;
	private boolean estimate;
	private boolean annual;
	private boolean root;
	private DataStatus resolvesTo = this;
	/**
	 * Global mutable switch read by fromName and ItemField.matches. When set, fromName returns
	 * SNAPSHOT for any name.
	 */
	public static boolean flagged;

	/**
	 * nettoTitle becomes the title that fromName matches against.
	 */
	protected DataStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section) {
		this(tag, nettoTitle, shortName, section, NO_XML);
	}

	private DataStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section, int xmlSlot) {
		super(tag.getKey());
		this.tag = tag;
		this.title = nettoTitle;
		this.shortName = shortName;
		this.section = section;
		this.xmlSlot = xmlSlot;
		this.id = nextId++;
		this.source = new ReportType(tag.getKey());
	}

	private static DataStatus page(String key) {
		ActionTag tag = new ActionTag(key);
		return new DataStatus(tag, key, key.toLowerCase(), SectionType.NONE, NO_XML);
	}

	private DataStatus ratios() {
		usesRatios = true;
		return this;
	}

	private DataStatus overviewBased() {
		overviewBased = true;
		return this;
	}

	private DataStatus estimate() {
		estimate = true;
		return this;
	}

	private DataStatus annual() {
		annual = true;
		return this;
	}

	private DataStatus root() {
		root = true;
		return this;
	}

	private DataStatus resolvingTo(DataStatus target) {
		resolvesTo = target;
		return this;
	}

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
		return resolvesTo;
	}

	public String getKey() {
		return this.tag.getKey();
	}

	public String getSubscriptionKey() {
		return getKey();
	}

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

	public boolean usesRatios() {
		return usesRatios;
	}

	public boolean isOverviewBased() {
		return overviewBased;
	}

	/** @return the type whose data the page shows */
	public DataStatus getDataType() {
		return this;
	}

	/** @return the fields whose items choose what of the type is shown; the types have none */
	public ItemField[] getFields() {
		return EMPTY_FIELDS;
	}

	public int getSelectorCount() {
		return getFields().length;
	}

	/** @return the value a reset selection holds for the type */
	public Object defaultValue() {
		return resolvesTo;
	}

	/** @return the note shown below the type's page, or null */
	public String getFooter() {
		return null;
	}

	/** Keeps the type's XML in the data; types without XML keep nothing. */
	public void store(FundamentalsData data, String xml) {
		switch (xmlSlot) {
		case SNAPSHOT_XML:
			data.setSnapshotXml(xml);
			break;
		case RATIOS_XML:
			data.setRatiosXml(xml);
			break;
		case CONSENSUS_XML:
			data.setConsensusXml(xml);
			break;
		case REPORT_XML:
			data.setReportXml(xml);
			break;
		case AUX_XML:
			data.setAuxXml(xml);
			break;
		case EVENTS_XML:
			data.setEventsXml(xml);
			break;
		default:
			break;
		}
	}

	public void setValue(FundamentalsData x, String value) {
		store(x, value);
	}

	/** @return the parsed data of the type, or its XML while it is not parsed */
	public Object getValue(FundamentalsData data) {
		switch (xmlSlot) {
		case SNAPSHOT_XML:
			return data.getSnapshotData() != null ? data.getSnapshotData() : data.getSnapshotXml();
		case RATIOS_XML:
			return data.getRatiosData() != null ? data.getRatiosData() : data.getRatiosXml();
		case CONSENSUS_XML:
			return data.getConsensusData() != null ? data.getConsensusData() : data.getConsensusXml();
		case REPORT_XML:
			return data.getReportData() != null ? data.getReportData() : data.getReportXml();
		case AUX_XML:
			return data.getAuxXml();
		case EVENTS_XML:
			return data.getEventsData() != null ? data.getEventsData() : data.getEventsXml();
		default:
			return null;
		}
	}

	public String formatValue(FundamentalsData data) {
		return getRenderer().render(getValue(data));
	}

	public String getText(FundamentalsData data) {
		return formatValue(data);
	}

	public boolean isSupported() {
		return true;
	}

	public boolean hasData() {
		return xmlSlot != NO_XML;
	}

	public boolean isEstimate() {
		return estimate;
	}

	public boolean isAnnual() {
		return annual;
	}

	public String getDisplayName() {
		return tag.getText();
	}

	public Message getMessageType() {
		return null;
	}

	public ValueRenderer getRenderer() {
		return RENDERER;
	}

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

	// ItemField: the root field's items are the data types

	public FundamentalItem[] getSelectors() {
		return root ? ALL_TYPES : new FundamentalItem[0];
	}

	public FundamentalItem getSelector() {
		return this;
	}

	public FundamentalItem getDefaultSelector() {
		return root ? SNAPSHOT : this;
	}

	/**
	 * For each type in ALL_TYPES order, tries the title first and then the short name. Returns
	 * UNKNOWN when nothing matches.
	 */
	public static DataStatus fromName(String name){
		boolean guard = flagged;

		for(int i = 0; i < ALL_TYPES.length; ++i) {
			DataStatus schman = ALL_TYPES[i];
			if (guard) {
				return schman;
			}

			if (!guard && StringUtils.isEqual(ALL_TYPES[i].getTitle(), name)) {
				return schman;
			}

			if (!guard && StringUtils.isEqual(ALL_TYPES[i].getShortName(), name)) {
				return schman;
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

	/** @return the type with the key, or UNKNOWN */
	public static DataStatus forKey(String key) {
		for (int i = 0; i < ALL.length; ++i) {
			if (ALL[i].getKey().equals(key)) {
				return ALL[i];
			}
		}
		return UNKNOWN;
	}

	public String toString() {
		return "FundamentalsType=" + this.getTag().getText();
	}
}
