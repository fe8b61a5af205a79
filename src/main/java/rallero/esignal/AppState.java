/*
 * Keeps the one process-wide connector state: it starts the external data manager from settings
 * read out of the Windows ini file, loads the connector libraries, initializes the native API and
 * builds eight feed objects that share the same login data. createInstance (or create) must run
 * before connect, which starts a background thread that repeatedly processes every feed, runs
 * their timeout checks and, about once a second, compares feed status with the activeSymbols set
 * to report connection changes to the DisconnectHandler. Public subscribe and history methods hand
 * each request to the matching feed and then wake that thread through the shared lock and
 * refreshPending flag. When the loop ends, feeds are disconnected, the native API is cleaned up
 * and the feeds are disposed. Static flags, set before or during a run, choose which debug logging
 * the package writes.
 */
package rallero.esignal;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

import javax.swing.SwingUtilities;

import jutils.NamedThread;
import jutils.StringUtils;
import jutils.ToStringUtil;

import obtator.jconnection.DisconnectReason;
import obtator.jutils.FileUtil;

/**
 * Objects are made only through createInstance, which stores the new one in the static instance
 * field; getInstance and connect both read that field rather than a caller-held reference.
 */
public class AppState extends EsignalQuoteReceiver implements DebuggableComponent
{
    /**
     * Appended to CONNECTOR_NAME to form the library names, so the release library is
     * "IBesignalConnector08.dll" and the debug one "IBesignalConnectorDebug08.dll".
     */
    public static final String   VERSION = "08";
    public static final String   DBCAPI_LIBRARY = "dbcapi.dll";
    public static final String   CONNECTOR_NAME = "IBesignalConnector";
    public static final String   CONNECTOR_LIBRARY = CONNECTOR_NAME + VERSION + ".dll";
    public static final String   CONNECTOR_DEBUG_LIBRARY = CONNECTOR_NAME + "Debug" + VERSION + ".dll";
    
    /**
     * Passed to dbcInitializeEx and quoted in the version messages and exceptions raised when
     * initialization fails.
     */
    private static final short          API_VERSION = 152;
    private static final String         LOG_DIR_NAME = "EsignalLogs";
    private static final String         NEWS_CACHE_DIR = "NewsCache";
    private static final String         DBC_LOG_FILE = "DbcApi.log";
    
    private static final String         ENV_WINDIR = "windir";
    private static final String         KEY_STARTPATH = "startpath";
    private static final String         KEY_SAVEFILEPATH = "savefilepath";
    private static final int            NO_VALUE = -1;
    
    private static final String         DATAMANAGER_EXE = "winros.exe";
    private static final String         DATAMANAGER_INI = "winros.ini";


    /**
     * Logs an error but still returns null when createInstance has not run yet, so callers must
     * handle a null result.
     */
    static AppState getInstance() {
        if (instance == null) {
			StringUtils.logError("EsignalQuoteReceiver instance is not initialized");
        }
        return instance;
    }
    
    // Constants        
    private static final int        DEFAULT_TIMEOUT_MS = 1 * 1000;
    /**
     * Handed to every feed's checkTimeout on each pass of the main loop.
     */
    private static final long       RETRY_DELAY_MS = 2 * 1000;
    /**
     * Longest time the main loop sleeps on lock when no wake is pending, so feeds are processed at
     * least about twice a second even without new requests.
     */
    private static final long       WAIT_INTERVAL_MS = 500; // millisecond
    
    // values provided in constructor or changed through setter
    private final String               newsCachePath;
    /**
     * Resolved in the constructor from the static log directory; relative names end up under the
     * install path.
     */
    private String                     logPath;
    private EsignalConnector           connector;
    /**
     * Set by createInstance; a second call only logs an error and then replaces the stored object.
     */
    private static AppState            instance;
    /**
     * Assigned in createInstance before the constructor runs, because the constructor builds the
     * news cache and log paths from it.
     */
    private static String              installPath;
    private ComponentOwner             listener;
    private DisconnectHandler          disconnectHandler;
    private ErrorHandler               errorHandler;
    private StatusListener             historyListener;

    // private flags and fields used to operate eSignal data feed
    private final Collection           activeSymbols = new HashSet();
    /**
     * The feeds below are created with the object and live for its whole lifetime; only their
     * connections and subscriptions change.
     */
    private final ColumnOwner          level1Feed = new ColumnOwner();
    private final TickBase             tradeHistoryFeed = new TickBase();
    private final FieldValue           tradeTickHistoryFeed = new FieldValue();
    private final OrderListener        marketDepthFeed = new OrderListener();
    private final ResolvedValue        tradeFeed = new ResolvedValue();
    private final ResolveTarget        barHistoryFeed = new ResolveTarget();
    private final FormattedValueColumn tradeBarFeed = new FormattedValueColumn();
    private final BulkQuery            optionFeed = new BulkQuery();
    /**
     * Array order fixes each feed's index: the constructor passes i to setIndex and getFeed looks
     * feeds up by the same position, so level1Feed is 0 and barHistoryFeed is 7. Reordering
     * changes those indices.
     */
    private final Connection[]         feeds = new Connection[] {
                                                   level1Feed,
                                                   tradeBarFeed,
                                                   optionFeed,
                                                   marketDepthFeed,
                                                   tradeHistoryFeed,
                                                   tradeFeed,
                                                   tradeTickHistoryFeed,
                                                   barHistoryFeed
                                               };
        
