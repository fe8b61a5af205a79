package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.SectionType;

import feature.messages.Message;

import jclient.AppContext;

import jutils.StringUtils;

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

	/**
	 * UNKNOWN is the fallback result of fromName and fromTagName and is deliberately absent from
	 * ALL_TYPES.
	 */
	public static final DataStatus UNKNOWN = new UnknownStatus(ActionTags.EMPTY, "", "", SectionType.NONE);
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

	public static final ItemField TYPE_SELECTOR = new TypeSelector("type");
	private final ActionTag tag;
	private String title;
	private final String shortName;
	private final SectionType section;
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

	public ItemField getTypeSelector() {
		return TYPE_SELECTOR;
	}

	public DataStatus normalized() {
		return this;
	}

	public String getKey() {
		return this.getCode();
	}

	public SectionType getSection() {
		return this.section;
	}

	public String getTitle() {
		return this.title;
	}

	public abstract int getSelectorCount();

	public abstract void setValue(FundamentalsData x, String value);

	public abstract ItemField[] getSelectors();

	public abstract boolean isSupported();

	public abstract boolean hasData();

	public abstract boolean isEstimate();

	public abstract String formatValue(FundamentalsData data);

	public abstract Object getValue(FundamentalsData data);

	public abstract String getDisplayName();

	public abstract boolean isAnnual();

	public abstract Message getMessageType();

	public abstract ValueRenderer getRenderer();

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
