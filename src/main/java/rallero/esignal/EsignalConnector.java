/*
 * Bridges Java code to a native eSignal connector library through JNI: `loadLibraries` loads the
 * native files, `initialize` creates the one shared connector that holds an `EventSink`, and the
 * `native` methods then send commands to the library. The library reports back by calling the
 * public `callback...` methods on that instance. Each callback forwards its arguments to the
 * matching `EventSink` method and logs, instead of propagating, any `RuntimeException` the sink
 * throws. The static `EsignalQuoteReceiver.checksDisabled` flag changes several paths: it skips
 * instance checks, skips loading libraries and loosens error-code bounds. Negative result codes
 * from -10000 to -10011 can be turned into text with `errorMessage`.
 */
package rallero.esignal;

import jutils.NativeBridge;
import jutils.StringUtils;

/**
 * This class makes the access to the Esignal c++ connector.
 * See {@link EventSink} for details on callbacks to methods of this class.
 *
 */

class EsignalConnector
        implements
        NativeBridge
{
    /**
     * The error codes run from -10000 down to -10011 in steps of one, so `errorMessage` can find
     * the text for a code by its distance from -10000; a new code must continue this run and have
     * its text appended to `errorMessages` in the same position.
     */
    public static final int errorUnknown = -10000; //"Unknown error";
    public static final int errorMemoryAllocation = -10001; //"Memory allocation error";
    public static final int errorCallbackNotFound = -10002; //"Java callback not found during connection initialization";
    public static final int errorInvalidParameter = -10003; //"Invalid parameter";
    public static final int errorNotSupported = -10004; //"Not supported call for this type of connection";
    public static final int errorWin32Event = -10005; //"Win32 API error. Event";
    public static final int errorWin32Thread = -10006; //"Win32 API error. Thread";
    public static final int errorWin32Wait = -10007; //"Win32 API error. Wait";
    public static final int errorWin32GetExit = -10008; //"Win32 API error. GetExit()";

    public static final int errorStillAlloc = -10009; //"Still alloc";
    /**
     * These two build-number codes have no inline text here; their messages are the last two
     * entries of `errorMessages`, at indexes 10 and 11.
     */
    public static final int errorIBesignalBuildNumber = -10010;
    public static final int errorDbcapiBuildNumber = -10011;

    /**
     * Index i holds the text for code -10000 - i, so the order of entries must match the constants
     * above exactly; the 12 entries cover -10000 (index 0) through -10011 (index 11).
     */
    private static final String[] errorMessages = { "Unknown error",
            "Memory allocation error",
            "Java callback not found during connection initialization",
            "Invalid parameter",
            "Not supported call for this type of connection",
            "Win32 API error. Event",
            "Win32 API error. Thread",
            "Win32 API error. Wait",
            "Win32 API error. GetExit()",
            "Still alloc",
            "Trying to load IBesignalConnector.dll with invalid build number",
            "Trying to load dbcapi.dll with invalid build number"
    };// [errorUnknown..errorDbcapiBuildNumber]

    /**
     * The single shared connector; only `initialize` assigns it, and it stays null until
     * `initialize` runs with checks enabled.
     */
    private static EsignalConnector instance;

    /**
     * Returns the shared connector, or null if `initialize` has not created one yet; in that case
     * the checked path only logs an error and still returns null, so callers must handle null.
     */
    public static EsignalConnector instance()
    {
        // With checks disabled, the null test and its log message are skipped; the result is the
        // same field either way.
        if( EsignalQuoteReceiver.checksDisabled ) {
            return instance;
        } else {
            if( instance == null )
                StringUtils.logError( "Instance is not initialized" );
            return instance;
        }
    }

    /**
     * Creates the shared connector around the given sink and stores it in `instance`. The method
     * is synchronized, so concurrent calls cannot interleave the test and the assignment. With
     * checks disabled, it creates nothing and returns whatever `instance` already holds, which may
     * be null.
     */
    public static synchronized EsignalConnector initialize( EventSink eventSink )
            throws EsignalException
    {
        if( EsignalQuoteReceiver.checksDisabled ) {
            return instance;
        } else {
            // A second call is not refused: it logs an error, and the next line then replaces the
            // earlier connector, so any holder of the old reference keeps a different object than
            // `instance()` returns.
            if( instance != null )
                StringUtils.logError( "Instance is already initialized" );
            instance = new EsignalConnector( eventSink );
            return instance;
        }
    }

    /**
     * Target of every forwarding callback; it is set once in the constructor and never reassigned.
     * If it is null, each forwarding call throws a NullPointerException, which the callbacks catch
     * and log as a RuntimeException.
     */
    private EventSink eventSink;

    /**
     * Private, so the only way to get a connector is through `initialize`.
     */
    private EsignalConnector( EventSink eventSink )
    {
        this.eventSink = eventSink;
    }

    /**
     * Maps a connector error code to its text by offset from -10000. For example, -10003 gives i =
     * 10003 - 10000 = 3, which is "Invalid parameter". -10012 gives i = 12, which is past the 12
     * entries, so the result is null.
     */
    public static String errorMessage( int esignalError )
    {
        // Negating first turns -10000..-10011 into 10000..10011, and subtracting 10000 gives array
        // indexes 0..11.
        int i = -esignalError - 10000;
        if( EsignalQuoteReceiver.checksDisabled ) {
            return i < errorMessages.length ? errorMessages[i] : null;
        } else {
            // Any code above -10000 gives a negative index. For example, 0 gives i = -10000, and 5
            // gives i = -10005; both return null here rather than indexing the array.
            if( i < 0 )
                return null;
            return i < errorMessages.length ? errorMessages[i] : null;
        }
    }

    /**
     * Loads each native library file in array order and stops at the first one that fails, so
     * libraries later in the array are never attempted after a failure. An empty array loads
     * nothing. With checks disabled, only the first name is logged and nothing is loaded.
     */
    public static void loadLibraries( String[] libraries )
            throws EsignalException
    {
        for( int i = 0; i < libraries.length; i++ ) {
            try {
                if( EsignalQuoteReceiver.checksDisabled ) {
                    StringUtils.logInfo( libraries[i] );
                } else {
                    // `System.load` requires an absolute file path. The native methods below
                    // become callable only once the library that implements them is loaded;
                    // calling one before that throws UnsatisfiedLinkError.
                    System.load( libraries[i] );
                    // A success line is logged per library only when dbc debugging is on; failures
                    // are always logged.
                    if( EsignalQuoteReceiver.isDbcDebug() )
                        StringUtils.logInfo( "Library " + libraries[i] + " is loaded" );
                }
            }
            catch( UnsatisfiedLinkError e ) {
                // The JVM reports a load failure as an UnsatisfiedLinkError. It is logged with its
                // message and then rethrown as a checked `EsignalException` carrying the failed
                // library's path, so callers handle one exception type.
                StringUtils.logError( "Cannot load native library " + libraries[i] + " " + e.getMessage() );
                throw new EsignalException( EsignalErrorCode.FAILED_LOADING_REQUIRED_DLL, libraries[i] );
            }
            // This break makes the checks-disabled path handle only `libraries[0]`; the checked
            // path runs through the whole array.
            if( EsignalQuoteReceiver.checksDisabled )
                break;
        }
    }

    //----------------------------------------------------------------------------------------------------
    // Native methods:
    //

    public native int dbcInitializeEx( String password, short numThreads, long encodeKey );

    /**
     * Like every `native` declaration in this class, it has no Java body; it is bound to the
     * implementation in a library loaded by `loadLibraries` and returns an int result code. Codes
     * from -10000 to -10011 can be passed to `errorMessage` for text.
     */
    public native int dbcInitializeProxySettings( String proxyHost,
                                                  short proxyPort,
                                                  int proxyType,
                                                  String userName,
                                                  String password );

    public native int dbcCleanup();

    /**
     * The later per-connection methods take an int connectionID as their first argument; the
     * callbacks carry a connection id as well, as connID or connIDReturned.
     */
    public native int dbcOpenConnection( int connType, String host, String username, String password, int connectTimeOut, int emptyReconnectThreshold );

    public native int getConnectionStatus( int connectionID );

    public native int dbcGetStatus( int connectionID, int msgType );

    public native int dbcCloseConnection( int connectionID );

    /**
     * Subscription methods come in Add/Delete pairs that take the same connectionID and symbol
     * name. The DM, Prime and ECN adds take an extra filter, flag or bitmap argument, and of the
     * deletes only the ECN delete takes its bitmap too.
     */
    public native int dbcAddDMSymbol( int connectionID, String symbolName, int filterBitmap );

    public native int dbcDeleteDMSymbol( int connectionID, String symbolName );

    public native int dbcAddNL2Symbol( int connectionID, String symbolName );

    public native int dbcDeleteNL2Symbol( int connectionID, String symbolName );

    public native int dbcAddLSEDepthSymbol( int connectionID, String symbolName );

    public native int dbcDeleteLSEDepthSymbol( int connectionID, String symbolName );

    public native int dbcAddTSX2Symbol( int connectionID, String symbolName );

    public native int dbcDeleteTSX2Symbol( int connectionID, String symbolName );

    public native int dbcAddEUN2Symbol( int connectionID, String symbolName );

    public native int dbcDeleteEUN2Symbol( int connectionID, String symbolName );

    public native int dbcAddOTCSymbol( int connectionID, String symbolName );

    public native int dbcDeleteOTCSymbol( int connectionID, String symbolName );

    public native int dbcAddCMEDepthSymbol( int connectionID, String symbolName );

    public native int dbcDeleteCMEDepthSymbol( int connectionID, String symbolName );

    public native int dbcAddCBTDepthSymbol( int connectionID, String symbolName );

    public native int dbcDeleteCBTDepthSymbol( int connectionID, String symbolName );

    public native int dbcAddPrimeSymbol( int connectionID, String symbolName, boolean on );

    public native int dbcDeletePrimeSymbol( int connectionID, String symbolName );

    public native int dbcAddECNSymbol( int connectionID, String symbolName, int ecnBitmap );

    public native int dbcDeleteECNSymbol( int connectionID, String symbolName, int ecnBitmap );

    public native int dbcAddNYOBSymbol( int connectionID, String symbolName );

    public native int dbcDeleteNYOBSymbol( int connectionID, String symbolName );

    /**
     * Each history, tick and bar request takes a caller-chosen requestID. The historical and
     * headline callbacks also receive a requestID, which lets a caller tell which pending request
     * a response belongs to.
     */
    public native int dbcRequestBarData( int connectionID,
                                         String dbcSymbol,
                                         int requestID,
                                         int dataSize,
                                         short numOfDays,
                                         String securityType,
                                         int timeZoneAndServer );

    public native int dbcRequestTicDataEx( int connectionID,
                                           String dbcSymbol,
                                           int requestID,
                                           int maxRecords,
                                           String securityType,
                                           int fields,
                                           int timeZoneAndServer );

    public native int dbcRequestHistData( int connectionID,
                                          String dbcSymbol,
                                          int requestID,
                                          int days,
                                          short barSize,
                                          boolean includeETH,
                                          boolean dailyBars,
                                          int timeZoneAndServer );

    public native int dbcRequestHistDataEx( int connectionID,
                                            String dbcSymbol,
                                            int requestID,
                                            int barSize,
                                            short interval,
                                            int timeZoneAndServer,
                                            String securityType,
                                            int filter );

    public native int dbcRequestStory( int connectionID,
                                       int requestID,
                                       int timeZoneAndServer,
                                       String locator,
                                       int format );

    public native int dbcRequestHeadlines( int connectionID, int requestID );

    /**
     * Overload of the two-argument form that also passes a keyword and a start and end time.
     */
    public native int dbcRequestHeadlines( int connectionID, String keyword, int requestID, int startTime, int endTime );

    /**
     * Both debug switches are handled entirely in native code; Java-side debug output is
     * controlled separately through the `EsignalQuoteReceiver` debug flags checked in this class.
     */
    public native int dbcEnableDebug( boolean allLaunches, String folder, boolean active, int threadTimeout );

    public native int enableNativeDebug( boolean active, String folder );

    public native int dbcIsInternationalSymbol( String symbolName );

    //----------------------------------------------------------------------------------------------------
    // Callback methods:
    //

    public void callbackOnL2Error( int connectionType, int connID, int source, int error )
    {
        try {
            eventSink.onL2Error( connectionType, connID, source, error );
        }
        catch( RuntimeException e ) {
            // The exception is logged before the argument lines so its stack trace is followed by
            // the values that caused it.
            StringUtils.logException( "An exception has been thrown in callbackOnL2Error", e );
            StringUtils.logError( "- connectionType=" + connectionType );
            StringUtils.logError( "- connectionID=" + connID );
            StringUtils.logError( "- source=" + source );
            StringUtils.logError( "- error=" + error );
        }
    }

    /**
     * All twelve values are passed through in the same order as the `EventSink.onL2Message`
     * parameters; the catch block logs every one of them.
     */
    public void callbackOnL2Message( int connectionType, int connID, String text, int source, char messageType, String fcRecID, double price, int size, long timeUpdate, char updateFlag, boolean priceFormat, boolean sieTxid )
    {
        try {
            eventSink.onL2Message( connectionType, connID, text, source, messageType, fcRecID, price, size, timeUpdate, updateFlag, priceFormat, sieTxid );
        }
        catch( RuntimeException e ) {
            StringUtils.logException( "An exception has been thrown in callbackOnL2Message", e );
            StringUtils.logError( "- connectionType=" + connectionType );
            StringUtils.logError( "- connectionID=" + connID );
            StringUtils.logError( "- symbol=" + text );
            StringUtils.logError( "- source=" + source );
            StringUtils.logError( "- messageType=" + messageType );
            StringUtils.logError( "- mmid=" + fcRecID );
            StringUtils.logError( "- price=" + price );
            StringUtils.logError( "- size=" + size );
            StringUtils.logError( "- time=" + timeUpdate );
            StringUtils.logError( "- updateFlag=" + updateFlag );
            StringUtils.logError( "- closed=" + priceFormat );
            StringUtils.logError( "- lastRecord=" + sieTxid );
        }
    }

    /**
     * The open, close and reload market callbacks carry only connection identifiers and, for open
     * and close, a source.
     */
    public void callbackOnL2OpenMarket( int connectionType, int connID, int source )
    {
        try {
            eventSink.onL2OpenMarket( connectionType, connID, source );
        }
        catch( RuntimeException e ) {
            StringUtils.logException( "An exception has been thrown in callbackOnL2OpenMarket", e );
            StringUtils.logError( "- connectionType=" + connectionType );
            StringUtils.logError( "- connectionID=" + connID );
            StringUtils.logError( "- source=" + source );
        }
    }

    public void callbackOnL2CloseMarket( int connectionType, int connID, int source )
    {
        try {
            eventSink.onL2CloseMarket( connectionType, connID, source );
        }
        catch( RuntimeException e ) {
            StringUtils.logException( "An exception has been thrown in callbackOnL2CloseMarket", e );
            StringUtils.logError( "- connectionType=" + connectionType );
            StringUtils.logError( "- connectionID=" + connID );
            StringUtils.logError( "- source=" + source );
        }
    }

    public void callbackOnL2ReloadMarket( int connectionType, int connID )
    {
        try {
            eventSink.onL2ReloadMarket( connectionType, connID );
        }
        catch( RuntimeException e ) {
            StringUtils.logException( "An exception has been thrown in onL2ReloadMarket", e );
            StringUtils.logError( "- connectionType=" + connectionType );
            StringUtils.logError( "- connectionID=" + connID );
        }

    }

    /**
     * The story file name and locator are forwarded unchanged; this class does not read the file.
     */
    public void callbackOnStory( int connType, int conn, int index, String fileName, int length, String locator )
    {
        try {
            eventSink.onStory( connType, conn, index, fileName, length, locator );
        }
        catch( RuntimeException e ) {
            StringUtils.logException( "An exception has been thrown in callbackOnStory", e );
            StringUtils.logError( "- connectionType=" + connType );
            StringUtils.logError( "- connectionID=" + conn );
            StringUtils.logError( "- orderID=" + index );
            StringUtils.logError( "- fileName=" + fileName );
            StringUtils.logError( "- storyType=" + length );
            StringUtils.logError( "- locator=" + locator );
        }
    }

    /**
     * Unlike the other callbacks, this one has no connection type or id; only the entitlement id,
     * message and validity flag reach the sink.
     */
    public void callbackOnEntitlementMessage( int entitlementID, String message, boolean valid )
    {
        try {
            eventSink.onEntitlementMessage( entitlementID, message, valid );
        }
        catch( RuntimeException e ) {
            StringUtils.logException( "An exception has been thrown in callbackOnEntitlementMessage", e );
            StringUtils.logError( "- dataType=" + entitlementID );
            StringUtils.logError( "- data=" + message );
            StringUtils.logError( "- endOfList=" + valid );
        }
    }

    /**
     * Headline items arrive one call at a time with an item number;
     * `callbackOnHeadlineResponseEOL` is a separate callback carrying the same connection and
     * request identifiers.
     */
    public void callbackOnHeadlineResponse( int connTypeReturned,
                                            int connIDReturned,
                                            int requestID,
                                            int itemNum,
                                            String headline,
                                            String text,
                                            long timeStamp,
                                            String associatedSymbols,
                                            String newsCategory,
                                            String source,
                                            String storyKey,
                                            boolean bulletinFlag )
    {
        try {
            eventSink.onHeadlineResponse( connTypeReturned, connIDReturned, requestID, itemNum, headline, text, timeStamp, associatedSymbols,
                                          newsCategory, source, storyKey, bulletinFlag );
        }
        catch( RuntimeException e ) {
            StringUtils.logException( "An exception has been thrown in onHeadlineResponse", e );
            StringUtils.logError( "- connectionType=" + connTypeReturned );
            StringUtils.logError( "- connectionID=" + connIDReturned );
            StringUtils.logError( "- orderID=" + requestID );
            StringUtils.logError( "- returnCode=" + itemNum );
            StringUtils.logError( "- headlineId=" + headline );
            StringUtils.logError( "- headlineText=" + text );
            StringUtils.logError( "- time=" + timeStamp );
            StringUtils.logError( "- symbols=" + associatedSymbols );
            StringUtils.logError( "- categories=" + newsCategory );
            StringUtils.logError( "- source=" + source );
            StringUtils.logError( "- locator=" + storyKey );
            StringUtils.logError( "- done=" + bulletinFlag );
        }

    }

    public void callbackOnHeadlineResponseEOL( int connTypeReturned, int connIDReturned, int requestID )
    {
        try {
            eventSink.onHeadlineResponseEOL( connTypeReturned, connIDReturned, requestID );
        }
        catch( RuntimeException e ) {
            StringUtils.logException( "An exception has been thrown in onHeadlineResponseEOL", e );
            StringUtils.logError( "- connectionType=" + connTypeReturned );
            StringUtils.logError( "- connectionID=" + connIDReturned );
            StringUtils.logError( "- orderID=" + requestID );
        }
    }

    /**
     * The native side delivers a flat quote record as 44 separate arguments; this method repacks a
     * few of them to the narrower types that `EventSink.onInternationalLong` declares, and passes
     * everything else through unchanged.
     */
    public void callbackOnInternationalLong( int connTypeReturned,
                                             int connIDReturned,
                                             String symbol,
                                             String companyName,
                                             long timeUpdate,
                                             long timeDataChange,
                                             long timeData,
                                             long timeFormT,
                                             double bidPrice,
                                             double netChgPrice,
                                             double askPrice,
                                             long bidVolume,
                                             long askVolume,
                                             double vwap,
                                             double openPrice,
                                             double prevPrice,
                                             double lowPrice,
                                             double highPrice,
                                             double d52weekHighPrice,
                                             double d52weekLowPrice,
                                             long volume,
                                             double lastTradePrice,
                                             double lastFormT,
                                             long lastTradeAmount,
                                             long formTAmount,
                                             int tick,
                                             int tradeTick,
                                             int bidTick,
                                             String listExchange,
                                             String tradeExchange,
                                             String formTExchange,
                                             String bidExchange,
                                             String askExchange,
                                             long openInterest,
                                             int category,
                                             int subCategory,
                                             long flagMask,
                                             String currencyCode,
                                             double yieldValue,
                                             double dividend,
                                             long divInterval,
                                             long xDivDate,
                                             int bitMask,
                                             boolean lastRecord )
    {
        try {
            // The `(int)` casts keep only the low 32 bits of the long values. For example, a
            // `bidVolume` of 3,000,000,000 reaches the sink as -1,294,967,296. `category` and
            // `subCategory` are cut to the 16-bit `char` range the same way.
            eventSink.onInternationalLong( connTypeReturned,
                                           connIDReturned,
                                           symbol,
                                           companyName,
                                           timeUpdate,
                                           timeDataChange,
                                           timeData,
                                           timeFormT,
                                           bidPrice,
                                           netChgPrice,
                                           askPrice,
                                           (int)bidVolume,
                                           (int)askVolume,
                                           vwap,
                                           openPrice,
                                           prevPrice,
                                           lowPrice,
                                           highPrice,
                                           d52weekHighPrice,
                                           d52weekLowPrice,
                                           (int)volume,
                                           lastTradePrice,
                                           lastFormT,
                                           (int)lastTradeAmount,
                                           (int)formTAmount,
                                           tick,
                                           tradeTick,
                                           bidTick,
                                           listExchange,
                                           tradeExchange,
                                           formTExchange,
                                           bidExchange,
                                           askExchange,
                                           (int)openInterest,
                                           (char)category,
                                           (char)subCategory,
                                           flagMask,
                                           currencyCode,
                                           yieldValue,
                                           dividend,
                                           divInterval,
                                           xDivDate,
                                           bitMask,
                                           lastRecord );
        }
        catch( RuntimeException e ) {
            // The log lines print the original long and int arguments, before any narrowing, so
            // they can be compared with what the sink received.
            StringUtils.logException( "An exception has been thrown in callbackOnInternationalLong", e );
            StringUtils.logError( "- connectionType=" + connTypeReturned );
            StringUtils.logError( "- connectionID=" + connIDReturned );
            StringUtils.logError( "- symbol=" + symbol );
            StringUtils.logError( "- companyName=" + companyName );
            StringUtils.logError( "- timeUpdate=" + timeUpdate );
            StringUtils.logError( "- timeDataChange=" + timeDataChange );
            StringUtils.logError( "- timeData=" + timeData );
            StringUtils.logError( "- timeFormT=" + timeFormT );
            StringUtils.logError( "- bidPrice=" + bidPrice );
            StringUtils.logError( "- netChgPrice=" + netChgPrice );
            StringUtils.logError( "- askPrice=" + askPrice );
            StringUtils.logError( "- bidVolume=" + bidVolume );
            StringUtils.logError( "- askVolume=" + askVolume );
            StringUtils.logError( "- vwap=" + vwap );
            StringUtils.logError( "- openPrice=" + openPrice );
            StringUtils.logError( "- prevPrice=" + prevPrice );
            StringUtils.logError( "- lowPrice=" + lowPrice );
            StringUtils.logError( "- highPrice=" + highPrice );
            StringUtils.logError( "- d52weekHighPrice=" + d52weekHighPrice );
            StringUtils.logError( "- d52weekLowPrice=" + d52weekLowPrice );
            StringUtils.logError( "- volume=" + volume );
            StringUtils.logError( "- lastTradePrice=" + lastTradePrice );
            StringUtils.logError( "- lastFormT=" + lastFormT );
            StringUtils.logError( "- lastTradeAmount=" + lastTradeAmount );
            StringUtils.logError( "- formTAmount=" + formTAmount );
            StringUtils.logError( "- tick=" + tick );
            StringUtils.logError( "- tradeTick=" + tradeTick );
            StringUtils.logError( "- bidTick=" + bidTick );
            StringUtils.logError( "- listExchange=" + listExchange );
            StringUtils.logError( "- tradeExchange=" + tradeExchange );
            StringUtils.logError( "- formTExchange=" + formTExchange );
            StringUtils.logError( "- bidExchange=" + bidExchange );
            StringUtils.logError( "- askExchange=" + askExchange );
            StringUtils.logError( "- openInterest=" + openInterest );
            StringUtils.logError( "- category=" + category );
            StringUtils.logError( "- subCategory=" + subCategory );
            StringUtils.logError( "- flagMask=" + flagMask );
            StringUtils.logError( "- currencyCode=" + currencyCode );
            StringUtils.logError( "- yield=" + yieldValue );
            StringUtils.logError( "- dividend=" + dividend );
            StringUtils.logError( "- divInterval=" + divInterval );
            StringUtils.logError( "- xDivDate=" + xDivDate );
            StringUtils.logError( "- bitMask=" + bitMask );
            StringUtils.logError( "- lastRecord=" + lastRecord );
        }

    }

    /**
     * Forwards a failed historical request to the sink; it is a separate callback from
     * `callbackOnHistoricalResponse`, which carries the data.
     */
    public void callbackOnHistoricalResponseError( int connTypeReturned, int connIDReturned, int requestID, int itemNum, String headline )
    {
        try {
            eventSink.onHistoricalResponseError( connTypeReturned, connIDReturned, requestID, itemNum, headline );
        }
        catch( RuntimeException e ) {
            StringUtils.logException( "An exception has been thrown in onHistoricalResponseError", e );
            StringUtils.logError( "- connectionType=" + connTypeReturned );
            StringUtils.logError( "- connectionID=" + connIDReturned );
            StringUtils.logError( "- orderID=" + requestID );
            StringUtils.logError( "- error=" + itemNum );
            StringUtils.logError( "- options=" + headline );
        }

    }

    /**
     * Bar data arrives as parallel arrays that share an index, so date[i], open[i], high[i],
     * low[i], close[i] and volume[i] describe one bar. `lastRecord` marks the final batch for the
     * request.
     */
    public void callbackOnHistoricalResponse( int connTypeReturned,
                                              int connIDReturned,
                                              int requestID,
                                              long[] date,
                                              double[] open,
                                              double[] high,
                                              double[] low,
                                              double[] close,
                                              long[] volume,
                                              boolean lastRecord )
    {
        // Both branches make the same forwarding call; they differ only in how much the catch
        // block logs.
        if( EsignalQuoteReceiver.checksDisabled ) {
            try {
                eventSink.onHistoricalResponse( connTypeReturned, connIDReturned, requestID, date, open, high, low, close, volume, lastRecord );
            }
            catch( RuntimeException e ) {
                StringUtils.logException( "An exception has been thrown in onHistoricalResponseError", e );
                StringUtils.logError( "- connectionType=" + connTypeReturned );
                StringUtils.logError( "- connectionID=" + connIDReturned );
                StringUtils.logError( "- orderID=" + requestID );
                // Only the array lengths are logged here, not the contents, and `lastRecord` is
                // not logged in this branch.
                StringUtils.logError( "- date.lenght=" + date.length );
                StringUtils.logError( "- open.lenght=" + open.length );
                StringUtils.logError( "- high.lenght=" + high.length );
                StringUtils.logError( "- low.lenght=" + low.length );
                StringUtils.logError( "- close.lenght=" + close.length );
                StringUtils.logError( "- volume.lenght=" + volume.length );
            }
        } else {
            try {
                eventSink.onHistoricalResponse( connTypeReturned, connIDReturned, requestID, date, open, high, low, close, volume, lastRecord );
            }
            catch( RuntimeException e ) {
                StringUtils.logException( "An exception has been thrown in onHistoricalResponseError", e );
                StringUtils.logError( "- connectionType=" + connTypeReturned );
                StringUtils.logError( "- connectionID=" + connIDReturned );
                StringUtils.logError( "- orderID=" + requestID );
                StringUtils.logError( "- date.lenght=" + date.length );
                StringUtils.logError( "- open.lenght=" + open.length );
                StringUtils.logError( "- high.lenght=" + high.length );
                StringUtils.logError( "- low.lenght=" + low.length );
                StringUtils.logError( "- close.lenght=" + close.length );
                StringUtils.logError( "- volume.lenght=" + volume.length );
                // With trade-tick debugging on, every bar is dumped as one debug line per index.
                // The loop runs for `date.length` rows and reads the same index from each array.
                if( EsignalQuoteReceiver.isTradeTickDebug() ) {
                    StringUtils.logDebug( "- TABLE: i, date, open, high, low, close, volume" );
                    for( int i = 0; i < date.length; i++ )
                        StringUtils.logDebug( "-- " + i + ", "
                                + date[i] + ", " + open[i] + ", " + high[i] + ", " + low[i] + ", " + close[i] + ", " + volume[i] );
                }
                // `lastRecord` is logged after the optional table, so it shows which batch failed.
                StringUtils.logError( "- lastRecord=" + lastRecord );
            }
        }

    }

    /**
     * Tick data arrives as parallel arrays indexed together, one trade and quote snapshot per
     * index; on failure only the length of each array and the final-batch flag are logged.
     */
    public void callbackOnHistoricalTickResponse( int connTypeReturned,
                                                  int connIDReturned,
                                                  int requestID,
                                                  long[] time,
                                                  double[] tradePrice,
                                                  long[] tradeVolume,
                                                  double[] bidPrice,
                                                  long[] bidSize,
                                                  double[] askPrice,
                                                  long[] askSize,
                                                  boolean lastRecord )
    {
        try {
            eventSink.onHistoricalTickResponse( connTypeReturned, connIDReturned, requestID, time, tradePrice, tradeVolume, bidPrice, bidSize, askPrice, askSize, lastRecord );
        }
        catch( RuntimeException e ) {
            StringUtils.logException( "An exception has been thrown in callbackOnHistoricalTickResponse", e );
            StringUtils.logError( "- connectionType=" + connTypeReturned );
            StringUtils.logError( "- connectionID=" + connIDReturned );
            StringUtils.logError( "- orderID=" + requestID );
            StringUtils.logError( "- time.lenght=" + time.length );
            StringUtils.logError( "- tradePrice.lenght=" + tradePrice.length );
            StringUtils.logError( "- tradeVolume.lenght=" + tradeVolume.length );
            StringUtils.logError( "- bidPrice.lenght=" + bidPrice.length );
            StringUtils.logError( "- bidSize.lenght=" + bidSize.length );
            StringUtils.logError( "- askPrice.lenght=" + askPrice.length );
            StringUtils.logError( "- askSize.lenght=" + askSize.length );
            StringUtils.logError( "- done=" + lastRecord );
        }

    }

    /**
     * Forwards both the previous and the new status in one call, so the sink sees each transition
     * as a pair.
     */
    public void callbackOnConnectionStatusChange( int connTypeReturned, int connIDReturned, int oldStatus, int newStatus )
    {
        try {
            eventSink.onConnectionStatusChange( connTypeReturned, connIDReturned, oldStatus, newStatus );
        }
        catch( RuntimeException e ) {
            StringUtils.logException( "An exception has been thrown in callbackOnConnectionStatusChange", e );
            StringUtils.logError( "- connectionType=" + connTypeReturned );
            StringUtils.logError( "- connectionID=" + connIDReturned );
            StringUtils.logError( "- status=" + oldStatus );
            StringUtils.logError( "- error=" + newStatus );
        }
    }

    /**
     * Statistics are not forwarded to the sink at all: the text is logged only when native
     * debugging is on and is dropped otherwise.
     */
    public void callbackOnConnectionStatistics( int connTypeReturned, int connIDReturned, String text )
    {
        if( EsignalQuoteReceiver.isNativeDebug() ) {
            StringUtils.logDebug( "Statistics: " + text );
        }
    }

    /**
     * Renames whichever thread calls it. When a native thread calls it, later Java log lines and
     * thread dumps show that name. A null name makes `Thread.setName` throw NullPointerException.
     */
    public void setThreadName( String name )
    {
        Thread.currentThread().setName( name );
    }

    /**
     * The status callback also carries no separate connection id; the cookie value is what the
     * catch block logs in the connectionID position.
     */
    public void callbackOnStatus( int connTypeReturned, int cookie, String cookieMessage, String formTMessage, int formTStatus, int status )
    {
        try {
            eventSink.onStatus( connTypeReturned, cookie, cookieMessage, formTMessage, formTStatus, status );
        }
        catch( RuntimeException e ) {
            StringUtils.logException( "An exception has been thrown in callbackOnStatus", e );
            StringUtils.logError( "- connectionType=" + connTypeReturned );
            StringUtils.logError( "- connectionID=" + cookie );
            StringUtils.logError( "- text1=" + cookieMessage );
            StringUtils.logError( "- text2=" + formTMessage );
            StringUtils.logError( "- statusType=" + formTStatus );
            StringUtils.logError( "- status=" + status );
        }
    }
}
