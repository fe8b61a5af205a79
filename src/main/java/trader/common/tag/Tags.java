package trader.common.tag;

/**
 * Text tags of the order, chart and news panels. Each tag's key is its field name.
 */
public final class Tags {
    /**
     * Every key here equals its field name. Lookups use the string, so renaming a field must leave
     * the string unchanged. Each getText reads the current language, so these shared instances
     * follow a language change.
     */
    public static final ActionTag AWAY = new ActionTag("AWAY");
    public static final ActionTag IB = new ActionTag("IB");
    public static final ActionTag PER_ACCOUNT = new ActionTag("PER_ACCOUNT");
    public static final ActionTag PER_LEG = new ActionTag("PER_LEG");
    public static final ActionTag PTA = new ActionTag("PTA");
    public static final ActionTag ALL_COMBO = new ActionTag("ALL_COMBO");
    public static final ActionTag AMOUNT = new ActionTag("AMOUNT");
    public static final ActionTag ATTRIBUTES = new ActionTag("ATTRIBUTES");
    public static final ActionTag CANCELLED_WITH_MESSAGE = new ActionTag("CANCELLED_WITH_MESSAGE");
    public static final ActionTag COMMISSION = new ActionTag("COMMISSION");
    public static final ActionTag COUNT = new ActionTag("COUNT");
    public static final ActionTag DESTINATION = new ActionTag("DESTINATION");
    public static final ActionTag ENTER_VALID_SIZE = new ActionTag("ENTER_VALID_SIZE");
    public static final ActionTag EXTRA_LABEL = new ActionTag("EXTRA_LABEL");
    public static final ActionTag FIELD_NOT_ASSIGNED = new ActionTag("FIELD_NOT_ASSIGNED");
    public static final ActionTag FUNDAMENTALS = new ActionTag("FUNDAMENTALS");
    /**
     * FUNDAMENTALS.help() would look up "FUNDAMENTALS_help", a different string from this key, so
     * this tag is read on its own.
     */
    public static final ActionTag FUNDAMENTALS_HELP = new ActionTag("FUNDAMENTALS_HELP");
    public static final ActionTag FUNDAMENTALS_INFO = new ActionTag("FUNDAMENTALS_INFO");
    public static final ActionTag INACTIVE_NEWS_SOURCES = new ActionTag("INACTIVE_NEWS_SOURCES");
    public static final ActionTag INVALID_COUNT = new ActionTag("INVALID_COUNT");
    public static final ActionTag INVALID_NUMBER = new ActionTag("INVALID_NUMBER");
    public static final ActionTag INVALID_PERCENT = new ActionTag("INVALID_PERCENT");
    public static final ActionTag INVALID_SIZE = new ActionTag("INVALID_SIZE");
    public static final ActionTag LIMIT_LABEL = new ActionTag("LIMIT_LABEL");
    public static final ActionTag LONG_TEXT = new ActionTag("LONG_TEXT");
    public static final ActionTag MARKER_MISSING = new ActionTag("MARKER_MISSING");
    public static final ActionTag MASS_EDIT_MODE = new ActionTag("MASS_EDIT_MODE");
    public static final ActionTag MASS_EDIT_SETTINGS = new ActionTag("MASS_EDIT_SETTINGS");
    public static final ActionTag NEGATIVE_NUMBER = new ActionTag("NEGATIVE_NUMBER");
    public static final ActionTag NONE = new ActionTag("NONE");
    public static final ActionTag NU = new ActionTag("NU");
    public static final ActionTag ORDER_SIDE = new ActionTag("ORDER_SIDE");
    public static final ActionTag PAYMENT_DATE = new ActionTag("PAYMENT_DATE");
    public static final ActionTag PAYMENT_DATE_LABEL = new ActionTag("PAYMENT_DATE_LABEL");
    public static final ActionTag PAYMENT_DATE_TOO_LATE = new ActionTag("PAYMENT_DATE_TOO_LATE");
    public static final ActionTag RECORD_DATE_MISSING = new ActionTag("RECORD_DATE_MISSING");
    public static final ActionTag DATE_BEFORE_RECORD_DATE = new ActionTag("DATE_BEFORE_RECORD_DATE");
    public static final ActionTag PERCENT = new ActionTag("PERCENT");
    public static final ActionTag PLAIN_STATUS = new ActionTag("PLAIN_STATUS");
    public static final ActionTag PRIMARY_LABEL = new ActionTag("PRIMARY_LABEL");
    public static final ActionTag RECALL_LABEL = new ActionTag("RECALL_LABEL");
    public static final ActionTag ROUTED_TO = new ActionTag("ROUTED_TO");
    public static final ActionTag RSI = new ActionTag("RSI");
    public static final ActionTag RSI_COLORFUL = new ActionTag("RSI_COLORFUL");
    /**
     * Each *_TIP tag is a separate entry. Nothing in the code links it to the tag without the
     * suffix.
     */
    public static final ActionTag RSI_COLORFUL_TIP = new ActionTag("RSI_COLORFUL_TIP");
    public static final ActionTag RSI_NUMERIC = new ActionTag("RSI_NUMERIC");
    public static final ActionTag RSI_NUMERIC_TIP = new ActionTag("RSI_NUMERIC_TIP");
    public static final ActionTag RSI_SCALED = new ActionTag("RSI_SCALED");
    public static final ActionTag RSI_SCALED_TIP = new ActionTag("RSI_SCALED_TIP");
    public static final ActionTag RSI_TIP = new ActionTag("RSI_TIP");
    public static final ActionTag SHOW_TOPIC_CHOOSER = new ActionTag("SHOW_TOPIC_CHOOSER");
    public static final ActionTag SIZE = new ActionTag("SIZE");
    public static final ActionTag SIZE_LABEL = new ActionTag("SIZE_LABEL");
    public static final ActionTag SIZE_PRICE_TAG = new ActionTag("SIZE_PRICE_TAG");
    public static final ActionTag SIZE_UNIT_TAG = new ActionTag("SIZE_UNIT_TAG");
    public static final ActionTag SLB_BUY = new ActionTag("SLB_BUY");
    public static final ActionTag SLB_BUY_MARKET = new ActionTag("SLB_BUY_MARKET");
    public static final ActionTag SLB_BUY_REPRICE = new ActionTag("SLB_BUY_REPRICE");
    public static final ActionTag SLB_SELL = new ActionTag("SLB_SELL");
    public static final ActionTag SLB_SELL_MARKET = new ActionTag("SLB_SELL_MARKET");
    public static final ActionTag SLB_SELL_REPRICE = new ActionTag("SLB_SELL_REPRICE");
    public static final ActionTag SPLIT_KEY = new ActionTag("SPLIT_KEY");
    public static final ActionTag STATUS = new ActionTag("STATUS");
    public static final ActionTag STOP_LABEL = new ActionTag("STOP_LABEL");
    public static final ActionTag STOP_TITLE_TAG = new ActionTag("STOP_TITLE_TAG");
    public static final ActionTag SWITCH_PRICING = new ActionTag("SWITCH_PRICING");
    public static final ActionTag TERM_STRUCTURE = new ActionTag("TERM_STRUCTURE");
    public static final ActionTag THUMBNAIL_CHART = new ActionTag("THUMBNAIL_CHART");
    public static final ActionTag TITLE_TAG = new ActionTag("TITLE_TAG");
    public static final ActionTag TRAIL_LABEL = new ActionTag("TRAIL_LABEL");
    public static final ActionTag TRAIL_NAME_TAG = new ActionTag("TRAIL_NAME_TAG");
    public static final ActionTag TRAIL_UNIT_TAG = new ActionTag("TRAIL_UNIT_TAG");
    public static final ActionTag TYPE = new ActionTag("TYPE");
    public static final ActionTag TYPE_REGULAR = new ActionTag("TYPE_REGULAR");
    public static final ActionTag TYPE_SPECIAL = new ActionTag("TYPE_SPECIAL");
    public static final ActionTag UNIT_TAG = new ActionTag("UNIT_TAG");
    public static final ActionTag UNKNOWN_YET = new ActionTag("UNKNOWN_YET");
    public static final ActionTag UPCOMING_ANALYST_MEETING = new ActionTag("UPCOMING_ANALYST_MEETING");
    public static final ActionTag UPCOMING_ANALYST_MEETING_TIP = new ActionTag("UPCOMING_ANALYST_MEETING_TIP");
    public static final ActionTag UPCOMING_EARNINGS = new ActionTag("UPCOMING_EARNINGS");
    public static final ActionTag UPCOMING_EARNINGS_TIP = new ActionTag("UPCOMING_EARNINGS_TIP");
    public static final ActionTag UPCOMING_EVENT = new ActionTag("UPCOMING_EVENT");
    public static final ActionTag UPCOMING_EVENT_DATE = new ActionTag("UPCOMING_EVENT_DATE");
    public static final ActionTag UPCOMING_EVENT_DATE_TIP = new ActionTag("UPCOMING_EVENT_DATE_TIP");
    public static final ActionTag UPCOMING_EVENT_TIP = new ActionTag("UPCOMING_EVENT_TIP");
    public static final ActionTag UPCOMING_MISC_EVENT = new ActionTag("UPCOMING_MISC_EVENT");
    public static final ActionTag UPCOMING_MISC_EVENT_TIP = new ActionTag("UPCOMING_MISC_EVENT_TIP");

    private Tags() {
    }
}
