package trader.configuration.data;

/**
 * The kind of a trading window configuration; it keys the window's settings and hotkeys.
 */
public class ConfigKind {

    public static final ConfigKind MAIN = new ConfigKind("Main");
    public static final ConfigKind OPTION_TRADER = new ConfigKind("OptionTrader");
    public static final ConfigKind FX = new ConfigKind("FX");
    public static final ConfigKind SPREAD = new ConfigKind("Spread");
    public static final ConfigKind CLICK_TRADER = new ConfigKind("ClickTrader");
    public static final ConfigKind PERSISTENT_TICKET = new ConfigKind("PersistentTicket");
    public static final ConfigKind QUOTE_MATRIX = new ConfigKind("QuoteMatrix");
    public static final ConfigKind QUOTE_DETAILS = new ConfigKind("QuoteDetails");
    public static final ConfigKind ALERTS = new ConfigKind("Alerts");
    public static final ConfigKind REBALANCE = new ConfigKind("Rebalance");
    public static final ConfigKind ORDER_TICKET = new ConfigKind("OrderTicket");
    public static final ConfigKind FUNDAMENTALS = new ConfigKind("Fundamentals");
    public static final ConfigKind INTEGRATED_TICKET = new ConfigKind("IntegratedTicket");
    public static final ConfigKind STOCK_LOAN = new ConfigKind("StockLoan");
    public static final ConfigKind ACTIVITY_MONITOR = new ConfigKind("ActivityMonitor");
    public static final ConfigKind ALGO = new ConfigKind("Algo");

    /**
     * equals is not overridden: kinds compare by identity, so two kinds with the same key are
     * different.
     */
    private final String key;

    /**
     * Protected: new kinds come only from this package or from subclasses.
     */
    protected ConfigKind(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        // Kinds print as their key.
        return key;
    }
}
