package app.brabeto;

import com.ib.jolt.ref.interest.Currency;

import feature.selector.FeatureManager;
import feature.selector.TradingFeatures;

import jalrotor.PortfolioType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import jclient.AppContext;

import talrenex.Order;

import belvalio.IACheckRiskCacheType;

import jutils.NamedThread;
import jutils.StringUtils;

import optionmodel.OptionModelSupport;

import portfolio.PortfolioListener;

import riskenv.Directory;
import riskenv.RiskNavAdapterIf;
import riskenv.ia.BrabeToIf;

import jalvatra.api.RiskPositionObserverITF;

import ia.jalvatra.RiskData;
import ia.jalvatra.JalvaTraRegistry;

import trader.portfolio.TraderSettings;

import obtator.belvalio.Settings2;
import obtator.jutils.FileUtils;

/**
 * Singleton registry that keeps one RiskHandle per portfolio, owns the Check Risk window and
 * starts the risk feeder. Background work runs either on the single initialization thread or, in
 * queue order, on the single-thread executor.
 */
public class PortfolioRegistry implements PortfolioListener, RiskCheckHost
{
    public static final int MODE_NONE = 0;
    public static final int MODE_ALL = 1;
    public static final int MODE_SELECTED = 2;

    private static final String LOGON_SECTION = "Logon";
    private static final String TRADER_NAME_KEY = "Trader_Name";
    private static final String TRADER_MAP_FILE = "traderMap.txt";

    private static PortfolioRegistry instance;

    private AppContext apiClient;
    private final Map portfoliosByAccount = new HashMap();

    private BrabeToIf brabeTo = null;
    private AlgoTraderKind checkRiskWindow = null;
    private boolean riskFeederStarted = false;
    private ReentrantLock feederLock = new ReentrantLock();

    private int requestCount = 0;
    private boolean initialized;
    private NamedThread initThread = null;

    /* Single threaded executor for background tasks */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Position observer obtained from the RiskNav adapter; registered with the
     * risk feed when the risk feeder starts.
     */
    private RiskPositionObserverITF riskPositionObserver;

    private boolean riskNavListening = false;
    private String traderName;
    private String traderMapPath;
    private ExchangeSymbolMap traderPositions;
    private boolean checkRiskEnabled = false;

    public String getTraderName()
    {
        return traderName;
    }

    public String getTraderMapPath()
    {
        return traderMapPath;
    }

    public ExchangeSymbolMap getTraderPositions()
    {
        return traderPositions;
    }

    public boolean isCheckRiskEnabled()
    {
        return checkRiskEnabled;
    }

    /**
     * The class constructor
     */
    private PortfolioRegistry()
    {
    }

    /**
     * Get the singleton instance; creates and initializes if necessary.
     */
    public static PortfolioRegistry getInstance()
    {

        // The first call creates and initializes the registry. Once shutdown clears the instance,
        // the next call builds a fresh one.
        PortfolioRegistry registry = instance;

        if (registry == null) {

            instance = new PortfolioRegistry();
            instance.initialize();
            registry = instance;
        }
        return registry;
    }

    /**
     * Returns true if the instance has been created, false otherwise.
     */
    public static boolean isInstanceCreated()
    {
        return instance != null;
    }

    public RiskHandle getDefaultPortfolio()
    {
        return getPortfolio(PortfolioManager.getInstance().getIbPortfolio());
    }

    public RiskHandle getAwayPortfolio()
    {

        return getPortfolio(PortfolioType.AWAY.portfolio());
    }

    public RiskHandle getPendingPortfolio()
    {

        return getPortfolio(PortfolioType.PENDING.portfolio());
    }

    public BrabeToIf getBrabeTo()
    {

        BrabeToIf analysis = brabeTo;

        // Created only while the risk cache is active. Otherwise this returns null and checks
        // again on the next call.
        if (analysis == null) {
            if (PortfolioManager.getInstance().getRiskCache().isActive()) {
                analysis = brabeTo = new AttributeRenderer(this);
            }
        }
        return analysis;
    }

