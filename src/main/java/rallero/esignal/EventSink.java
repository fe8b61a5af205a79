package rallero.esignal;

/**
 * Receives the events of the eSignal connector, which the native library calls back: depth
 * messages, stories and headlines, quotes, history bars and ticks, connection status.
 */
public interface EventSink {

    /**
     * Called from the native library; each connection is named by its type and id.
     */
    void onL2Error(int connectionType, int connID, int source, int error);

    /**
     * One depth entry per call; lastRecord marks the last of a batch.
     */
    void onL2Message(int connectionType, int connID, String symbol, int source, char messageType, String mmid, double price, int size, long timeUpdate, char updateFlag, boolean closed, boolean lastRecord);

    void onL2OpenMarket(int connectionType, int connID, int source);

    void onL2CloseMarket(int connectionType, int connID, int source);

    void onL2ReloadMarket(int connectionType, int connID);

    void onStory(int connType, int conn, int index, String fileName, int length, String locator);

    void onEntitlementMessage(int entitlementID, String message, boolean valid);

    void onHeadlineResponse(int connTypeReturned, int connIDReturned, int requestID, int itemNum, String headline, String text, long timeStamp, String associatedSymbols, String newsCategory, String source, String storyKey, boolean bulletinFlag);

    /**
     * Marks the end of the headlines of the request.
     */
    void onHeadlineResponseEOL(int connTypeReturned, int connIDReturned, int requestID);

    void onInternationalLong(int connTypeReturned, int connIDReturned, String symbol, String companyName, long timeUpdate, long timeDataChange, long timeData, long timeFormT, double bidPrice, double netChgPrice, double askPrice, int bidVolume, int askVolume, double vwap, double openPrice, double prevPrice, double lowPrice, double highPrice, double d52weekHighPrice, double d52weekLowPrice, int volume, double lastTradePrice, double lastFormT, int lastTradeAmount, int formTAmount, int tick, int tradeTick, int bidTick, String listExchange, String tradeExchange, String formTExchange, String bidExchange, String askExchange, int openInterest, char category, char subCategory, long flagMask, String currencyCode, double yieldValue, double dividend, long divInterval, long xDivDate, int bitMask, boolean lastRecord);

    void onHistoricalResponseError(int connTypeReturned, int connIDReturned, int requestID, int itemNum, String headline);

    /**
     * Parallel arrays, one bar per index; volume may be null, and lastRecord marks the last part
     * of the request.
     */
    void onHistoricalResponse(int connTypeReturned, int connIDReturned, int requestID, long[] date, double[] open, double[] high, double[] low, double[] close, long[] volume, boolean lastRecord);

    /**
     * Parallel arrays, one tick per index; lastRecord marks the last part.
     */
    void onHistoricalTickResponse(int connTypeReturned, int connIDReturned, int requestID, long[] time, double[] tradePrice, long[] tradeVolume, double[] bidPrice, long[] bidSize, double[] askPrice, long[] askSize, boolean lastRecord);

    /**
     * Both statuses are DbcConstants.STATE_* codes; ConnectionStatus.fromState turns them into a
     * status.
     */
    void onConnectionStatusChange(int connTypeReturned, int connIDReturned, int oldStatus, int newStatus);

    void onStatus(int connTypeReturned, int cookie, String cookieMessage, String formTMessage, int formTStatus, int status);
}
