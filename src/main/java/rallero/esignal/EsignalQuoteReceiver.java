package rallero.esignal;

/**
 * Receives the quotes of the eSignal feed; holds the feed's debug switches, all off by default.
 * The feed's state (AppState) is the one receiver; its data classes reach it here.
 */
public abstract class EsignalQuoteReceiver {
    /**
     * Holds the most recently built receiver; building another one replaces it.
     */
    private static EsignalQuoteReceiver instance;

    /** The receiver of the feed, registered when it was built; null before. */
    static EsignalQuoteReceiver getInstance() {
        return instance;
    }

    protected EsignalQuoteReceiver() {
        // Runs before the subclass constructor body, so the instance is visible before its own
        // fields are set.
        instance = this;
    }

    /** The handler the depth books go to; null until one is set. */
    public abstract ChildRegistry getDepthHandler();

    /** Same as getDepthHandler. */
    IMarketDepthData getDepthListener() {
        return getDepthHandler();
    }

    /** The directory the news stories are cached in. */
    public abstract String getSessionPath();

    /** Same as getSessionPath. */
    String getStoryDirectory() {
        return getSessionPath();
    }

    /** Where the trade reports (RSI and yesterday's data) go; null until one is set. */
    public abstract DataPublisher getTradeHandler();

    /** The feed that answers symbol information, such as the quote currency. */
    public abstract FormattedValueColumn getTradeBarFeed();

    /** Same as getTradeBarFeed. */
    FormattedValueColumn getDataFeed() {
        return getTradeBarFeed();
    }

    /** Opens the feed's connections again after a competing login was detected. */
    public abstract void reconnect();

    /** The window the feed's dialogs belong to. */
    abstract java.awt.Window getParentWindow();

    /** Marks the reconnect dialog as open or answered. */
    abstract void setReconnectDialogOpen(boolean open);

    /**
     * Static forwarders for the reconnect dialog; each needs a non-null receiver and only
     * delegates.
     */
    static java.awt.Window getWindow(EsignalQuoteReceiver receiver) {
        return receiver.getParentWindow();
    }

    static void resolveCompetition(EsignalQuoteReceiver receiver) {
        receiver.reconnect();
    }

    static void setCompetitionFlag(EsignalQuoteReceiver receiver, boolean flag) {
        receiver.setReconnectDialogOpen(flag);
    }

    /**
     * Public and static, so any class may switch the checks; false until set.
     */
    public static boolean checksDisabled;

    /**
     * This class has no setters, so these switches stay false unless its own code writes them.
     */
    private static boolean verbose;
    private static boolean nativeDebug;
    private static boolean sessionDebug;
    private static boolean dbcDebug;
    private static boolean depthDebug;
    private static boolean marketDepthDebug;
    private static boolean optionDebug;
    private static boolean tradeDebug;
    private static boolean tradeTickDebug;
    private static boolean tradeBarDebug;
    private static boolean historyTradeDebug;

    /**
     * Static, so callers can test a switch with no receiver at hand.
     */
    public static boolean isVerbose() {
        return verbose;
    }

    public static boolean isNativeDebug() {
        return nativeDebug;
    }

    public static boolean isSessionDebug() {
        return sessionDebug;
    }

    public static boolean isDbcDebug() {
        return dbcDebug;
    }

    public static boolean isDepthDebug() {
        return depthDebug;
    }

    public static boolean isMarketDepthDebug() {
        return marketDepthDebug;
    }

    public static boolean isOptionDebug() {
        return optionDebug;
    }

    public static boolean isTradeDebug() {
        return tradeDebug;
    }

    public static boolean isTradeTickDebug() {
        return tradeTickDebug;
    }

    public static boolean isTradeBarDebug() {
        return tradeBarDebug;
    }

    public static boolean isHistoryTradeDebug() {
        return historyTradeDebug;
    }
}
