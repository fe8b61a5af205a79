package jcolumn;

/**
 * The categories that columns are filed under in the column chooser. EXCLUDED marks columns that
 * are never offered; SEPARATOR is the blank divider column.
 */
public class ColumnCategory {
    /**
     * Protected rather than private, so the class can still be subclassed while nothing outside
     * the package or its subclasses can create an instance. The constants are meant to be reached
     * statically.
     */
    protected ColumnCategory() {
    }

    /**
     * Each field holds its own ColumnContext, built from a name spelled exactly like the field.
     * Every entry here follows that pattern, so a new or renamed constant should keep the two in
     * step. The fields are created top to bottom when the class is first initialized.
     */
    public static final ColumnContext ACTIVITY_MONITOR = new ColumnContext("ACTIVITY_MONITOR");
    public static final ColumnContext ALLOCATION = new ColumnContext("ALLOCATION");
    public static final ColumnContext ANALYTICS = new ColumnContext("ANALYTICS");
    public static final ColumnContext COMPANY_CALENDAR = new ColumnContext("COMPANY_CALENDAR");
    public static final ColumnContext COMPARABLE_BONDS = new ColumnContext("COMPARABLE_BONDS");
    public static final ColumnContext CONTINUOUS_UPDATE_HELP = new ColumnContext("CONTINUOUS_UPDATE_HELP");
    public static final ColumnContext DEFAULT = new ColumnContext("DEFAULT");
    public static final ColumnContext DIVIDENDS = new ColumnContext("DIVIDENDS");
    public static final ColumnContext EXCHANGE = new ColumnContext("EXCHANGE");
    public static final ColumnContext EXCLUDED = new ColumnContext("EXCLUDED");
    public static final ColumnContext FIXED_INCOME = new ColumnContext("FIXED_INCOME");
    public static final ColumnContext GREEKS = new ColumnContext("GREEKS");
    public static final ColumnContext HINTS = new ColumnContext("HINTS");
    public static final ColumnContext HISTORY = new ColumnContext("HISTORY");
    public static final ColumnContext IDENTIFIER = new ColumnContext("IDENTIFIER");
    public static final ColumnContext INDEX_ARBITRAGE = new ColumnContext("INDEX_ARBITRAGE");
    public static final ColumnContext ISSUER_FUNDAMENTALS = new ColumnContext("ISSUER_FUNDAMENTALS");
    /**
     * This sits beside ISSUER_FUNDAMENTALS rather than in alphabetical order. It is still a
     * distinct constant with its own name.
     */
    public static final ColumnContext FUNDAMENTALS = new ColumnContext("FUNDAMENTALS");
    public static final ColumnContext MARKET = new ColumnContext("MARKET");
    public static final ColumnContext MARKET_DATA = new ColumnContext("MARKET_DATA");
    public static final ColumnContext MISC_STATS = new ColumnContext("MISC_STATS");
    public static final ColumnContext MOVING_AVERAGES = new ColumnContext("MOVING_AVERAGES");
    public static final ColumnContext OMS = new ColumnContext("OMS");
    public static final ColumnContext OPTIONS = new ColumnContext("OPTIONS");
    public static final ColumnContext OPTION_STATS = new ColumnContext("OPTION_STATS");
    /**
     * ORDER and ORDERS are two separate objects with different names, not aliases of each other.
     * The same holds for ORDER_ATTRIBUTE and ORDER_ATTRIBUTES and for PRICE and PRICES.
     */
    public static final ColumnContext ORDER = new ColumnContext("ORDER");
    public static final ColumnContext ORDERS = new ColumnContext("ORDERS");
    public static final ColumnContext ORDER_ACTIONS = new ColumnContext("ORDER_ACTIONS");
    public static final ColumnContext ORDER_ATTRIBUTE = new ColumnContext("ORDER_ATTRIBUTE");
    public static final ColumnContext ORDER_ATTRIBUTES = new ColumnContext("ORDER_ATTRIBUTES");
    public static final ColumnContext ORDER_BUTTONS = new ColumnContext("ORDER_BUTTONS");
    public static final ColumnContext ORDER_INFO = new ColumnContext("ORDER_INFO");
    public static final ColumnContext ORDER_PRICE = new ColumnContext("ORDER_PRICE");
    public static final ColumnContext PEGGED = new ColumnContext("PEGGED");
    public static final ColumnContext PM = new ColumnContext("PM");
    public static final ColumnContext PORTFOLIO = new ColumnContext("PORTFOLIO");
    public static final ColumnContext PRICE = new ColumnContext("PRICE");
    public static final ColumnContext PRICES = new ColumnContext("PRICES");
    public static final ColumnContext ROUTING = new ColumnContext("ROUTING");
    public static final ColumnContext SEPARATOR = new ColumnContext("SEPARATOR");
    public static final ColumnContext SLB = new ColumnContext("SLB");
    public static final ColumnContext STATUS = new ColumnContext("STATUS");
    public static final ColumnContext STOCK_RANGE = new ColumnContext("STOCK_RANGE");
    public static final ColumnContext SUPERUSER = new ColumnContext("SUPERUSER");
    public static final ColumnContext TECHNICAL = new ColumnContext("TECHNICAL");
    public static final ColumnContext TECHNICAL_GRAPHIC = new ColumnContext("TECHNICAL_GRAPHIC");
    public static final ColumnContext TICKER = new ColumnContext("TICKER");
    public static final ColumnContext VOLATILITY = new ColumnContext("VOLATILITY");
    public static final ColumnContext VOLUME = new ColumnContext("VOLUME");
}