    // returns the handle of the portfolio, creating it if necessary
    public RiskHandle getPortfolio(Portfolio portfolio)
    {
        // Keyed by the Portfolio object. A handle made on first request stays until
        // removePortfolio or shutdown.
        RiskHandle handle = (RiskHandle) portfoliosByAccount.get(portfolio);

        if (handle == null) {

            handle = new RiskHandle(portfolio);
            portfoliosByAccount.put(portfolio, handle);
        }
        return handle;
    }

    /** The handle of the defined portfolio, made on first request as getPortfolio does. */
    public RiskHandle getHandle(PortfolioDefinition definition)
    {
        return getPortfolio((Portfolio) definition);
    }

    // forget the handle of the portfolio
    void removePortfolio(Portfolio portfolio)
    {
        portfoliosByAccount.remove(portfolio);
    }

    public void initialize()
    {
        // The initialized flag is set only as the last step, so an exception part way through
        // leaves it false and a later call runs the whole sequence again.
        if (initialized) {
            return;
        }
        StringUtils.log("Initializing BrabeToController");
        traderName = Settings2.readString(LOGON_SECTION, TRADER_NAME_KEY, null);
        // Falls back to the default trader name. If both are null, no trader map is loaded and
        // traderPositions stays null.
        if (traderName == null) {
            traderName = AppContext.getInstance().getDefaultTraderName();
        }
        if (traderName != null) {
            String configDir = AppContext.getInstance().getConfigDirectory();
            // With config directory "/cfg" the map path is "/cfg/traderMap.txt".
            String mapFile = configDir == null ? TRADER_NAME_KEY : configDir + "/" + TRADER_MAP_FILE;
            if (FileUtils.exists(mapFile)) {
                traderPositions = new ExchangeSymbolMap(mapFile, traderName);
                StringUtils.log(traderName + " manages " + traderPositions.getSymbolMap() + " defined in " + mapFile);
                traderMapPath = mapFile;
            } else {
                StringUtils.log(mapFile + " does not exist");
            }
        }

        apiClient = AppContext.getInstance();
        apiClient.getSettings().getRiskSettings().setCacheMode(0);

        // Captured once here. handlePortfolioUpdate forwards orders only while this equals 2.
        requestCount = apiClient.getRequestCount();
        Portfolio globalPortfolio = apiClient.getActivePortfolio();
        // Checked only when assertions are enabled.
        assert globalPortfolio == PortfolioManager.getInstance().getIbPortfolio();

        OptionModelSupport.init();
        apiClient.startFeeds();
        initialized = true;
    }

    public void start()
    {
        startInitThread(null);
    }

    public AlgoTraderKind getCheckRiskWindow()
    {
        AlgoTraderKind w = checkRiskWindow;
        if (w == null) {
            // Only when the window is first created is AUTO_OFF switched to AUTO_ON.
            w = checkRiskWindow = new AlgoTraderKind();
            // may auto cache; (re)turn check risk ON
            if (apiClient.getSettings().getRiskSettings().getCheckRiskCacheType() == IACheckRiskCacheType.AUTO_OFF) {
                apiClient.getSettings().getRiskSettings().setCheckRiskCacheType(IACheckRiskCacheType.AUTO_ON);
            }
        }
        return w;
    }

    public void requestPositions(int[] conIds, int[] accNums, String traderName, boolean traderMapActive,
            Runnable onDone)
    {
        // Goes through startInitThread, so while an initialization thread is set the request is
        // dropped and onDone never runs.
        startInitThread(new AttributeValue(this, conIds, accNums, traderName, traderMapActive, onDone));
    }

    public void requestPositions(int[] conIds, int[] accNums, String traderName, boolean traderMapActive,
            boolean checkRiskEnabled, Runnable onDone)
    {
        startInitThread(new MouseControllerFactory(this, conIds,
                accNums, traderName, traderMapActive, checkRiskEnabled, onDone));
    }

