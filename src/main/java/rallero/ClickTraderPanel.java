package rallero;

/**
 * The logging switches of the eSignal feed: API start-up, market data, market depth, quotes and
 * history. All are off by default.
 */
public final class ClickTraderPanel {
    private static boolean logEnabled;
    private static boolean logApiInit;
    private static boolean logMarketData;
    private static boolean logMarketDepth;
    private static boolean quoteLogging;
    private static boolean historyLogging;

    private ClickTraderPanel() {
    }

    /**
     * The master flag alone; each specific check below also reports true whenever this flag is on.
     */
    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static boolean isLogApiInit() {
        // The same pattern holds for each check: true when either the master or its own flag is
        // on.
        return logEnabled || logApiInit;
    }

    public static boolean isLogMarketData() {
        return logEnabled || logMarketData;
    }

    public static boolean isLogMarketDepth() {
        return logEnabled || logMarketDepth;
    }

    public static boolean isQuoteLogging() {
        return logEnabled || quoteLogging;
    }

    public static boolean isHistoryLogging() {
        return logEnabled || historyLogging;
    }
}