    private NamedThread                mainThread;
    /**
     * Volatile because onWake clears it from another thread while runDataFeed loops on it.
     */
    private volatile boolean           running;
    /**
     * Monitor guarding refreshPending and used to wait for, and signal, wake-ups of the main loop.
     */
    private final Object               lock = new Object();
    /**
     * Set by wakeMainThread so a wake that arrives while the loop is busy processing feeds is not
     * lost; the next wait check sees it, clears it and runs another pass at once.
     */
    private boolean                    refreshPending;
    private DepthPublisher             quoteHandler;
    private DataPublisher              tradeHandler;
    private ChildRegistry              depthHandler;
    private Window                     parentWindow;
    /**
     * While true the main loop skips feed processing; openReconnectDialog sets it, reconnect and
     * setReconnectDialogOpen clear it.
     */
    private boolean                    reconnectDialogOpen = false;

    /**
     * Static debug switches, all off by default, read across the package through the is... getters
     * and changed through the static setters.
     */
    private static boolean              quoteDebug = false;
    private static boolean              tradeDebug = false;
    private static boolean              level1Debug = false;
    private static boolean              historyDebug = false;
    private static boolean              depthDebug = false;
    private static boolean              marketDepthDebug = false;
    private static boolean              tradeBarDebug = false;
    private static boolean              tradeTickDebug = false;
    private static boolean              historyTradeDebug = false;
    private static boolean              connectionDebug = false;
    private static boolean              sessionDebug = false;
    private static boolean              optionDebug = false;
    private static boolean              verbose = false;
    private static boolean              nativeDebug = false;
    private static boolean              dbcDebug = false;
    private static boolean              dataFeedLogging = false;
    private static boolean              startupDebug = false;
    /**
     * Read only by the constructor through getLogPath, so it has to be set before createInstance
     * to affect where logs go.
     */
    private static String               logDirectory;
    /** Guard flag read by the data classes; off. */
    public static boolean               bypass;
    
    public static boolean isQuoteDebug() {
        return quoteDebug;
    }
    
    public static boolean isTradeDebug() {
        return tradeDebug;
    }
    
    public static boolean isLevel1Debug() {
        return level1Debug;
    }
    
    public static boolean isHistoryDebug() {
        return historyDebug;
    }
    
    public static boolean isDepthDebug() {
        return depthDebug;
    }
    
    public static boolean isMarketDepthDebug() {
        return marketDepthDebug;
    }
    
    public static boolean isTradeBarDebug() {
        return tradeBarDebug;
    }
    
    public static boolean isTradeTickDebug() {
        return tradeTickDebug;
    }
    
    public static boolean isHistoryTradeDebug() {
        return historyTradeDebug;
    }
    
    public static boolean isConnectionDebug() {
        return connectionDebug;
    }
       
    public static boolean isSessionDebug() {
        return sessionDebug;
    }
    
    public static boolean isOptionDebug() {
        return optionDebug;
    }
    
    public static boolean isVerbose() {
        return verbose;
    }
    
    public static boolean isNativeDebug() {
        return nativeDebug;
    }
    
    public static boolean isDbcDebug() {
        return dbcDebug;
    }

    public static boolean isDataFeedLogging() {
        return dataFeedLogging;
    }
    
    public static boolean isStartupDebug() {
        return startupDebug;
    }
    
    /**
     * Returns the configured directory as given, not the resolved instance path in logPath.
     */
    public static String getLogPath() {
        return logDirectory;
    }
    
    public DepthPublisher getQuoteHandler() {
        return quoteHandler;
    }
    
    public DataPublisher getTradeHandler() {
        return tradeHandler;
    }

    /** Same as getTradeHandler. */
    public DataPublisher getDataPublisher() {
        return tradeHandler;
    }

    /** Same as getQuoteHandler. */
    public DepthPublisher getDepthPublisher() {
        return quoteHandler;
    }