    private void refreshPositions(int[] conIds, int[] accNums, String traderName, boolean traderMapActive,
            boolean checkRiskEnabled, Runnable onDone)
    {
        getRiskWindow().requestPositions(conIds, accNums, traderName, traderMapActive, checkRiskEnabled);
        // onDone is optional and runs on the calling thread after the request is issued.
        if (onDone == null) {
            return;
        }
        onDone.run();
    }

    @Override
    public void onPortfoliosChanged(Collection portfolios)
    {
        if (AppContext.getInstance().getFeatureSelector().isFeatureOn(TradingFeatures.checkRiskFeature)) {
            // Changes are queued only while the check risk feature is on. The single-thread
            // executor runs them in arrival order.
            executor.execute(new PortfolioChangeTask(this, portfolios));
        }
    }

    @Override
    public void onPositionChanged(FxPosition position)
    {
    }

    /**
     * Checks the risk of the given positions: they become the pending portfolio, their contracts
     * are requested with check risk on, and the Check Risk window is shown once that is done.
     */
    public void checkRisk(Collection positions)
    {
        getPendingPortfolio().loadPositions(new java.util.ArrayList(positions));
        int[] conIds = new int[positions.size()];
        int i = 0;
        for (Object position : positions) {
            conIds[i++] = ((FxPosition) position).getConid();
        }
        final AlgoTraderKind window = getCheckRiskWindow();
        requestPositions(conIds, new int[0], getTraderName(), false, true,
                () -> javax.swing.SwingUtilities.invokeLater(() -> window.setVisible(true)));
    }

    public void requestRefresh()
    {
        startInitThread(new RefreshRequestTask(this));
    }

    /**
     * Closes the Check Risk window and cleans up underlying data structures
     */
    public void closeCheckRiskWindow()
    {

        if (checkRiskWindow == null) {
            PortfolioManager.getInstance().clearQuickPnLPortfolio();
            return;
        } else {
            // The window reference is kept here, unlike in shutdown, so getCheckRiskWindow returns
            // the same window again.
            if (checkRiskWindow.isVisible()) {
                checkRiskWindow.dispose();
            }
        }
        // Clear the portfolio whether or not the window was visible
        PortfolioManager.getInstance().clearQuickPnLPortfolio();
    }

    /**
     * Start up the initialization thread.
     */
    private synchronized void startInitThread(Runnable onDone)
    {

        // Synchronized so two callers cannot both start a thread. The daemon flag keeps this
        // thread from holding the JVM open.
        NamedThread it = initThread;
        if (it != null) {
            StringUtils.log("IAFrame initialization is already in progress");
            return;
        }
        StringUtils.log("Start IAFrame initialization");
        initThread = new InitializationTask(this, "IA-Initializer", onDone);
        initThread.setDaemon(true);
        initThread.start();
    }

    public void handlePortfolioUpdate(Order order)
    {
        // Order updates are ignored unless the request count captured in initialize was 2.
        if (requestCount != 2) return;

        try {
            getDefaultPortfolio().handleOrderUpdate(order);
        } catch (Exception e) {
            StringUtils.logError("BrabeToController.handlePortfolioUpdate:", e);
        }
    }

    /**
     * Disposes the risk and Check Risk windows and, if initialized, shuts down
     * all portfolio handles and releases the singleton.
     */
    public void shutdown()
    {
        // Windows are disposed even when the registry was never initialized.
        OrderTicketKind riskWindow = getRiskWindow();
        if (riskWindow != null) {
            riskWindow.dispose();
        }

        if (checkRiskWindow != null) {
            checkRiskWindow.dispose();
            checkRiskWindow = null;
            PortfolioManager.getInstance().clearQuickPnLPortfolio();
        }
        if (!initialized) return;

        // Shut down every portfolio handle, last one first.
        ArrayList keys = new ArrayList(portfoliosByAccount.keySet());
        // Iterates a copy of the keys so map changes during a handle's shutdown do not disturb the
        // loop. The order follows HashMap iteration, not creation order.
        for (int i = keys.size() - 1; i >= 0; --i) {
            ((RiskHandle) portfoliosByAccount.get(keys.get(i))).shutdown();
        }
        portfoliosByAccount.clear();

        // de-ref the client and the singleton
        apiClient = null;
        // Clearing the singleton makes the next getInstance build and initialize a new registry.
        instance = null;
        initialized = false;
    }

