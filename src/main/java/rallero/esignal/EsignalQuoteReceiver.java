package rallero.esignal;

/**
 * Receives the quotes of the eSignal feed; holds the feed's debug switches, all off by default.
 */
public class EsignalQuoteReceiver {
    public static boolean checksDisabled;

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
