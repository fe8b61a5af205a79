/*
 * Defines the named windows a selection can come from as shared constants, plus predicates that
 * group them for hotkey actions' decisions. Every predicate compares by reference against these
 * constants, so two Context objects with the same name are still different contexts. The name
 * serves only getName and toString.
 */
package pelbetec.selection;

/**
 * The kind of window or panel a selection comes from. Hotkey actions look at it to decide what
 * they may do with the selection.
 */
public class Context {
    public static final Context ACCOUNT_PORTFOLIO = new Context("ACCOUNT_PORTFOLIO");
    public static final Context ACCUMULATE_DISTRIBUTE_QUOTE_TABLE = new Context("ACCUMULATE_DISTRIBUTE_QUOTE_TABLE");
    public static final Context ALERT = new Context("ALERT");
    public static final Context ANALYST_ACTIONS = new Context("ANALYST_ACTIONS");
    public static final Context BLOTTER = new Context("BLOTTER");
    public static final Context BLOTTER_CROSS_ORDER = new Context("BLOTTER_CROSS_ORDER");
    public static final Context BLOTTER_ORDERS_PANEL = new Context("BLOTTER_ORDERS_PANEL");
    public static final Context BOOK_TRADER = new Context("BOOK_TRADER");
    public static final Context BOOK_TRADER_QUOTE_TABLE = new Context("BOOK_TRADER_QUOTE_TABLE");
    public static final Context COMPANY_CALENDAR = new Context("COMPANY_CALENDAR");
    public static final Context FUNDAMENTALS = new Context("FUNDAMENTALS");
    public static final Context FX_TRADER = new Context("FX_TRADER");
    public static final Context FX_TRADER_QUOTE_TABLE = new Context("FX_TRADER_QUOTE_TABLE");
    public static final Context INTEGRATED_TICKET_QUOTE_TABLE = new Context("INTEGRATED_TICKET_QUOTE_TABLE");
    public static final Context MARKET_DEPTH = new Context("MARKET_DEPTH");
    public static final Context MARKET_DEPTH_QUOTE_TABLE = new Context("MARKET_DEPTH_QUOTE_TABLE");
    public static final Context NEWS = new Context("NEWS");
    public static final Context ORDER_ENTRY = new Context("ORDER_ENTRY");
    public static final Context ORDER_TICKET_QUOTE_TABLE = new Context("ORDER_TICKET_QUOTE_TABLE");
    public static final Context QUOTE_DETAILS = new Context("QUOTE_DETAILS");
    public static final Context QUOTE_MATRIX_PAGE = new Context("QUOTE_MATRIX_PAGE");
    public static final Context REBALANCE = new Context("REBALANCE");
    public static final Context SPREAD_TRADER = new Context("SPREAD_TRADER");
    public static final Context TIME_AND_SALES = new Context("TIME_AND_SALES");
    public static final Context TRADING_PAGE = new Context("TRADING_PAGE");
    /**
     * The fallback for selections with no known window; findSelection and getByPage both fall back
     * to it.
     */
    public static final Context UNKNOWN = new Context("UNKNOWN");

    private final String name;

    /**
     * Protected, so only this class and its subclasses create contexts. equals is not overridden,
     * so identity alone tells instances apart.
     */
    protected Context(String name) {
        this.name = name;
    }

    /** The context of the page a table shows; UNKNOWN when the table is not a page. */
    public static Context getByPage(Object page) {
        // Delegates to the page when it implements SelectionContext; a null or any other object
        // gives UNKNOWN.
        if (page instanceof SelectionContext) {
            return ((SelectionContext) page).getContext();
        }
        return UNKNOWN;
    }

    /** False for the read-only contexts (news, calendars, alerts, fundamentals). */
    public boolean canCreateOrders() {
        // False only for NEWS, COMPANY_CALENDAR, ALERT and UNKNOWN; every other constant,
        // FUNDAMENTALS included, gives true.
        return this != NEWS && this != COMPANY_CALENDAR && this != ALERT && this != UNKNOWN;
    }

    public boolean isBlotter() {
        // All three blotter views count, so a check of isBlotter treats the orders panel and the
        // cross-order view like the main blotter.
        return this == BLOTTER || this == BLOTTER_ORDERS_PANEL || this == BLOTTER_CROSS_ORDER;
    }

    public boolean isPendingPage() {
        // Only TRADING_PAGE counts as the pending page.
        return this == TRADING_PAGE;
    }

    /** The analyst actions page, which keeps its rows as they come. */
    public boolean isAnalystActions() {
        return this == ANALYST_ACTIONS;
    }

    public boolean isThumbmarket() {
        return this == QUOTE_MATRIX_PAGE;
    }

    public boolean isFundamentals() {
        return this == FUNDAMENTALS;
    }

    public boolean canShowFundamentals() {
        // True for every context but NEWS, UNKNOWN included.
        return this != NEWS;
    }

    /** Windows whose selection opens the aggregated book rather than the plain depth window. */
    public boolean preferAggBook() {
        // For market depth and book trader, both the window and its quote table count; FX_TRADER
        // and the other quote tables do not.
        return this == MARKET_DEPTH || this == MARKET_DEPTH_QUOTE_TABLE || this == BOOK_TRADER
                || this == BOOK_TRADER_QUOTE_TABLE;
    }

    /** Contexts that live in a tab of the main window. */
    public boolean isTabable() {
        // Only these four contexts count as tabbed, whatever window actually holds them.
        return this == TRADING_PAGE || this == QUOTE_MATRIX_PAGE || this == ACCOUNT_PORTFOLIO || this == REBALANCE;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