    public Collection getAllPortfolios()
    {
        return portfoliosByAccount.values();
    }

    public void setRiskNavListening(boolean isListening)
    {
        updateRiskNavListening(isListening);
    }

    private void updateRiskNavListening(boolean isListening)
    {
        // Nothing to do when the state is unchanged.
        if (riskNavListening == isListening) {
            return;
        }

        // The flag is left as it was when the cache is inactive, so a later call retries.
        if (!PortfolioManager.getInstance().getRiskCache().isActive()) {
            return;
        }
        riskNavListening = isListening;

        // Register or remove the position listener of the RiskNav cache
        PositionListener listener = PortfolioManager.getInstance().getRiskCache().getPositionListener();
        if (isListening) {
            StringUtils.log("Register Position Listener of RiskNav");
            // Registering both adds and subscribes the listener. Unregistering only removes it.
            apiClient.getPositionFeed().getPositionListeners().addListener(listener);
            apiClient.getPositionFeed().getPositionListeners().subscribe(listener);
        } else {
            StringUtils.log("Remove Position Listener of RiskNav");
            apiClient.getPositionFeed().getPositionListeners().removeListener(listener);
        }
    }

    private void startRiskFeeder(Runnable onDone)
    {
        // The lock makes the check of riskFeederStarted and the start sequence atomic, so the
        // feeder starts at most once.
        feederLock.lock();
        try {
            if (!riskFeederStarted) {

                final RiskNavAdapterIf navAdapter = RiskNavLoader.getAdapter();
                if (navAdapter == null) {
                    // RiskPositionObserver cannot be registered unless the risk feeder is started
                    StringUtils.warn("Risk Navigator is missing, risk feeder won't start");
                    // The finally block still unlocks, but onDone is skipped and the flag stays
                    // false, so a later call tries again.
                    return;
                }
                // The adapter must be installed in Directory before the observer is read back from
                // it. The observer is registered before the feed starts.
                Directory.getInstance().setRiskNavAdapter(navAdapter);
                riskPositionObserver = Directory.getInstance().getRiskNavAdapter().getRiskPositionObserver();
                JalvaTraRegistry.getInstance().addRiskPositionObserver(riskPositionObserver);
                JalvaTraRegistry.getInstance().start();
                riskFeederStarted = true;
            }
        } finally {
            feederLock.unlock();
        }
        // Runs outside the lock, and also on calls after the feeder has already started.
        if (onDone == null) {
            return;
        }
        onDone.run();
    }

    /** The risk navigator window the controller shows. */
    public OrderTicketKind getFrame()
    {
        return getRiskWindow();
    }

    /** Drops the analysis, so it is built anew when next used. */
    public void reset()
    {
        brabeTo = null;
    }

    /** Asks for the risk window's positions again. */
    public void reload()
    {
        requestRefresh();
    }

    /** The session of the controller; null until it is initialized. */
    static AppContext findAppContext(PortfolioRegistry controller)
    {
        return controller == null ? null : controller.apiClient;
    }

    public OrderTicketKind getRiskWindow()
    {
        return (OrderTicketKind) apiClient.getWindows().getLayout().getRiskWindow();
    }