    public ChildRegistry getDepthHandler() {
        return depthHandler;
    }
    
    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }
    
    public FormattedValueColumn getTradeBarFeed() {
        return tradeBarFeed;
    }
    
    public ColumnOwner getLevel1Feed() {
        return level1Feed;
    }
    
    public FieldValue getMarketDepthFeed() {
        return tradeTickHistoryFeed;
    }
    
    public ResolveTarget getBarHistoryFeed() {
        return barHistoryFeed;
    }

    /**
     * Returns the news cache directory that the constructor builds under the install path and
     * creates on disk.
     */
    public String getSessionPath() {
        return newsCachePath;
    }
    
    public static String getInstallPath() {
        return installPath;
    }
    
    public EsignalConnector getConnector() {
        return connector;
    }
    
    public StatusListener getHistoryListener() {
        return historyListener;
    }
    
    public static void setQuoteDebug(boolean debug) {
        quoteDebug = debug;
    }
    
    public static void setTradeDebug(boolean debug) {
        tradeDebug = debug;
    }
    
    public static void setLevel1Debug(boolean debug) {
        level1Debug = debug;
    }
    
    public static void setHistoryDebug(boolean debug) {
        historyDebug = debug;
    }
    
    public static void setDepthDebug(boolean debug) {
        depthDebug = debug;
    }
    
    public static void setMarketDepthDebug(boolean debug) {
        marketDepthDebug = debug;
    }
    
    public static void setTradeBarDebug(boolean debug) {
        tradeBarDebug = debug;
    }
    
    public static void setTradeTickDebug(boolean debug) {
        tradeTickDebug = debug;
    }
    
    public static void setHistoryTradeDebug(boolean debug) {
        historyTradeDebug = debug;
     }
    
    public static void setConnectionDebug(boolean debug) {
        connectionDebug = debug;
    }
    
    public static void setSessionDebug(boolean debug) {
        sessionDebug = debug;
    }
    
    public static void setOptionDebug(boolean debug) {
        optionDebug = debug;
    }
    
    public static void setVerbose(boolean debug) {
        verbose = debug;
    }
    
    /**
     * Only changes the static flag read at construction; setNativeDebug is the call that switches
     * the running connector.
     */
    public static void setNativeDebugFlag(boolean debug) {
        nativeDebug = debug;
    }
    
    public static void setDbcDebug(boolean debug) {
        dbcDebug = debug;
    }
    
    public static void setDataFeedLogging(boolean debug) {
        dataFeedLogging = debug;
    }
    
    public static void setStartupDebug(boolean debug) {
        startupDebug = debug;
    }
    
    public static void setLogDirectory(String logDirectory) {
        AppState.logDirectory = logDirectory;
    }
    
    public void setListener(ComponentOwner listener) {
        this.listener = listener;
    }
    
    public void setQuoteHandler(DepthPublisher quoteHandler) {
        this.quoteHandler = quoteHandler;
    }
    
    public void setTradeHandler(DataPublisher tradeHandler) {
        this.tradeHandler = tradeHandler;
    }

    public void setDepthHandler(ChildRegistry depthHandler) {
        this.depthHandler = depthHandler;
    }
    
    public void setDisconnectHandler(DisconnectHandler disconnectHandler) {
        this.disconnectHandler = disconnectHandler;
    }

    public void setStatusListener(StatusListener historyListener) {
        this.historyListener = historyListener;
    }
    
    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * Entry point based on eSignal API. Create this object in single thread only.
     *
     * It requests all required native libraries loads and then it loads the
     * java library which is the main bridge between java and native components
     * using JNI.
     * If there were some errors it throws the EsignalException.
     *
     */
    public static synchronized DebuggableComponent create(String installPath, String dataManagerPath, 
           String login, String pwd, String host, String server, String host2, String sessionPath, long time, 
           String[] connectorLibraries, DisconnectHandler disconnectHandler, Window parentWindow)
               throws EsignalException {

       // The helper is built first because createInstance needs it as the connector callback; the
       // finished object is attached to it only after creation succeeds, so nothing is attached
       // when an exception is thrown.
       StartupHelper startupHelper = new StartupHelper();
       AppState instance = createInstance(startupHelper, installPath, dataManagerPath, login, pwd, host, server,
               host2, sessionPath, time, connectorLibraries, disconnectHandler, parentWindow);
        startupHelper.setAppState(instance);
        return instance;
    }
    
    /**
     * Starts the loop thread on the static instance, opens the level-1 connection and then wakes
     * the loop so the first pass runs without the usual wait. Call only after createInstance has
     * succeeded.
     */
    public void connect() {
        instance.startMainThread();
        if (AppState.isDbcDebug()) {
            StringUtils.logDebug("Open Data Manager connection");
        }
        level1Feed.openConnection();
        wakeMainThread();
    }
    
    /**
     * Starts the data manager and creates the single instance.
     * If there were some errors it throws the EsignalException.
     *
     */
    public static synchronized AppState createInstance(ConnectorCallback callback, String installPath, String dataManagerPath, 
           String login, String pwd, String host, String server, String host2, String sessionPath, long time, 
           String[] connectorLibraries, DisconnectHandler disconnectHandler, Window parentWindow)
               throws EsignalException {
        
        // A repeated call is not rejected; after this log line the data manager is started again
        // and a new object replaces the old one.
        if (instance != null) {
            StringUtils.logError("EsignalQuoteReceiver instance is already initialized");
        }
        
        // The data manager is launched, and ExchangeInfo initialized, before any object exists, so
        // a failure here throws and leaves the stored instance untouched.
        startDataManager(dataManagerPath);
        
        AppState.installPath = installPath;
        // Construction loads the libraries and creates the connector, which initializeApi then
        // uses, so these two calls must stay in this order.
        instance = new AppState(callback, login, pwd, host, server, host2, connectorLibraries, parentWindow);
        instance.initializeApi(sessionPath, time);
        instance.setDisconnectHandler(disconnectHandler);
        return instance;
    }
    
    /**
     * Private constructor to prevent direct instantiation of the object.
     *
     * It loads the native libraries and initializes the java bridge
     * to the native components.
     * If there were some errors it throws the EsignalException.
     *
     */
    private AppState(ConnectorCallback callback, String login, String pwd, String host, String server, String host2, 
            String[] connectorLibraries, Window parentWindow) throws EsignalException {
        
        // The news cache directory sits under the install path and is created at once, before the
        // credentials are checked.
        newsCachePath = ToStringUtil.appendSeparator(ToStringUtil.appendSeparator(getInstallPath()) + NEWS_CACHE_DIR);
        FileUtil.ensureDirectory(newsCachePath);
        
        this.parentWindow = parentWindow;
        // An empty configured directory falls back to "EsignalLogs"; a name that neither starts
        // with a backslash nor contains a colon counts as relative and is placed under the install
        // path, so "EsignalLogs" moves there while "D:\logs" is kept as given.
        logPath = getLogPath();
        if (StringUtils.isEmpty(logPath)) {
            logPath = LOG_DIR_NAME;
        }
        if (!logPath.startsWith("\\") && !logPath.contains(":")) {
            logPath = ToStringUtil.appendSeparator(ToStringUtil.appendSeparator(getInstallPath()) + logPath);
        } 
        FileUtil.ensureDirectory(logPath);
        // Login, password and host must be non-empty; the directories above are already created
        // even when one of these checks throws.
        if (StringUtils.isEmpty(login)) {
            throw new EsignalException(EsignalErrorCode.USERNAME_IS_EMPTY);
        }
        
        if (StringUtils.isEmpty(pwd)) {
            throw new EsignalException(EsignalErrorCode.PASSWORD_IS_EMPTY);
        }
        
        if (StringUtils.isEmpty(host)) {
            throw new EsignalException(EsignalErrorCode.HOST_IS_EMPTY);
        }
        
        StringUtils.logInfo("Version " + VERSION + " of " + CONNECTOR_NAME + " is required");
        // Libraries must be loaded before initialize, which creates the connector bound to the
        // callback.
        EsignalConnector.loadLibraries(connectorLibraries);
        StringUtils.logInfo("Library " + CONNECTOR_NAME + " is loaded");
        this.connector = EsignalConnector.initialize(callback);
        // Both native logs use the resolved logPath; with startup debug on, the API log is written
        // as DbcApi.log inside it.
        if (isDataFeedLogging()) {
            connector.enableNativeDebug(true, logPath);
        }
        if (isStartupDebug()) {
            connector.dbcEnableDebug(true, logPath + DBC_LOG_FILE, false, -1);
        }

        // Every feed gets the same login data and its own array position as index.
        for (int i = 0; i < feeds.length; i++) {
            feeds[i].setLoginInfo(login, pwd, host, server, host2);
            feeds[i].setIndex(i);
        }
        
        // Seeding the level-1 and depth feeds' current symbols marks them as active, so
        // refreshSubscriptions reports them as disconnected when their feeds are not open and
        // logged in.
        String symbol = level1Feed.getName();
        if (!StringUtils.isEmpty(symbol)) {
            activeSymbols.add(symbol);
        }
        symbol = marketDepthFeed.getName();
        if (!StringUtils.isEmpty(symbol)) {
            activeSymbols.add(symbol);
        }
    }
    
    /**
     * Returns null for any id outside the array, for example -1 or 8.
     */
    Connection getFeed(int id) {
        if (id >= 0 && id < feeds.length) {
            return feeds[id];
        } else {
            return null;
        }
    }
    
    /**
     * Matches by request id in a fixed order, so if two of these feeds share an id the earlier one
     * in this order wins; null means no feed owns it.
     */
    ColumnOwner findLevel1Feed(int reqId) {
        if (level1Feed.getRequestId() == reqId) {
            return level1Feed;
        }
        if (tradeBarFeed.getRequestId() == reqId) {
            return tradeBarFeed;
        }
        if (optionFeed.getRequestId() == reqId) {
            return optionFeed;
        }
        return null;
    }
    
    /**
     * Same request-id lookup over the three history feeds, checked in this order.
     */
    TickBase findHistoryFeed(int reqId) {
        if (tradeHistoryFeed.getRequestId() == reqId) {
            return tradeHistoryFeed;
        }
        if (barHistoryFeed.getRequestId() == reqId) {
            return barHistoryFeed;
        }
        if (tradeTickHistoryFeed.getRequestId() == reqId) {
            return tradeTickHistoryFeed;
        }
        return null;
    }
    
    /**
     * Only the single feed checked here can match; any other id gives null.
     */
    OrderListener findTradeFeed(int reqId) {
        if (marketDepthFeed.getRequestId() == reqId) {
            return marketDepthFeed;
        }
        return null;
    }
    
    /**
     * Only tradeFeed is checked; any other id gives null.
     */
    ResolvedValue findTradeBarFeed(int reqId) {
        if (tradeFeed.getRequestId() == reqId) {
            return tradeFeed;
        }
        return null;
    }
    
    /**
     * Only barHistoryFeed is checked; any other id gives null.
     */
    ResolveTarget findDepthFeed(int reqId) {
        if (barHistoryFeed.getRequestId() == reqId) {
            return barHistoryFeed;
        }
        return null;
    }
      
    
    
    /**
     * Initializes the connection to the eSignal API.
     * Any failure is reported as EsignalException.
     */
    public void initializeApi(String sessionPath, long time) throws EsignalException {
        
        String logMessage = "Version " + API_VERSION + " of eSignal API (" + DBCAPI_LIBRARY + ") is required";
        
        StringUtils.logInfo(logMessage);
        
        if (isVerbose()) {
            StringUtils.logInfo("eSignal API initialization started...");
        }
        // Rebuilt to describe the exact call for the error log. The time arrives in milliseconds
        // and is shown as a Date, but the API is passed time / 1000, so 1500 ms is sent as 1.
        logMessage = "dbcInitializeEx( " + sessionPath + ", " + API_VERSION + ", " + time + "(" + new Date(time) + ") )";      
        final int rc = connector.dbcInitializeEx(sessionPath, API_VERSION, time / 1000);
        // Any non-zero code is a failure; two specific codes become version exceptions carrying
        // API_VERSION, and every other code becomes an unknown error carrying the code itself.
        if (rc != 0) {
            StringUtils.logError("Error on API initialization: " + rc);
            String error = EsignalConnector.errorMessage(rc);
            if (error != null) {
                StringUtils.logError("- error: " + error);
            }
            StringUtils.logError("- method: " + logMessage);
            if (rc == -10010) {
                throw new EsignalException(EsignalErrorCode.UNSUPPORTED_DLL_VERSION, "" + API_VERSION);
            } else if (rc == -10011) {
                throw new EsignalException(EsignalErrorCode.UNSUPPORTED_DBCAPI_VERSION, "" + API_VERSION);
            } else {
                throw new EsignalException(EsignalErrorCode.UNKNOWN_ERROR_WITH_PARAMETER, "" + rc);
            }
        }
        StringUtils.logInfo("eSignal API is initialized");
    }
    
    /**
     * Reads winros.ini from the Windows directory to find the eSignal data
     * manager (winros.exe) and the SigText path, then starts the data manager.
     */
    public static void startDataManager(String sessionPath) throws EsignalException {
        if (isVerbose()) {
            StringUtils.logInfo("Starting eSignal Data Manager...");
        }
        
        String propPath = null;
        String error = null;
        String startAtLogon;
        
        try {
            File file;
            // The Windows directory must be known because the data manager's ini file is looked up
            // there.
            String windir = System.getenv(ENV_WINDIR);
            if (windir == null || (windir != null && windir.length() == 0)) {
                error = "Environment variable 'windir' is not defined";
                StringUtils.logError(error);
                throw new EsignalException(EsignalErrorCode.NO_REQUIRED_ENV_VARIABLE_FOUND, ENV_WINDIR);
            }
            propPath = ToStringUtil.appendSeparator(windir) + DATAMANAGER_INI;
            file = new File(propPath);
            if (file.exists()) {
                // Reads the ini line by line; the reader is closed after the loop, so an exception
                // while reading leaves it open.
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String line = reader.readLine();
                startAtLogon = "";
                // A null argument counts as empty, so the save-file path is then taken from the
                // ini file instead.
                if (sessionPath == null) {
                    sessionPath = "";
                }
                String baseDir = sessionPath;
                   
                // Key matching ignores case and only the first startpath line is used;
                // savefilepath is read only when no path came in as an argument. The substring
                // skips the key and one more character, so "startpath=C:\DM" yields "C:\DM".
                while (line != null) {
                    if (startAtLogon.length() == 0 && line.toLowerCase().startsWith(KEY_STARTPATH)) {
                        startAtLogon = line.substring(KEY_STARTPATH.length() + 1).trim();
                        line = reader.readLine();
                    } else if (baseDir.length() == 0 && line.toLowerCase().startsWith(KEY_SAVEFILEPATH)) {
                        baseDir = line.substring(KEY_SAVEFILEPATH.length() + 1).trim();
                        line = reader.readLine();
                    } else {
                        line = reader.readLine();
                    }
                }
                reader.close();
                // Checks run in a fixed order: start path present, start path exists, base
                // directory present, base directory exists; the first failure is logged and
                // thrown.
                if (startAtLogon.length() == 0) {
                    error = "Path to DM is not found in property file";
                    StringUtils.logError(error);
                    throw new EsignalException(EsignalErrorCode.NO_PATH_SPECIFIED, propPath);
                }
                if (!new File(startAtLogon).exists()) {
                    error = "Directory \"" + startAtLogon + "\" is not found";
                    StringUtils.logError(error);
                    throw new EsignalException(EsignalErrorCode.DIRECTORY_NOT_FOUND, startAtLogon);
                }
                if (baseDir.length() == 0) {
                    error = "Path to SigText is not found in property file";
                    StringUtils.logError(error);
                    throw new EsignalException(EsignalErrorCode.NO_PATH_TO_SIGTEXT_SPECIFIED, propPath);
                }
                if (!new File(baseDir).exists()) {
                    error = "Directory \"" + baseDir + "\" is not found";
                    StringUtils.logError(error);
                    throw new EsignalException(EsignalErrorCode.DIRECTORY_NOT_FOUND, baseDir);
                }
                // Exchange data is initialized from the base directory before the executable is
                // checked, so it is already set up even when the executable is missing.
                ExchangeInfo.initialize(baseDir);
                propPath = ToStringUtil.appendSeparator(startAtLogon) + DATAMANAGER_EXE;
                if (isVerbose()) {
                    StringUtils.logInfo("eSignal Data Manager path: " + propPath);
                }
                if (!new File(propPath).exists()) {
                    error = "File \"" + startAtLogon + "\" is not found";
                    StringUtils.logError(error);
                    throw new EsignalException(EsignalErrorCode.DATAMANAGER_NOT_FOUND, startAtLogon);
                }
                // Launches the data manager without waiting for it; only a failure to start the
                // process is reported here.
                try {
                    Runtime.getRuntime().exec(new String[] { propPath });
                } catch (IOException e) {
                    StringUtils.logError("Failed to execute \"" + propPath + "\". " + e);
                    // The exception text decides the error code: "error=193" maps to a bad-format
                    // error and "error=2" to not found, anything else to a generic run failure.
                    // indexOf must be greater than 0, so a match at the very start of the text is
                    // not counted.
                    if (e.getMessage().indexOf("error=193") > 0) {
                        throw new EsignalException(EsignalErrorCode.CANNOT_START_DATAMANAGER_BAD_FORMAT, propPath);
                    } else if (e.getMessage().indexOf("error=2") > 0) {
                        throw new EsignalException(EsignalErrorCode.CANNOT_START_DATAMANAGER_NOT_FOUND, propPath);
                    } else {
                        throw new EsignalException(EsignalErrorCode.CANNOT_RUN_FILE, propPath);
                    }
                } catch (Exception e) {
                    StringUtils.logError("Failed to execute \"" + propPath + "\". " + e);
                    throw new EsignalException(EsignalErrorCode.CANNOT_RUN_FILE, propPath);
                }
            } else {
                error = "eSignal property file not found: " + propPath;
                StringUtils.logError(error);
                throw new EsignalException(EsignalErrorCode.NO_REQUIRED_INI_FILE_FOUND, propPath);
            }       
        } catch (FileNotFoundException e) {
            error = "File not found: " + propPath;
            StringUtils.logException(error, e);
            throw new EsignalException(EsignalErrorCode.FILE_NOT_FOUND, propPath);
        } catch (IOException e) {
            error = "IO error: " + propPath;
            StringUtils.logException(error, e);
            throw new EsignalException(EsignalErrorCode.IO_ERROR, propPath);
        }
    }
    
    /**
     * Resets only error code -12 to 0 on each feed, so refreshSubscriptions stops reporting
     * DISCONNECT_ON_USER_COMPETITION for them; other error codes are left as they are.
     */
    private void stopFeeds() {
        for (int i = 0; i < feeds.length; i++) {
            Connection feed = feeds[i];
            if (feed.getErrorCode() == -12) {
                feeds[i].setErrorCode(0);
            }
        }
    }
    
    /**
     * Synchronized with the early return so at most one dialog task is queued at a time; the task
     * runs later on the Swing event thread.
     */
    public synchronized void openReconnectDialog() {
        if (reconnectDialogOpen) {
            return;
        }
        if (isVerbose()) {
            StringUtils.logInfo("Open Confirm Reconnect Dialog");
        }
        reconnectDialogOpen = true;
        SwingUtilities.invokeLater(new CompetitionDialogTask(this));
    }
    
    /**
     * Does nothing when no DisconnectHandler is set, and activeSymbols then stays unchanged. For
     * each feed with a symbol: open, ready and logged in means a symbol not yet in the set is
     * reported as connected and added; otherwise a symbol still in the set is reported as
     * disconnected and removed. So "IBM" on a feed that drops is reported once as down and once as
     * up when it returns.
     */
    private void refreshSubscriptions() {
        if (disconnectHandler != null) {
            for (int i = 0; i < feeds.length; i++) {
                String symbol = feeds[i].getName();
                if (!StringUtils.isEmpty(symbol)) {
                    boolean isActive;
                    if (feeds[i].getStatus() == ConnectionStatus.OPEN_READY) {
                        if (feeds[i].isLoggedIn()) {
                            if (!activeSymbols.contains(symbol)) {
                                disconnectHandler.onConnectionChanged(symbol, true, DisconnectReason.DISCONNECT_NO_DISCONNECT_STATUS);
                                activeSymbols.add(symbol);
                            }
                            isActive = false;
                        } else {
                            isActive = activeSymbols.contains(symbol);
                        }      
                    } else {
                        isActive = activeSymbols.contains(symbol);
                    }
                    if (isActive) {
                        int status = feeds[i].getErrorCode();
                        
                        DisconnectReason reason;
                        // Error code -12 is the one mapped to DISCONNECT_ON_USER_COMPETITION;
                        // every other code gives the plain disconnect reason.
                        if (status == -12) {
                            reason = DisconnectReason.DISCONNECT_ON_USER_COMPETITION;
                        } else {
                            reason = DisconnectReason.DISCONNECT_NO_DISCONNECT_STATUS;
                        }
                        disconnectHandler.onConnectionChanged(symbol, false, reason);
                        activeSymbols.remove(symbol);
                    }
                }
            }
        }
    }

    private void startMainThread() {
        // A new thread is created on each call, named ESIGNAL_MAIN, running a MainLoopTask built
        // on this object.
        mainThread = new NamedThread(new MainLoopTask(this), "ESIGNAL_MAIN");
        mainThread.start();
    }
    
    /**
     * Despite the name, this ends the main loop: it clears running and notifies so a pending wait
     * returns at once, after which runDataFeed shuts the feeds down.
     */
    public void onWake() {
        synchronized (lock) {
            running = false;
            lock.notifyAll();
        }
    }
    
    /**
     * Main loop of the eSignal feed: refreshes the subscription state about
     * once a second, processes every feed and waits up to WAIT_INTERVAL_MS
     * for a wake-up.
     */
    private void runDataFeed() {      
        
        if (isVerbose()) {
            StringUtils.logInfo("eSignal datafeed starting");
        }
        
        running = true;
        
        long lastTime = 0;
        
        while (running) {
            long now = System.currentTimeMillis();
            long delay = now - lastTime;
            // lastTime starts at 0, so the first pass always refreshes; later refreshes need more
            // than 1000 ms since the last one.
            if (delay > 1000) {
                lastTime = now;
                refreshSubscriptions();
            }
            if (!reconnectDialogOpen) {
                for (int i = 0; i < feeds.length; i++) {
                    feeds[i].process();
                    // The listener is read into a local each time, so a concurrent setListener or
                    // null change cannot break the check between test and use.
                    ComponentOwner listener = this.listener;
                    if (listener != null) {
                        feeds[i].checkTimeout(RETRY_DELAY_MS, listener);
                    }
                }
            }
            
            // A pending wake is consumed and followed by a yield and an immediate new pass;
            // otherwise the loop sleeps up to WAIT_INTERVAL_MS. An interrupt ends the loop.
            synchronized (lock) {
                if (refreshPending) {
                    refreshPending = false;
                    Thread.yield();
                } else {
                    try {
                        lock.wait(WAIT_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        if (isVerbose()) {
                            StringUtils.logInfo("eSignal datafeed interrupted");
                        }
                        running = false;
                    }
                }
            }
        }
        // Shutdown runs in three passes: disconnect every feed, clean up the native API, then
        // dispose every feed.
        for (int i = 0; i < feeds.length; i++) {
            feeds[i].disconnect();
        }
        connector.dbcCleanup();
        for (int i = 0; i < feeds.length; i++) {
            feeds[i].dispose();
        }
        if (isVerbose()) {
            StringUtils.logInfo("eSignal datafeed finished");
        }
    }
    
    /**
     * Static entry point that lets other classes in this package run the private loop for a given
     * object.
     */
    static void runDataFeedOf(AppState state) {
        state.runDataFeed();
    }

    /**
     * Sets refreshPending before notifying, so the wake is kept even if the loop is not waiting at
     * that moment.
     */
    private void wakeMainThread() {
        synchronized (lock) {
            refreshPending = true;
            lock.notifyAll();
        }
    }
    
    /**
     * Subscribes both the level-1 quote and the trade history for the symbol; a wake is requested
     * only when a subscribe call returns true.
     */
    public void subscribeForLevel1Quote(String symbol) {
        
        if (isLevel1Debug()) {
            StringUtils.logDebug("subscribeForLevel1Quote: " + symbol);
        }

        if (level1Feed.subscribeQuote(symbol)) {
            wakeMainThread();
        }
        if (tradeHistoryFeed.subscribeSymbol(symbol)) {
            wakeMainThread();
        }        
    }
    
    /**
     * Unsubscribing from trade history never triggers a wake; only a true result from the level-1
     * unsubscribe does.
     */
    public void desubscribeForLevel1Quote(String symbol) {
        
        if (isLevel1Debug()) {
            StringUtils.logDebug("desubscribeForLevel1Quote: " + symbol);
        }
        if (level1Feed.unsubscribeQuote(symbol)) {
            wakeMainThread();
        }
        tradeHistoryFeed.unsubscribeSymbol(symbol);
    }
    
    /**
     * A false result from the feed means nothing changed, so the loop is not woken.
     */
    public void subscribeTrades(String symbol) {
        
        if (isLevel1Debug()) {
            StringUtils.logDebug("subscribeTrades: " + symbol);
        }
        if (!level1Feed.subscribeTrades(symbol)) {
            return;
        }
        wakeMainThread();
    }
    
    public void desubscribeTrades(String symbol) {
        
        if (isLevel1Debug()) {
            StringUtils.logDebug("desubscribeTrades: " + symbol);
        }
        if (!level1Feed.unsubscribeTrades(symbol)) {
            return;
        }
        wakeMainThread();
    }
    
    public void subscribeMarketDepth(String symbol, Level1Type type, boolean finalCompactStock) {
        
        if (isMarketDepthDebug()) {
            StringUtils.logDebug("subscribeMarketDepth: " + symbol + " " + type);
        }
        // Same rule as the trade calls: the loop is woken only when the depth feed reports a
        // change.
        if (!marketDepthFeed.subscribeDepth(symbol, type, finalCompactStock)) {
            return;
        }
        wakeMainThread();
    }
    
    public void desubscribeMarketDepth(String symbol, Level1Type type) {
        
        if (isMarketDepthDebug()) {
            StringUtils.logDebug("desubscribeMarketDepth: " + symbol + " " + type);
        }
        if (!marketDepthFeed.unsubscribeDepth(symbol, type)) {
            return;
        }
        wakeMainThread();
    }
    
    public void subscribeTradeBarHistory(int reqId, String symbol, int period, int number, long startFileTime, long endFileTime, long timeSpanMillis, boolean allowIntraBar, boolean includeAllSessions, HistoryOrder.TimeAlignment timeAlignment) 
                throws HistoryException {
        
        if (isHistoryTradeDebug()) {
                StringUtils.logDebug("subscribeTradeBarHistory: " + symbol 
                    + " id=" + reqId 
                    + " unit=" + period
                    + " size=" + number
                    + " start=" + startFileTime
                    + " end=" + endFileTime
                    + " lenght=" + timeSpanMillis
                    + " quotesRequested=" + allowIntraBar
                    + " regularHoursOnly=" + includeAllSessions);
        }
        // Routing: a unit that isSupportedUnit rejects goes to tradeHistoryFeed; a supported unit
        // goes to tradeTickHistoryFeed when the symbol has tick history, otherwise to
        // barHistoryFeed. If the request throws, the loop is not woken.
        if (!HistoryRequest.isSupportedUnit(period)){
            tradeHistoryFeed.requestBarHistory(reqId, symbol, period, number, startFileTime, endFileTime, timeSpanMillis, allowIntraBar, includeAllSessions, timeAlignment);
        } else if (HistoryRequest.hasTickHistory(symbol)) {
            tradeTickHistoryFeed.requestBarHistory(reqId, symbol, period, number, startFileTime, endFileTime, timeSpanMillis, allowIntraBar, includeAllSessions, timeAlignment);
        } else {
            barHistoryFeed.requestBarHistory(reqId, symbol, period, number, startFileTime, endFileTime, timeSpanMillis, allowIntraBar, includeAllSessions, timeAlignment);
        }
        wakeMainThread();
    }
    
    public void cancelTradeBarHistory(int reqId) {
        if (isHistoryTradeDebug()) {
            StringUtils.logDebug("cancelTradeBarHistory: " + reqId);
        }
        // The request id is not tracked here per feed, so the cancel goes to all three history
        // feeds.
        tradeHistoryFeed.cancelHistory(reqId);
        tradeTickHistoryFeed.cancelHistory(reqId);
        barHistoryFeed.cancelHistory(reqId);
        wakeMainThread();
    }
    
    public void requestTradeTickHistory(int reqId, String symbol, int period, long startFileTime, long endFileTime, long timeSpanMillis, boolean allowIntraBar, boolean includeAllSessions, HistoryOrder.TimeAlignment timeAlignment) 
                throws HistoryException {
        
        if (isHistoryTradeDebug()) {
                StringUtils.logDebug("requestTradeTickHistory: " + symbol 
                    + " id=" + reqId
                    + " start=" + startFileTime
                    + " end=" + endFileTime
                    + " lenght=" + timeSpanMillis
                    + " quotesRequested=" + allowIntraBar
                    + " regularHoursOnly=" + includeAllSessions);
        }
        // Tick history requests go to tradeTickHistoryFeed only for symbols that have tick
        // history; all others go to barHistoryFeed.
        if (HistoryRequest.hasTickHistory(symbol)) {
            tradeTickHistoryFeed.requestTickHistory(reqId, symbol, period, startFileTime, endFileTime, timeSpanMillis, allowIntraBar, includeAllSessions, timeAlignment);
        } else {
            barHistoryFeed.requestTickHistory(reqId, symbol, period, startFileTime, endFileTime, timeSpanMillis, allowIntraBar, includeAllSessions, timeAlignment);
        }
        wakeMainThread();
    }
    
    /**
     * Switches logging on the live connector, writing to the resolved logPath, unlike the static
     * setNativeDebugFlag.
     */
    public void setNativeDebug(boolean debug) {
        connector.enableNativeDebug(debug, logPath);
    }
    
    Window getParentWindow() {
        return parentWindow;
    }

    synchronized void setReconnectDialogOpen(boolean open) {
        reconnectDialogOpen = open;
    }

    /**
     * Clears the -12 errors, lets the loop process feeds again and wakes it, so the next pass
     * starts without waiting for the interval.
     */
    public void reconnect() {
        stopFeeds();
        reconnectDialogOpen = false;
        wakeMainThread();
    }

}