    public void refreshCheckRiskState()
    {
        AppContext ap = AppContext.getInstance();
        if (ap == null) {
            return;
        }
        FeatureManager selector = ap.getFeatureSelector();
        if (selector == null) {
            return;
        }
        // Enabled needs the check risk feature on, the app's check risk flag false, and either
        // auto cache on or an existing Check Risk window.
        boolean isCheckRiskEnabled =
                selector.isFeatureOn(TradingFeatures.checkRiskFeature) &&
                        (!AppContext.getInstance().isCheckRiskAllowed());

        boolean isAutoCacheOn = false;
        IACheckRiskCacheType cacheType = ap.getSettings().getRiskSettings().getCheckRiskCacheType();
        // A missing cache type counts as auto off.
        isAutoCacheOn = cacheType == null ? false : cacheType.isAutoOn();

        isCheckRiskEnabled = isCheckRiskEnabled && (isAutoCacheOn || checkRiskWindow != null);
        // A task is scheduled only when the computed state changes. Repeated calls with the same
        // state do nothing.
        if (isCheckRiskEnabled != checkRiskEnabled) {
            checkRiskEnabled = isCheckRiskEnabled;
        } else {
            return;
        }
        applyCheckRiskState(checkRiskEnabled);
    }

    /**
     * Logs the new Check Risk state and schedules the task that enables or
     * disables it.
     */
    private void applyCheckRiskState(boolean isCheckRiskEnabled)
    {
        StringUtils.log("CheckRisk: " + (isCheckRiskEnabled ? "enabled" :
                "disabled"));
        if (isCheckRiskEnabled) {
            executor.execute(new EnableCheckRiskTask(this));
        } else {
            executor.execute(new DisableRiskCheckTask(this));
        }
    }

    private void copyCurrency(Portfolio from, Portfolio to)
    {
        // getPortfolio creates handles for both portfolios if they are absent.
        RiskData fromData = PortfolioRegistry.getInstance().getPortfolio(from).getFeed().getRiskData();
        Currency fromCurrency = fromData.getCurrency();
        if (fromCurrency == null) {
            TraderSettings traderSettings = AppContext.getInstance().getTraderSettings();
            // A source without a currency gets the base currency when multi-currency is on,
            // otherwise Currency.DEFAULT. The value is written back to the source so both
            // portfolios end up with the same currency.
            fromCurrency = traderSettings.isMultiCurrency() ? new Currency(
                    AppContext.getInstance().getTraderSettings().getBaseSettings().getCurrencyName()) :
                    Currency.DEFAULT;
            fromData.setCurrency(fromCurrency);
        }
        PortfolioRegistry.getInstance().getPortfolio(to).getFeed()
                .getRiskData().setCurrency(fromCurrency);
    }

    static void refreshPositions(PortfolioRegistry registry, int[] conIds, int[] accNums, String traderName,
            boolean traderMapActive, boolean checkRiskEnabled, Runnable onDone)
    {
        registry.refreshPositions(conIds, accNums, traderName, traderMapActive, checkRiskEnabled, onDone);
    }

    static void startRiskFeeder(PortfolioRegistry registry, Runnable onDone)
    {
        registry.startRiskFeeder(onDone);
    }

    private boolean multipleAccounts;
    private boolean singleAccount = true;
    private boolean multiCleared;
    private final java.util.List clearedAccounts = new ArrayList();
    private FlagHolder flagHolder;

    /** The session the registry works for. */
    static AppContext getSession(PortfolioRegistry registry)
    {
        return registry.apiClient != null ? registry.apiClient : AppContext.getInstance();
    }

    static void setMultipleAccounts(PortfolioRegistry registry, boolean multiple)
    {
        registry.multipleAccounts = multiple;
    }

    public boolean hasMultipleAccounts()
    {
        return multipleAccounts;
    }

    /** The analysis over all the session's accounts; null unless the session has several. */
    BrabeToIf getMultiAccountAnalysis()
    {
        return getSession(this).isMultiAccount() ? getBrabeTo() : null;
    }

    BrabeToIf getSingleAccountAnalysis()
    {
        return getBrabeTo();
    }

    /** Collects the accounts of the session, whose positions are cleared away, afresh. */
    void prepareClearedAccounts()
    {
        synchronized (clearedAccounts) {
            clearedAccounts.clear();
            for (Object account : getSession(this).getAccountManager().getAccountIds()) {
                clearedAccounts.add(account);
            }
        }
    }

    /** Makes the away portfolio that takes the positions of the cleared accounts. */
    void requestClearedAccounts()
    {
        synchronized (clearedAccounts) {
            StringUtils.log("IA cleared accounts: " + clearedAccounts);
        }
        getAwayPortfolio();
    }

    public java.util.List getClearedAccounts()
    {
        synchronized (clearedAccounts) {
            return new ArrayList(clearedAccounts);
        }
    }

    FlagHolder getFlagHolder()
    {
        return flagHolder;
    }

    static void setFlagHolder(PortfolioRegistry registry, FlagHolder holder)
    {
        registry.flagHolder = holder;
    }

    static void setAccountMode(PortfolioRegistry registry, boolean single, boolean cleared)
    {
        registry.singleAccount = single;
        registry.multiCleared = cleared;
    }

    public boolean isSingleAccount()
    {
        return singleAccount;
    }

    public boolean isMultiCleared()
    {
        return multiCleared;
    }

    /** The initialization thread ended: a later request starts a new one. */
    static void initFinished(PortfolioRegistry registry)
    {
        synchronized (registry) {
            registry.initThread = null;
        }
    }

    /** The Check Risk window while one is made, else null; unlike getCheckRiskWindow it makes none. */
    public RiskCheckWindow currentRiskWindow()
    {
        return checkRiskWindow;
    }

    public void replaceRiskWindow(RiskCheckWindow window)
    {
        checkRiskWindow = (AlgoTraderKind) window;
    }

    /** Same as getInstance. */
    public static PortfolioRegistry instance()
    {
        return getInstance();
    }

    /** Same as isInstanceCreated. */
    public static boolean exists()
    {
        return isInstanceCreated();
    }

    /** Same as getPortfolio: the handle of the portfolio, made if necessary. */
    public RiskHandle handleFor(Portfolio portfolio)
    {
        return getPortfolio(portfolio);
    }

    private boolean suspended;

    /** Stops the registry from counting as active, while the IB portfolio is replaced. */
    public void suspend()
    {
        suspended = true;
    }

    public void resume()
    {
        suspended = false;
    }

    /** Initialized and not suspended. */
    public boolean isActive()
    {
        return initialized && !suspended;
    }

    /**
     * Loads the saved what-if portfolios back, on the caller's thread: every portfolio file in the
     * folder that PortfolioManager.saveEditedPortfolios writes to.
     * @param thread the initialization thread that asked for the load; null when none did
     */
    static void loadPortfolios(final PortfolioRegistry registry, final jutils.NamedThread thread)
    {
        AppContext app = getSession(registry);
        String path = app.environment().usesSubfolder() ? app.dataDirectory() + "rnpfs" : app.dataDirectory();
        java.io.File[] files = new java.io.File(path).listFiles();
        if (files == null) {
            return;
        }
        PortfolioFileFilter filter = new PortfolioFileFilter();
        for (java.io.File file : files) {
            if (!file.isFile() || !filter.accept(file)) {
                continue;
            }
            PortfolioData data = new PortfolioData(file.getPath());
            if (!data.parse()) {
                jutils.StringUtils.logError("Error in parsing" + file.getName());
                continue;
            }
            VirtualPortfolio portfolio = PortfolioManager.getInstance().createPortfolioFromFile(file);
            PortfolioManager.getInstance().loadPortfolio(portfolio, data);
        }
    }

    /** The session the registry works for; the same as getSession. */
    static AppContext getAppContext(PortfolioRegistry registry)
    {
        return getSession(registry);
    }

    /** The window the registry's dialogs are shown over: the session's main frame. */
    public java.awt.Window getParentWindow()
    {
        return AppContext.getMainFrame();
    }
}
