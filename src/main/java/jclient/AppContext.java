/*
 * Holds the state and services of the running client session in one object, which the rest of the
 * code reaches through static accessors. The constructor stores itself in s_instance, so the most
 * recently built AppContext is the one every static getter returns; before any exists those
 * getters return null or false. Most members are fields with plain accessors, or getters that
 * forward to another getter. The parts with behaviour are: the connection hand-off, where
 * setConnected runs queued invokeWhenReady tasks; the ready and main-window listeners; account and
 * position requests over the trading service; security definition lookups; and the stored window
 * settings.
 */
package jclient;

/**
 * The session singleton: the one place through which the client code reaches the main frame,
 * settings, features, accounts, orders and the managers of the running session.
 */
public class AppContext extends ClientContext implements solleza.DataClient {

    /**
     * Public, static and writable by any code; it is a different switch from the per-session debug
     * field that isDebug and setDebug use.
     */
    public static boolean DEBUG = false;

    /**
     * Written only by the constructor and never cleared, so after a second AppContext is built
     * every static accessor answers for the newer one.
     */
    private static AppContext s_instance;

    private MainFrame mainFrame;
    private TradingWindow mainWindow;
    private boolean started;

    public AppContext() {
        // Java runs all field initialisers before this line, so objects built in them and given
        // this would still see getInstance() return the previous session or null.
        s_instance = this;
    }

    /**
     * getInstance, instance, current, getCurrent, getDefault and get are interchangeable; each
     * returns s_instance unchecked, so callers must handle null before a session exists.
     */
    public static AppContext getInstance() {
        return s_instance;
    }

    public static AppContext instance() {
        return s_instance;
    }

    public static AppContext current() {
        return s_instance;
    }

    public static AppContext getCurrent() {
        return s_instance;
    }

    public static AppContext getDefault() {
        return s_instance;
    }

    public static AppContext get() {
        return s_instance;
    }

    /**
     * hasInstance, isInitialized and isCreated all give the same answer: whether any AppContext
     * has been built.
     */
    public static boolean hasInstance() {
        return s_instance != null;
    }

    public static boolean isInitialized() {
        return s_instance != null;
    }

    public static boolean isCreated() {
        return s_instance != null;
    }

    /** True once the session has been created and started. */
    public static boolean isRunning() {
        // A session on which setStarted(false) was called is again not running, even though the
        // instance remains.
        return s_instance != null && s_instance.started;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public static MainFrame getMainFrame() {
        // Returns null, rather than failing, both before any session exists and before
        // setMainFrame or setMainWindow has run.
        return s_instance == null ? null : s_instance.mainFrame;
    }

    public static MainFrame getFrame() {
        return getMainFrame();
    }

    public void setMainFrame(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    public static TradingWindow getMainWindow() {
        return s_instance == null ? null : s_instance.mainWindow;
    }

    /** The same as getMainWindow. */
    public TradingWindow mainWindow() {
        return getMainWindow();
    }

    public void setMainWindow(TradingWindow mainWindow) {
        this.mainWindow = mainWindow;
        // The assignment compiles because a TradingWindow is a MainFrame. After this call
        // getMainFrame and getMainWindow return the same object, while setMainFrame alone leaves
        // mainWindow unchanged.
        this.mainFrame = mainWindow;
    }

    /**
     * windowSettings() returns this object only until a main window exists; after that it returns
     * the window's own settings.
     */
    private final jclient.WindowSettings windowSettings = new jclient.WindowSettings();

    /**
     * Built with the session and never replaced, since there is no setter for it.
     */
    private final jclient.ScaleSettings scaleSettings = new jclient.ScaleSettings();

    /** The user's scale trader settings. */
    public jclient.ScaleSettings getScaleSettings() {
        return scaleSettings;
    }

    /** Run once the help window is initialized: shows the help topic of the id, if any. */
    public Runnable createHelpCallback(final String id) {
        // The help manager is looked up when the Runnable runs, not when it is made, so a manager
        // created after this call is still used. A null id or a missing manager makes the run do
        // nothing.
        return new Runnable() {
            public void run() {
                jhelp.HelpManager help = jhelp.HelpManager.getInstance();
                if (id != null && help != null) {
                    help.showMapId(id);
                }
            }
        };
    }

    /** The settings of the main window, or the session's own before a main window exists. */
    public jclient.WindowSettings windowSettings() {
        // Changes made to the session's own settings before a main window existed are not carried
        // over into the window's settings.
        return mainWindow != null ? mainWindow.getWindowSettings() : windowSettings;
    }

    private boolean connected;
    /**
     * The user settings. getOrderSettings, getDisplaySettings, getToolbarSettings, getProfiles and
     * getStartupSettings call through it without a null check, so they need setSettings to have
     * run first.
     */
    private belvalio.Settings settings;
    /**
     * Used only until an order manager is set; getOrders then returns the manager's working orders
     * instead of this list.
     */
    private final jclient.OrderList orders = new jclient.OrderList();
    private boolean realtimePosition;
    /**
     * Starts as TRADING. getApplicationMode, getModeFilter, getUiFilter and getTradingPolicy all
     * read this one field, and setApplicationMode writes it.
     */
    private jclient.ApplicationMode mode = jclient.ApplicationMode.TRADING;
    /**
     * Like most booleans in this class, a plain flag: false until its setter runs, and setting it
     * notifies no one.
     */
    private boolean aggregationEnabled;
    /**
     * Also the fallback of getDataDirectory, getSettingsDirectory and getTradingPath, and the
     * value getProfileName returns.
     */
    private String settingsDir;
    private boolean persistDisabled;
    private boolean multiAccount;
    private boolean flagDisabled;
    private jfix.AcctUtils acctUtils;
    private String accountCode;
    private boolean overrideMode;
    private boolean supportsCobb;
    private jfa.FAController fAController;
    private boolean privileged;
    private double removalDelay;
    /**
     * setOrderManager also hooks orderRegistry onto the manager it stores.
     */
    private trader.order.OrderManager orderManager;
    /**
     * The ApplicationFactory returned by getServices, getFeatureServices and getTrader.
     * getBlotter, getAdManager, getBulletinManager, getCustomerManager and getDemoManager call
     * through it without a null check.
     */
    private trader.common.factory.ApplicationFactory features;
    private boolean loggedIn;
    /**
     * setCurrentAccount also passes the new value to accounts2.
     */
    private jalrotor.def.AccountSpec currentAccount;
    /**
     * Read by getTradingMode, getSubscriptions, getTradingPermissions, tradingPermissions,
     * getAccountRules and getUserPermissions; it is also the fallback of getFeatureAccess,
     * getAccessRights and getAccountType.
     */
    private jfix.AccessRights permissions;
    private String currentAccountId;
    private boolean brabeToOpen;
    private boolean riskNavigatorOpen;
    private boolean marginViewOpen;
    private boolean corePositionCheckEnabled;
    private trader.tab.TradeWindow tradeWindow;
    /**
     * A FeatureManager written by both setFeatureSelector and setFeatureManager, and read by
     * getFeatureSelector, getFeatureManager and getEventBus.
     */
    private feature.selector.FeatureManager featureSelector;
    private jclient.TabContent currentPage;
    private boolean usesInternalLinks;
    private boolean contractWindowEnabled;
    private boolean restrictedMode;
    /**
     * Null until set; getBuildFlags has the configuration panel built first when it is still null.
     */
    private feature.configure.BuildFlags buildFlags;
    private boolean limitedAccount;
    private boolean showsAccountButton;
    private boolean allowsIbisBAutoAdd;
    private boolean standardClient;
    private boolean restrictedClient;
    private boolean oatsEnabled;
    private boolean greekPortfolioEnabled;
    private boolean blotterEnabled;
    private boolean slbEnabled;
    private boolean optionRestrictions;
    private boolean allowsOptionWrite;
    private java.awt.Font tableFont;
    private jclient.ModelList models = new jclient.ModelList();
    private boolean useShortTickerColumns;
    private boolean columnsMigrationEnabled;
    /**
     * When this is null, getLayouts falls back to the ArLayout of the settings.
     */
    private jcolumn.ArLayout layouts;
    private boolean positionEnabled;
    private boolean assetEnabled;
    private boolean longShortEnabled;
    private boolean fdpEnabled;
    private boolean wapEnabled;
    private boolean extendedTraderColumns;
    private boolean defaultSelectable;
    private boolean advisorEnabled;
    private boolean delayedPlan;
    private jconnection.ServiceConnection connection;
    private jclient.record.RecordController recordController;
    private boolean extendedPeriodsEnabled;
    private boolean showProgress;
    private String diagnosticsDir;
    private boolean clearingEnabled;
    private jclient.OrderStore orderStore = new jclient.OrderStore();
    /**
     * Created by getOrderDefaults on first use when nothing was set.
     */
    private belvalio.OrderDefaultSet orderDefaults;
    private boolean keepTicketAccount;
    /**
     * When null, getTabManager hands out the tab manager of the feature factory.
     */
    private trader.tab.TabManager tabManager;
    private jfix.VolatilityKind volatilityKind;
    private String userName;
    /**
     * Set only through setActiveWindow; getActiveFrame does not read it and asks the focus manager
     * instead.
     */
    private java.awt.Window activeWindow;
    private boolean silent;
    private boolean ready;
    private boolean alwaysOnTop;
    /** The listeners of the configuration nodes' settings, there from the start. */
    private feature.configure.ConfigurationListenerRegistry configurationService = new feature.configure.ConfigurationListenerRegistry();
    private boolean ticketModeAvailable;
    private jclient.TabHost tabHost;
    private java.awt.Font newsFont;
    private boolean helpAvailable;
    private boolean demo;
    private boolean developerMode;
    private java.awt.Font defaultFont;
    private boolean unrestricted;
    private feature.configure.ConfigurationDialog configDialog;
    private boolean specialClearing;
    private String specialClearingName;
    private boolean detailedMode;
    private jalrotor.def.AccountSpec accountSpec;
    private boolean usesDefaultClearing;
    private boolean alternateMode;
    private boolean usesFeatureDefaults;
    private boolean solicitationAccess;
    private boolean debug;
    /**
     * When null, getTradingWindow falls back to mainWindow.
     */
    private jclient.TradingWindow tradingWindow;
    private trader.alert.data.AlertService alertService = new trader.alert.data.AlertService();
    private java.awt.Font baseFont;
    private boolean demoMode;
    private boolean supportsLinks;
    private boolean disconnected;
    private boolean embedded;
    private boolean managedAccount;
    private boolean advancedRouting;
    private boolean apiOnly;
    private boolean apiTrading;
    private boolean optionalSection;
    private boolean supportsGiveUps;
    private boolean clearingAccounts;
    private boolean accountGroups;
    private boolean allocations;
    private boolean advisor;
    private jclient.ViewRegistry viewRegistry = new jclient.ViewRegistry();
    private boolean sessionActive;
    private boolean userNameVisible;
    private boolean faPanelVisible;
    private boolean paperTrading;
    private boolean autoMode;
    private boolean shuttingDown;
    private boolean rtOn;
    private boolean showDeltaNeutral;
    private boolean live;
    private boolean restricted;
    private boolean shortSaleEnabled;
    private java.awt.Font displayFont;
    private boolean canChangeMode;
    private boolean helpEnabled;
    private boolean codeDisplayEnabled;
    private boolean readOnlyMode;
    private boolean batchMode;
    private boolean priceCheckDisabled;
    private boolean hotkeysEnabled;
    private boolean portfolio;
    private boolean positions;
    private jclient.SessionLimits limits = new jclient.SessionLimits();
    private String defaultTraderName;
    private String configDirectory;
    private int requestCount;
    private boolean checkRiskAllowed;
    /**
     * getTraderSettings creates one on first use, but traderSettings() returns the field as it is,
     * so it gives null until getTraderSettings or the setter has run.
     */
    private trader.portfolio.TraderSettings traderSettings;
    private String accountName;
    private String accountNumber;
    private boolean riskActive;
    private jclient.ContractStore contractStore = new jclient.ContractStore();
    private boolean altMode;
    private boolean predefinedWorkspaceOpen;
    private jclient.TradeRecord tradeRecord;
    private boolean mosaicWorkspaceOpen;
    private boolean ssoSupported;
    private String dataDirectory;
    private boolean mainWindowReady;
    private trader.tab.TabModel tabModel;
    private boolean newOrderEnabled;
    private boolean marketEnabled;
    private boolean chartAvailable;
    private boolean quoteEnabled;
    private boolean portfolioEnabled;
    private boolean orderEnabled;
    private boolean subAccountMode;
    private boolean accountRequired;
    private trader.common.factory.WindowFactories windowFactories;
    private String workspacePath;
    private boolean hideCompanyName;
    private String accountId;
    private String defaultAccountId;
    private boolean headless;
    private String alarmsFileName;
    private String clearingRulesFileName;
    private String secTypeSorterFileName;
    private boolean ledger;
    private boolean ibEnabled;
    private String comboValues;
    private java.util.Vector featureTypes;
    private boolean saveOnDisconnect;
    private boolean messages;
    private String message;
    private boolean tradingEnabled;
    private boolean tradingAllowed;
    private boolean readOnly;
    private boolean accountReady;
    private boolean suppressed;
    private String cutoffVersion;
    private String cutoffInfo;
    private boolean useCustomCutoffMessage;
    /**
     * Starts as a MainInputPanel.
     */
    private trader.tab.BaseInputPanel inputPanel = new jclient.MainInputPanel();
    private boolean counterParty;
    private boolean broker;
    private boolean dealer;
    private boolean autoCrossEnabled;
    private String layoutDirectory;
    private boolean rfqEnabled;
    private boolean ibsxEnabled;
    private boolean mibsxEnabled;
    private boolean rfqMessageEnabled;
    private boolean accountPanelEnabled;
    private boolean sellAsShortAllowed;
    private boolean advisorAccount;
    private boolean allocationPanelExpandable;
    private boolean accountSelectionEnabled;
    private boolean safety;
    private elrelin.RegistrationDelegate registrationDelegate;
    private boolean cboeDnEnabled;
    private obtator.jutils.IDiagnostics diagnostics;
    private boolean bondsPermission;
    private boolean bondPositions;
    private boolean adServerMode;
    private boolean allowsCustomDelays;
    private boolean extraToolbarButton;
    /**
     * A separate field from acctUtils although it has the same type; each has its own getter and
     * setter.
     */
    private jfix.AcctUtils accountGroup;
    private boolean gateway;
    private talrenex.ExecutionState executionState;
    private boolean showLocalSymbol;
    private boolean allocationsEnabled;
    private boolean modelsEnabled;
    private boolean positionsFilterEnabled;
    private boolean allowsViewSelection;
    private boolean supportsAccountViews;
    private boolean accountModels;
    private boolean showsAccountChooser;
    private boolean commissionEditable;
    private boolean delayEnabled;
    private boolean subscribed;
    private boolean allocationAccount;
    private boolean clearingPermission;
    private boolean showsAccountField;
    private boolean usesReconnectDelay;
    private boolean ccpConnection;
    private boolean ccpMode;
    private jfix.AccessRights featureAccess;
    private String lastTemplate;
    private String settingsDirectory;
    private boolean mainWindowVisible;
    private String fallbackAccount;
    private jfix.AccessRights accessRights;
    private jclient.OrderTicket orderTicket;
    private boolean exemptMode;
    private boolean showAllColumns;
    /**
     * clear() empties it, and getWindowSettings and getWindowConfigurations return it as well.
     */
    private belvalio.WindowsSettings windowsSettings;
    private boolean netPriceEnabled;
    private boolean showsExtendedTips;
    private boolean accountSelected;
    private boolean liteMode;
    private boolean blinkEnabled;
    private boolean messageWindowOpen;
    private boolean compactMode;
    private boolean fundsSupported;

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        // The change is tested before the assignment, so only a real change refreshes and fires;
        // calling setConnected(true) twice notifies once.
        boolean changed = this.connected != connected;
        this.connected = connected;
        if (changed) {
            // Views are refreshed before connection listeners are told, so a listener that reads a
            // view sees it already refreshed.
            connectionListeners.refreshAll();
            connectionListeners.fireConnectionChanged(connected);
        }
        // the history queries go over the session (no farm connection is made), so the farm is up while the session is connected
        getServiceManager().setAvailable(jconnection.service.ServiceType.HISTORICAL_DATA, connected);
        // Queued tasks are drained on every call with true, whether or not the state changed; a
        // call with false leaves them queued.
        if (connected) {
            // The copy-on-write iterator walks the array as it was when the loop began, so
            // removing inside the loop is allowed. Each task leaves the queue before it is
            // scheduled and so runs once.
            for (Runnable task : whenReady) {
                whenReady.remove(task);
                // Tasks are run later on the event thread, after events already queued, not on the
                // thread that reported the connection.
                javax.swing.SwingUtilities.invokeLater(task);
            }
        }
    }

    /**
     * Copy-on-write, so tasks can be added from any thread while setConnected walks the list.
     */
    private final java.util.List<Runnable> whenReady = new java.util.concurrent.CopyOnWriteArrayList<Runnable>();

    /** Runs the task on the event thread once the session is connected: now, when it is. */
    public void invokeWhenReady(Runnable task) {
        // When already connected, the task is scheduled at once and never queued; after
        // setConnected(true), a new task runs in a later event cycle.
        if (isConnected()) {
            javax.swing.SwingUtilities.invokeLater(task);
        } else {
            whenReady.add(task);
        }
    }

    /** A chart image was saved: it is listed with the recent files. */
    public void onImageSaved(String fileName) {
        // The saved image is added to the front of recentFiles, or moved there if already listed.
        addRecentFile(fileName);
    }

    /**
     * One ConnectionListeners object for the session, returned alike by getConnectionMonitor,
     * listeners and connectionMonitor.
     */
    private final jclient.ConnectionListeners connectionListeners = new jclient.ConnectionListeners();

    /** Where listeners of the session's connection register. */
    public jclient.ConnectionListeners getConnectionMonitor() {
        return connectionListeners;
    }

    /** The session's order center: its live and completed orders. */
    public trader.order.OrderManager getOrderCenter() {
        return getOrderManager();
    }

    /** The views refreshed when the connection comes or goes. */
    public jclient.ConnectionListeners listeners() {
        return connectionListeners;
    }

    public static belvalio.Settings getSettings() {
        // Static; returns null instead of failing when no session exists. The instance getters
        // getUserSettings, getSettingsContainer, getConfiguration and getMainPanel all return this
        // value.
        return s_instance == null ? null : s_instance.settings;
    }

    public void setSettings(belvalio.Settings settings) {
        this.settings = settings;
    }

    public trader.common.factory.ApplicationFactory getServices() {
        // The same ApplicationFactory as getFeatures, getFeatureServices and getTrader; null until
        // setFeatures has run.
        return getFeatures();
    }

    private final jclient.RowRefresher rowRefresher = new jclient.RowRefresher();

    /** Refreshes the rows whose values changed outside their table. */
    public jclient.RowRefresher getRowRefresher() {
        return rowRefresher;
    }

    /** The blotter of the session's orders. */
    public feature.blotter.BlotterManager getBlotter() {
        // Calls through getFeatures without a null check, so it needs setFeatures to have run
        // first.
        return getFeatures().getBlotter();
    }

    /** The feature services (the same factory as getServices). */
    public trader.common.factory.ApplicationFactory getFeatureServices() {
        return getFeatures();
    }

    /** The ad service's manager, which the services hold. */
    public feature.ad.AdManager getAdManager() {
        // Goes through getServices, which is getFeatures, with no null check; before setFeatures
        // this throws.
        return getServices().getAds();
    }

    /** The session's live orders: the order manager's working orders, once there is one. */
    public jclient.OrderList getOrders() {
        // Before setOrderManager this returns the session's own OrderList, afterwards the
        // manager's working orders; a caller that kept the earlier list does not see the switch.
        return orderManager != null ? orderManager.getWorkingOrders() : orders;
    }

    private final trader.common.order.OrderHandler orderHandler = new trader.common.order.OrderHandler();

    /** Knows the orders selected in the activity section. */
    public trader.common.order.OrderHandler getOrderHandler() {
        return orderHandler;
    }

    public boolean isRealtimePosition() {
        return realtimePosition;
    }

    public void setRealtimePosition(boolean realtimePosition) {
        this.realtimePosition = realtimePosition;
    }

    public jclient.ApplicationMode getMode() {
        return mode;
    }

    public void setMode(jclient.ApplicationMode mode) {
        this.mode = mode;
    }

    public static boolean isAggregationEnabled() {
        // Static; returns false instead of failing when no session exists. usesReconnectDelay,
        // isCcpMode, isLiteMode and isFundsSupported follow the same pattern.
        return s_instance == null ? false : s_instance.aggregationEnabled;
    }

    public void setAggregationEnabled(boolean aggregationEnabled) {
        this.aggregationEnabled = aggregationEnabled;
    }

    private final talrenex.SpecResolver specResolver = new talrenex.SpecResolver();

    private final talrenex.CashBalances cashBalances = new talrenex.CashBalances();

    /** The cash balances of the session's accounts. */
    public talrenex.CashBalances balances() {
        return cashBalances;
    }

    /** Finds the position entries of accounts in contracts, for the account groups. */
    public talrenex.SpecResolver getSpecResolver() {
        return specResolver;
    }

    public String getSettingsDir() {
        return settingsDir;
    }

    public void setSettingsDir(String settingsDir) {
        this.settingsDir = settingsDir;
    }

    public boolean isPersistDisabled() {
        return persistDisabled;
    }

    public void setPersistDisabled(boolean persistDisabled) {
        this.persistDisabled = persistDisabled;
    }

    public boolean isMultiAccount() {
        return multiAccount;
    }

    private boolean multiClearedAccounts;

    /** Whether the session's accounts are cleared by more than one clearing firm. */
    public boolean hasMultiClearedAccounts() {
        return multiClearedAccounts;
    }

    public void setMultiClearedAccounts(boolean multiClearedAccounts) {
        this.multiClearedAccounts = multiClearedAccounts;
    }

    public void setMultiAccount(boolean multiAccount) {
        this.multiAccount = multiAccount;
    }

    public boolean isFlagDisabled() {
        return flagDisabled;
    }

    public void setFlagDisabled(boolean flagDisabled) {
        this.flagDisabled = flagDisabled;
    }

    public jfix.AcctUtils getAcctUtils() {
        return acctUtils;
    }

    public void setAcctUtils(jfix.AcctUtils acctUtils) {
        this.acctUtils = acctUtils;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public boolean isOverrideMode() {
        return overrideMode;
    }

    public void setOverrideMode(boolean overrideMode) {
        this.overrideMode = overrideMode;
    }

    public boolean supportsCobb() {
        return supportsCobb;
    }

    public void setSupportsCobb(boolean supportsCobb) {
        this.supportsCobb = supportsCobb;
    }

    public jfa.FAController getFAController() {
        return fAController;
    }

    public void setFAController(jfa.FAController fAController) {
        this.fAController = fAController;
    }

    public boolean isPrivileged() {
        return privileged;
    }

    public void setPrivileged(boolean privileged) {
        this.privileged = privileged;
    }

    public double getRemovalDelay() {
        return removalDelay;
    }

    public void setRemovalDelay(double removalDelay) {
        this.removalDelay = removalDelay;
    }

    public trader.order.OrderManager getOrderManager() {
        return orderManager;
    }

    public void setOrderManager(trader.order.OrderManager orderManager) {
        // The field is set even to null, but only a non-null manager gets the registry hooked.
        this.orderManager = orderManager;
        // the session's order registry hears the manager's orders and tells its own listeners
        if (orderManager != null) {
            // Hooks the registry held at this moment; a later setOrderRegistry does not move the
            // hook to the new registry.
            orderManager.addListener(orderRegistry);
        }
    }

    public trader.common.factory.ApplicationFactory getFeatures() {
        return features;
    }

    public void setFeatures(trader.common.factory.ApplicationFactory features) {
        this.features = features;
    }

    private final jclient.TriggerQueue triggerQueue = new jclient.TriggerQueue();

    /** Sets off the session's blinking buttons and other triggerables. */
    public jclient.TriggerQueue getTriggerQueue() {
        return triggerQueue;
    }

    /** The bulletins the server sent, kept by the bulletin feature. */
    public feature.bulletin.BulletinManager getBulletinManager() {
        // Dereferences getFeatures directly, so it needs setFeatures first.
        return getFeatures().getBulletin();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public static jalrotor.def.AccountSpec getCurrentAccount() {
        // Static; returns null instead of failing when no session exists. getAccountContext,
        // getSelectedAccount and isMainAccount read the current account through here.
        return s_instance == null ? null : s_instance.currentAccount;
    }

    public void setCurrentAccount(jalrotor.def.AccountSpec currentAccount) {
        this.currentAccount = currentAccount;
        // accounts2 is told after the field is written, so a listener that calls getCurrentAccount
        // sees the new account; a null account is passed on as well.
        if (accounts2 != null) {
            accounts2.accountChanged(currentAccount);
        }
    }

    public jfix.AccessRights getPermissions() {
        return permissions;
    }

    public void setPermissions(jfix.AccessRights permissions) {
        this.permissions = permissions;
    }

    public String getCurrentAccountId() {
        // Also written by selectAccount and switchAccount. It is separate from currentAccount, and
        // setting one leaves the other unchanged.
        return currentAccountId;
    }

    public void setCurrentAccountId(String currentAccountId) {
        this.currentAccountId = currentAccountId;
    }

    public boolean isBrabeToOpen() {
        return brabeToOpen;
    }

    public void setBrabeToOpen(boolean brabeToOpen) {
        this.brabeToOpen = brabeToOpen;
    }

    public boolean isRiskNavigatorOpen() {
        return riskNavigatorOpen;
    }

    public void setRiskNavigatorOpen(boolean riskNavigatorOpen) {
        this.riskNavigatorOpen = riskNavigatorOpen;
    }

    public boolean isMarginViewOpen() {
        return marginViewOpen;
    }

    public void setMarginViewOpen(boolean marginViewOpen) {
        this.marginViewOpen = marginViewOpen;
    }

    public belvalio.Settings getUserSettings() {
        return getSettings();
    }

    /** The settings that hold the per-feature settings (the session settings). */
    public belvalio.Settings getSettingsContainer() {
        return getSettings();
    }

    public boolean isCorePositionCheckEnabled() {
        return corePositionCheckEnabled;
    }

    public void setCorePositionCheckEnabled(boolean corePositionCheckEnabled) {
        this.corePositionCheckEnabled = corePositionCheckEnabled;
    }

    public trader.tab.TradeWindow getTradeWindow() {
        return tradeWindow;
    }

    public void setTradeWindow(trader.tab.TradeWindow tradeWindow) {
        this.tradeWindow = tradeWindow;
    }

    public feature.selector.FeatureManager getFeatureSelector() {
        return featureSelector;
    }

    public void setFeatureSelector(feature.selector.FeatureManager featureSelector) {
        this.featureSelector = featureSelector;
    }

    public jclient.TabContent getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(jclient.TabContent currentPage) {
        this.currentPage = currentPage;
    }

    public boolean usesInternalLinks() {
        return usesInternalLinks;
    }

    public void setUsesInternalLinks(boolean usesInternalLinks) {
        this.usesInternalLinks = usesInternalLinks;
    }

    public boolean isContractWindowEnabled() {
        return contractWindowEnabled;
    }

    public void setContractWindowEnabled(boolean contractWindowEnabled) {
        this.contractWindowEnabled = contractWindowEnabled;
    }

    public belvalio.Settings getConfiguration() {
        return getSettings();
    }

    /** The customer panel's manager, kept with the session's windows. */
    public feature.customerpanel.CustomerPanelManager getCustomerManager() {
        // getFeatures is dereferenced without a check, so this throws before setFeatures.
        return getFeatures().getCustomerPanel();
    }

    /** What the session may do in trading: its access rights. */
    public jfix.AccessRights getTradingMode() {
        return getPermissions();
    }

    /** The features the session is subscribed to: its access rights, by feature name. */
    public jfix.AccessRights getSubscriptions() {
        return getPermissions();
    }

    private final jclient.LinkGroups linkGroups = new jclient.LinkGroups();

    /** The window link groups of the session. */
    public jclient.LinkGroups getLinkGroups() {
        return linkGroups;
    }

    private final jclient.ClosePolicies closePolicies = new jclient.ClosePolicies();

    /** How the session's pages close. */
    public jclient.ClosePolicies getClosePolicies() {
        return closePolicies;
    }

    /** The customer panel services: the manager that makes the tabs' customer panels. */
    public feature.customerpanel.CustomerPanelManager getCustomerServices() {
        return getCustomerManager();
    }

    private final pelbetec.selection.SelectionHub selectionHub = new pelbetec.selection.SelectionHub();

    /** The selection of the session, as the tables share it: the selection hub. */
    public pelbetec.selection.SelectionHub selectionManager() {
        return getSelectionHub();
    }

    public pelbetec.selection.SelectionHub getSelectionHub() {
        return selectionHub;
    }

    /** The order entry settings of the user's settings. */
    public belvalio.OrderSettings getOrderSettings() {
        // Dereferences getSettings() directly, so it throws before setSettings;
        // getDisplaySettings, getToolbarSettings, getProfiles and getStartupSettings do the same.
        return getSettings().getOrderSettings();
    }

    /** The mode messages and other UI elements are filtered by: the application mode. */
    public jclient.ApplicationMode getModeFilter() {
        return getApplicationMode();
    }

    /**
     * A cached pool: a thread is created when no idle one is free, and idle threads end after
     * about a minute, so background work never waits for a free thread.
     */
    private final java.util.concurrent.ExecutorService executor =
            java.util.concurrent.Executors.newCachedThreadPool(new java.util.concurrent.ThreadFactory() {
                public Thread newThread(Runnable r) {
                    // All threads share the name AppExecutor, and as daemon threads they do not
                    // keep the JVM running at exit.
                    Thread t = new Thread(r, "AppExecutor");
                    t.setDaemon(true);
                    return t;
                }
            });

    /** Runs the application's background work off the event thread. */
    public java.util.concurrent.ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Concurrent, so clients can be added and removed from different threads without a lock; the
     * map itself is handed out.
     */
    private final java.util.Map<String, solleza.IHmdsDataClient> hmdsClients =
            new java.util.concurrent.ConcurrentHashMap<String, solleza.IHmdsDataClient>();

    /** The clients of the history data service that wait for its data, by client id. */
    public java.util.Map<String, solleza.IHmdsDataClient> getHmdsClients() {
        return hmdsClients;
    }

    private final talrenex.history.HistoryManager historyManager = new talrenex.history.HistoryManager();

    /** The order history of the session. */
    public talrenex.history.HistoryManager getHistoryManager() {
        return historyManager;
    }

    /** The mode settings panels are filtered by: the application mode. */
    public jclient.ApplicationMode getUiFilter() {
        return getApplicationMode();
    }

    /** The mode that tells what the session may trade: the application mode. */
    public jclient.ApplicationMode getTradingPolicy() {
        return getApplicationMode();
    }

    private boolean optionAccount;
    private boolean noClearing;

    /** Whether the user trades options in an account of their own. */
    public boolean hasOptionAccount() {
        return optionAccount;
    }

    public void setOptionAccount(boolean optionAccount) {
        this.optionAccount = optionAccount;
    }

    /** Whether the session's orders are entered without clearing instructions of their own. */
    public boolean isNoClearing() {
        return noClearing;
    }

    public void setNoClearing(boolean noClearing) {
        this.noClearing = noClearing;
    }

    public boolean isRestrictedMode() {
        return restrictedMode;
    }

    private final jclient.Restrictions restrictions = new jclient.Restrictions();

    private final jclient.SizeRules sizeRules = new jclient.SizeRules();

    /** The size increments the user set for contracts. */
    public jclient.SizeRules getSizeRules() {
        return sizeRules;
    }

    /** The users held back in restricted mode. */
    public jclient.Restrictions getRestrictions() {
        return restrictions;
    }

    /** The user logged in to the session. */
    public String getCurrentUser() {
        // Returns userName, which setUserName sets; it is a different field from loginName.
        return getUserName();
    }

    /** How the program looks: the display part of the settings. */
    /** The same as getDisplaySettings. */
    public belvalio.DisplaySettings displaySettings() {
        return getDisplaySettings();
    }

    public belvalio.DisplaySettings getDisplaySettings() {
        return getSettings().getDisplaySettings();
    }

    private final jclient.SymbolExclusions symbolExclusions = new jclient.SymbolExclusions();

    public jclient.SymbolExclusions getSymbolExclusions() {
        return symbolExclusions;
    }

    /** The frame of the window that is active now; the main frame when none of ours is. */
    public static javax.swing.JFrame getActiveFrame() {
        // Starts at the window the focus manager reports as active, which is null while another
        // program has the focus.
        java.awt.Window window = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        // Climbs the owner chain past dialogs and other windows to the first JFrame; a dialog
        // owned by a JFrame resolves to that frame.
        while (window != null && !(window instanceof javax.swing.JFrame)) {
            window = window.getOwner();
        }
        // With no JFrame in the chain this falls back to getMainFrame, which is itself null before
        // a main frame is set.
        return window != null ? (javax.swing.JFrame) window : getMainFrame();
    }

    public void setRestrictedMode(boolean restrictedMode) {
        this.restrictedMode = restrictedMode;
    }

    /** The configuration tree, built with the configuration panel the first time it is asked for. */
    public feature.configure.BuildFlags getBuildFlags() {
        // The configuration panel is built only when no flags are set. The field is read again
        // afterwards, so the result is non-null only if that build or an earlier setBuildFlags
        // stored a value.
        if (buildFlags == null) {
            getConfigurationSupport().getPanel();
        }
        return buildFlags;
    }

    public void setBuildFlags(feature.configure.BuildFlags buildFlags) {
        this.buildFlags = buildFlags;
    }

    public boolean isLimitedAccount() {
        return limitedAccount;
    }

    public void setLimitedAccount(boolean limitedAccount) {
        this.limitedAccount = limitedAccount;
    }

    public boolean showsAccountButton() {
        return showsAccountButton;
    }

    public void setShowsAccountButton(boolean showsAccountButton) {
        this.showsAccountButton = showsAccountButton;
    }

    public boolean allowsIbisBAutoAdd() {
        return allowsIbisBAutoAdd;
    }

    public void setAllowsIbisBAutoAdd(boolean allowsIbisBAutoAdd) {
        this.allowsIbisBAutoAdd = allowsIbisBAutoAdd;
    }

    public boolean isStandardClient() {
        return standardClient;
    }

    public void setStandardClient(boolean standardClient) {
        this.standardClient = standardClient;
    }

    public boolean isRestrictedClient() {
        return restrictedClient;
    }

    public void setRestrictedClient(boolean restrictedClient) {
        this.restrictedClient = restrictedClient;
    }

    public boolean isOatsEnabled() {
        return oatsEnabled;
    }

    public void setOatsEnabled(boolean oatsEnabled) {
        this.oatsEnabled = oatsEnabled;
    }

    public boolean isGreekPortfolioEnabled() {
        return greekPortfolioEnabled;
    }

    public void setGreekPortfolioEnabled(boolean greekPortfolioEnabled) {
        this.greekPortfolioEnabled = greekPortfolioEnabled;
    }

    public boolean isBlotterEnabled() {
        return blotterEnabled;
    }

    public void setBlotterEnabled(boolean blotterEnabled) {
        this.blotterEnabled = blotterEnabled;
    }

    public boolean isSlbEnabled() {
        return slbEnabled;
    }

    public void setSlbEnabled(boolean slbEnabled) {
        this.slbEnabled = slbEnabled;
    }

    public boolean hasOptionRestrictions() {
        return optionRestrictions;
    }

    public void setOptionRestrictions(boolean optionRestrictions) {
        this.optionRestrictions = optionRestrictions;
    }

    public boolean allowsOptionWrite() {
        return allowsOptionWrite;
    }

    public void setAllowsOptionWrite(boolean allowsOptionWrite) {
        this.allowsOptionWrite = allowsOptionWrite;
    }

    public java.awt.Font getTableFont() {
        return tableFont;
    }

    public void setTableFont(java.awt.Font tableFont) {
        this.tableFont = tableFont;
    }

    public jclient.ModelList getModels() {
        return models;
    }

    public void setModels(jclient.ModelList models) {
        this.models = models;
    }

    public boolean useShortTickerColumns() {
        return useShortTickerColumns;
    }

    public void setUseShortTickerColumns(boolean useShortTickerColumns) {
        this.useShortTickerColumns = useShortTickerColumns;
    }

    public boolean isColumnsMigrationEnabled() {
        return columnsMigrationEnabled;
    }

    public void setColumnsMigrationEnabled(boolean columnsMigrationEnabled) {
        this.columnsMigrationEnabled = columnsMigrationEnabled;
    }

    /** The session's page layouts: the user settings' list unless one was set. */
    public jcolumn.ArLayout getLayouts() {
        // The field wins when it is set. With no field and no settings the result is null;
        // otherwise it is the settings' ArLayout, read again on each call.
        return layouts != null || settings == null ? layouts : settings.getArLayout();
    }

    public void setLayouts(jcolumn.ArLayout layouts) {
        this.layouts = layouts;
    }

    public boolean isPositionEnabled() {
        return positionEnabled;
    }

    public void setPositionEnabled(boolean positionEnabled) {
        this.positionEnabled = positionEnabled;
    }

    public boolean isAssetEnabled() {
        return assetEnabled;
    }

    public void setAssetEnabled(boolean assetEnabled) {
        this.assetEnabled = assetEnabled;
    }

    public boolean isLongShortEnabled() {
        return longShortEnabled;
    }

    public void setLongShortEnabled(boolean longShortEnabled) {
        this.longShortEnabled = longShortEnabled;
    }

    public boolean isFdpEnabled() {
        return fdpEnabled;
    }

    public void setFdpEnabled(boolean fdpEnabled) {
        this.fdpEnabled = fdpEnabled;
    }

    public boolean isWapEnabled() {
        return wapEnabled;
    }

    public void setWapEnabled(boolean wapEnabled) {
        this.wapEnabled = wapEnabled;
    }

    public boolean hasExtendedTraderColumns() {
        return extendedTraderColumns;
    }

    public void setExtendedTraderColumns(boolean extendedTraderColumns) {
        this.extendedTraderColumns = extendedTraderColumns;
    }

    public boolean isDefaultSelectable() {
        return defaultSelectable;
    }

    public void setDefaultSelectable(boolean defaultSelectable) {
        this.defaultSelectable = defaultSelectable;
    }

    public boolean isAdvisorEnabled() {
        return advisorEnabled;
    }

    public void setAdvisorEnabled(boolean advisorEnabled) {
        this.advisorEnabled = advisorEnabled;
    }

    public boolean isDelayedPlan() {
        return delayedPlan;
    }

    public void setDelayedPlan(boolean delayedPlan) {
        this.delayedPlan = delayedPlan;
    }

    public jconnection.ServiceConnection getConnection() {
        return connection;
    }

    public void setConnection(jconnection.ServiceConnection connection) {
        this.connection = connection;
    }

    public jclient.record.RecordController getRecordController() {
        return recordController;
    }

    public void setRecordController(jclient.record.RecordController recordController) {
        this.recordController = recordController;
    }

    /** The owner of dialogs opened without another owner: the main frame. */
    public javax.swing.JFrame getDefaultOwner() {
        // Returns the field directly, unlike the static getMainFrame; both give the same value
        // once a session exists.
        return mainFrame;
    }

    public boolean isExtendedPeriodsEnabled() {
        return extendedPeriodsEnabled;
    }

    public void setExtendedPeriodsEnabled(boolean extendedPeriodsEnabled) {
        this.extendedPeriodsEnabled = extendedPeriodsEnabled;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    private boolean saveResponses;

    /** Whether answers of the data services are saved to files, for a developer to read. */
    public boolean saveResponses() {
        return saveResponses;
    }

    public void setSaveResponses(boolean saveResponses) {
        this.saveResponses = saveResponses;
    }

    /** The folders files of the session are written to. */
    public jclient.SessionFolders getFolders() {
        // Builds a new SessionFolders around this session on every call.
        return new jclient.SessionFolders(this);
    }

    /** The profile's settings directory; its last part names the profile. */
    public String getProfileName() {
        return getSettingsDir();
    }

    /**
     * The values the session was started with under the name (a system property, several values
     * separated by the path separator); none when it was not given.
     */
    public String[] getValues(String name) {
        // Reads the JVM system property on each call, so a property set after start-up is seen.
        String value = System.getProperty(name);
        // A missing or blank property gives an empty array, never null.
        if (value == null || value.trim().isEmpty()) {
            return new String[0];
        }
        // Split on the platform path separator, quoted so it is taken literally. Only the whole
        // value is trimmed, not each part: "a:b : c" on a platform using ':' gives "a", "b " and "
        // c".
        return value.trim().split(java.util.regex.Pattern.quote(java.io.File.pathSeparator));
    }

    public String getDiagnosticsDir() {
        return diagnosticsDir;
    }

    public void setDiagnosticsDir(String diagnosticsDir) {
        this.diagnosticsDir = diagnosticsDir;
    }

    public boolean isClearingEnabled() {
        return clearingEnabled;
    }

    public void setClearingEnabled(boolean clearingEnabled) {
        this.clearingEnabled = clearingEnabled;
    }

    /** The session's default account, as its account settings hold it. */
    public String getDefaultAccount() {
        // Needs accountSettings, which starts as a new SessionAccountSettings and is null only
        // after setAccountSettings(null); getAccountSpec relies on this too.
        return getAccountSettings().getDefaultAccount();
    }

    public void setDefaultAccount(String defaultAccount) {
        getAccountSettings().setDefaultAccount(defaultAccount);
    }

    public jclient.OrderStore getOrderStore() {
        return orderStore;
    }

    public void setOrderStore(jclient.OrderStore orderStore) {
        this.orderStore = orderStore;
    }

    public belvalio.OrderDefaultSet getOrderDefaults() {
        // Created on the first call when nothing was set, then kept; getOrderDefaultSet returns
        // the same object.
        if (orderDefaults == null) {
            orderDefaults = new belvalio.OrderDefaultSet();
        }
        return orderDefaults;
    }

    public void setOrderDefaults(belvalio.OrderDefaultSet orderDefaults) {
        this.orderDefaults = orderDefaults;
    }

    public boolean isKeepTicketAccount() {
        return keepTicketAccount;
    }

    public void setKeepTicketAccount(boolean keepTicketAccount) {
        this.keepTicketAccount = keepTicketAccount;
    }

    public trader.tab.TabManager getTabManager() {
        // the session's tab manager is the one the feature factory creates, unless one was set
        return tabManager != null || features == null ? tabManager : features.getTabs();
    }

    public void setTabManager(trader.tab.TabManager tabManager) {
        this.tabManager = tabManager;
    }

    public jfix.VolatilityKind getVolatilityKind() {
        return volatilityKind;
    }

    public void setVolatilityKind(jfix.VolatilityKind volatilityKind) {
        this.volatilityKind = volatilityKind;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public static java.awt.Window getActiveWindow() {
        return s_instance == null ? null : s_instance.activeWindow;
    }

    public void setActiveWindow(java.awt.Window activeWindow) {
        this.activeWindow = activeWindow;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        // The flag is set before the tasks run, so a task that calls isReady sees true.
        this.ready = ready;
        // setReady(false) only clears the flag; queued tasks wait for the next call with true.
        if (ready) {
            java.util.List<Runnable> waiting;
            // The copy and the clear happen under the list's own lock, the same one its
            // synchronized methods use. Tasks then run outside that lock, so a task that adds to
            // the list neither blocks nor runs in this pass.
            synchronized (readyListeners) {
                waiting = new java.util.ArrayList<Runnable>(readyListeners);
                readyListeners.clear();
            }
            for (Runnable r : waiting) {
                // Tasks run on the thread that called setReady, in the order they were added. The
                // list is already cleared, so if one throws, the tasks after it in this batch do
                // not run.
                r.run();
            }
        }
    }

    /**
     * Callers add directly to the list getReadyListeners returns. A task added while ready is
     * already true waits until setReady(true) is called again.
     */
    private final java.util.List<Runnable> readyListeners = java.util.Collections.synchronizedList(new java.util.ArrayList<Runnable>());

    /** Tasks run once, when the session becomes ready. */
    public java.util.List<Runnable> getReadyListeners() {
        return readyListeners;
    }

    private final trader.common.data.QuoteFetcher quoteFetcher = new trader.common.data.QuoteFetcher();

    public trader.common.data.QuoteFetcher getQuoteFetcher() {
        return quoteFetcher;
    }

    public boolean isAlwaysOnTop() {
        return alwaysOnTop;
    }

    public void setAlwaysOnTop(boolean alwaysOnTop) {
        this.alwaysOnTop = alwaysOnTop;
    }

    public feature.configure.ConfigurationListenerRegistry getConfigurationService() {
        return configurationService;
    }

    public void setConfigurationService(feature.configure.ConfigurationListenerRegistry configurationService) {
        this.configurationService = configurationService;
    }

    public boolean isTicketModeAvailable() {
        return ticketModeAvailable;
    }

    public void setTicketModeAvailable(boolean ticketModeAvailable) {
        this.ticketModeAvailable = ticketModeAvailable;
    }

    public jclient.TabHost getTabHost() {
        return tabHost;
    }

    public void setTabHost(jclient.TabHost tabHost) {
        this.tabHost = tabHost;
    }

    public java.awt.Font getNewsFont() {
        return newsFont;
    }

    public void setNewsFont(java.awt.Font newsFont) {
        this.newsFont = newsFont;
    }

    public boolean isHelpAvailable() {
        return helpAvailable;
    }

    public void setHelpAvailable(boolean helpAvailable) {
        this.helpAvailable = helpAvailable;
    }

    public boolean isDemo() {
        return demo;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }

    public boolean isDeveloperMode() {
        return developerMode;
    }

    public void setDeveloperMode(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public java.awt.Font getDefaultFont() {
        // until one is set, the session draws in the look and feel's label font
        return defaultFont != null ? defaultFont : javax.swing.UIManager.getFont("Label.font");
    }

    public void setDefaultFont(java.awt.Font defaultFont) {
        this.defaultFont = defaultFont;
    }

    public boolean isUnrestricted() {
        return unrestricted;
    }

    public void setUnrestricted(boolean unrestricted) {
        this.unrestricted = unrestricted;
    }

    public feature.configure.ConfigurationDialog getConfigDialog() {
        return configDialog;
    }

    /** Same as getConfigDialog. */
    public feature.configure.ConfigurationDialog configDialog() {
        return configDialog;
    }

    public void setConfigDialog(feature.configure.ConfigurationDialog configDialog) {
        this.configDialog = configDialog;
    }

    /** The application's mode; the same value as {@link #getMode()}. */
    public jclient.ApplicationMode getApplicationMode() {
        return getMode();
    }

    public void setApplicationMode(jclient.ApplicationMode applicationMode) {
        // Writes through setMode; a single mode field sits behind both setters.
        setMode(applicationMode);
    }

    public boolean hasSpecialClearing() {
        return specialClearing;
    }

    public void setSpecialClearing(boolean specialClearing) {
        this.specialClearing = specialClearing;
    }

    public String getSpecialClearingName() {
        return specialClearingName;
    }

    public void setSpecialClearingName(String specialClearingName) {
        this.specialClearingName = specialClearingName;
    }

    public boolean isDetailedMode() {
        return detailedMode;
    }

    public void setDetailedMode(boolean detailedMode) {
        this.detailedMode = detailedMode;
    }

    /** The session's account: the one set, else the account the logon gave. */
    public jalrotor.def.AccountSpec getAccountSpec() {
        // With no spec set and a default account present, a new AccountSpec is built on each call,
        // so default "A1" gives an equal but distinct spec every time. getDefaultAccount is called
        // once to test and once to build.
        return accountSpec != null || getDefaultAccount() == null ? accountSpec : new jalrotor.def.AccountSpec(getDefaultAccount());
    }

    public void setAccountSpec(jalrotor.def.AccountSpec accountSpec) {
        this.accountSpec = accountSpec;
    }

    public boolean usesDefaultClearing() {
        return usesDefaultClearing;
    }

    public void setUsesDefaultClearing(boolean usesDefaultClearing) {
        this.usesDefaultClearing = usesDefaultClearing;
    }

    public boolean isAlternateMode() {
        return alternateMode;
    }

    public void setAlternateMode(boolean alternateMode) {
        this.alternateMode = alternateMode;
    }

    public boolean usesFeatureDefaults() {
        return usesFeatureDefaults;
    }

    public void setUsesFeatureDefaults(boolean usesFeatureDefaults) {
        this.usesFeatureDefaults = usesFeatureDefaults;
    }

    /** Whether the attribute applies here: it needs no feature, or its feature is enabled. */
    public boolean isApplicable(norrivio.Attribute attribute) {
        // A null attribute is never applicable; one that names a feature needs getFeatureManager
        // to be set, since the result is used unchecked.
        return attribute != null && (attribute.getFeature() == null || getFeatureManager().isEnabledFor(attribute.getFeature()));
    }

    /** Where listeners subscribe to the changes of one feature: the feature manager. */
    public feature.selector.FeatureManager getEventBus() {
        return getFeatureManager();
    }

    public feature.selector.FeatureManager getFeatureManager() {
        // The same field that getFeatureSelector returns and that setFeatureSelector and
        // setFeatureManager both write.
        return featureSelector;
    }

    private final jclient.LayoutStore layoutStore = new jclient.LayoutStore();

    /** Where the column layouts of the session are kept: the session itself, with its layout store. */
    public jclient.AppContext getColumnsManager() {
        // Returns the session itself; the layout methods getLayout(String), add and remove are its
        // own.
        return this;
    }

    /** The account the session's pages show: the current account. */
    public jalrotor.def.AccountSpec getAccountContext() {
        return getCurrentAccount();
    }

    /** The account selected in the session: the current account. */
    public jalrotor.def.AccountSpec getSelectedAccount() {
        return getCurrentAccount();
    }

    private final jclient.PortfolioService portfolioService = new jclient.PortfolioService();

    /** Subscribes pages to the positions of their portfolios. */
    public jclient.PortfolioService getPortfolioService() {
        return portfolioService;
    }

    /** The saved table layouts of the session. */
    public jclient.LayoutStore getLayoutStore() {
        return layoutStore;
    }

    /** The feature selector as the views subscribe to it. */
    public feature.selector.SelectorService getSelectorService() {
        // Builds a new SelectorService on each call, around whatever featureSelector holds at that
        // moment, null included.
        return new feature.selector.SelectorService(featureSelector);
    }

    public void setFeatureManager(feature.selector.FeatureManager featureManager) {
        this.featureSelector = featureManager;
    }

    public boolean hasSolicitationAccess() {
        return solicitationAccess;
    }

    public void setSolicitationAccess(boolean solicitationAccess) {
        this.solicitationAccess = solicitationAccess;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public jclient.TradingWindow getTradingWindow() {
        // Falls back to mainWindow when no trading window was set, so it can be null before
        // setMainWindow.
        return tradingWindow != null ? tradingWindow : mainWindow;
    }

    public void setTradingWindow(jclient.TradingWindow tradingWindow) {
        this.tradingWindow = tradingWindow;
    }

    public trader.alert.data.AlertService alertService() {
        return alertService;
    }

    public void setAlertService(trader.alert.data.AlertService alertService) {
        this.alertService = alertService;
    }

    public java.awt.Font getBaseFont() {
        return baseFont;
    }

    public void setBaseFont(java.awt.Font baseFont) {
        this.baseFont = baseFont;
    }

    public boolean isDemoMode() {
        return demoMode;
    }

    public void setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
    }

    public boolean supportsLinks() {
        return supportsLinks;
    }

    public void setSupportsLinks(boolean supportsLinks) {
        this.supportsLinks = supportsLinks;
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    public void setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public boolean isManagedAccount() {
        return managedAccount;
    }

    private String accountManagerName;

    /** The name of the manager of a managed account; null when none is known. */
    public String getAccountManagerName() {
        return accountManagerName;
    }

    public void setAccountManagerName(String accountManagerName) {
        this.accountManagerName = accountManagerName;
    }

    public void setManagedAccount(boolean managedAccount) {
        this.managedAccount = managedAccount;
    }

    public boolean hasAdvancedRouting() {
        return advancedRouting;
    }

    public void setAdvancedRouting(boolean advancedRouting) {
        this.advancedRouting = advancedRouting;
    }

    public boolean isApiOnly() {
        return apiOnly;
    }

    public void setApiOnly(boolean apiOnly) {
        this.apiOnly = apiOnly;
    }

    public boolean isApiTrading() {
        return apiTrading;
    }

    public void setApiTrading(boolean apiTrading) {
        this.apiTrading = apiTrading;
    }

    public boolean hasOptionalSection() {
        return optionalSection;
    }

    public void setOptionalSection(boolean optionalSection) {
        this.optionalSection = optionalSection;
    }

    public boolean supportsGiveUps() {
        return supportsGiveUps;
    }

    public void setSupportsGiveUps(boolean supportsGiveUps) {
        this.supportsGiveUps = supportsGiveUps;
    }

    public boolean hasClearingAccounts() {
        return clearingAccounts;
    }

    public void setClearingAccounts(boolean clearingAccounts) {
        this.clearingAccounts = clearingAccounts;
    }

    public boolean hasAccountGroups() {
        return accountGroups;
    }

    public void setAccountGroups(boolean accountGroups) {
        this.accountGroups = accountGroups;
    }

    public boolean hasAllocations() {
        return allocations;
    }

    public void setAllocations(boolean allocations) {
        this.allocations = allocations;
    }

    public boolean isAdvisor() {
        return advisor;
    }

    public void setAdvisor(boolean advisor) {
        this.advisor = advisor;
    }

    public jclient.ViewRegistry getViewRegistry() {
        return viewRegistry;
    }

    public void setViewRegistry(jclient.ViewRegistry viewRegistry) {
        this.viewRegistry = viewRegistry;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    public void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    public boolean isUserNameVisible() {
        return userNameVisible;
    }

    public void setUserNameVisible(boolean userNameVisible) {
        this.userNameVisible = userNameVisible;
    }

    public boolean isFaPanelVisible() {
        return faPanelVisible;
    }

    public void setFaPanelVisible(boolean faPanelVisible) {
        this.faPanelVisible = faPanelVisible;
    }

    public boolean isPaperTrading() {
        return paperTrading;
    }

    public void setPaperTrading(boolean paperTrading) {
        this.paperTrading = paperTrading;
    }

    public boolean isAutoMode() {
        return autoMode;
    }

    public void setAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
    }

    public boolean isShuttingDown() {
        return shuttingDown;
    }

    public void setShuttingDown(boolean shuttingDown) {
        this.shuttingDown = shuttingDown;
    }

    public boolean isRtOn() {
        return rtOn;
    }

    public void setRtOn(boolean rtOn) {
        this.rtOn = rtOn;
    }

    public boolean showDeltaNeutral() {
        return showDeltaNeutral;
    }

    public void setShowDeltaNeutral(boolean showDeltaNeutral) {
        this.showDeltaNeutral = showDeltaNeutral;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public boolean isShortSaleEnabled() {
        return shortSaleEnabled;
    }

    public void setShortSaleEnabled(boolean shortSaleEnabled) {
        this.shortSaleEnabled = shortSaleEnabled;
    }

    public java.awt.Font getDisplayFont() {
        return displayFont;
    }

    public void setDisplayFont(java.awt.Font displayFont) {
        this.displayFont = displayFont;
    }

    public boolean canChangeMode() {
        return canChangeMode;
    }

    public void setCanChangeMode(boolean canChangeMode) {
        this.canChangeMode = canChangeMode;
    }

    public boolean isHelpEnabled() {
        return helpEnabled;
    }

    public void setHelpEnabled(boolean helpEnabled) {
        this.helpEnabled = helpEnabled;
    }

    public boolean isCodeDisplayEnabled() {
        return codeDisplayEnabled;
    }

    public void setCodeDisplayEnabled(boolean codeDisplayEnabled) {
        this.codeDisplayEnabled = codeDisplayEnabled;
    }

    public boolean isReadOnlyMode() {
        return readOnlyMode;
    }

    public void setReadOnlyMode(boolean readOnlyMode) {
        this.readOnlyMode = readOnlyMode;
    }

    public boolean isBatchMode() {
        return batchMode;
    }

    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
    }

    public boolean isPriceCheckDisabled() {
        return priceCheckDisabled;
    }

    public void setPriceCheckDisabled(boolean priceCheckDisabled) {
        this.priceCheckDisabled = priceCheckDisabled;
    }

    public boolean isHotkeysEnabled() {
        return hotkeysEnabled;
    }

    public void setHotkeysEnabled(boolean hotkeysEnabled) {
        this.hotkeysEnabled = hotkeysEnabled;
    }

    public boolean hasPortfolio() {
        return portfolio;
    }

    public void setPortfolio(boolean portfolio) {
        this.portfolio = portfolio;
    }

    public boolean hasPositions() {
        return positions;
    }

    public void setPositions(boolean positions) {
        this.positions = positions;
    }

    public jclient.SessionLimits getLimits() {
        return limits;
    }

    public void setLimits(jclient.SessionLimits limits) {
        this.limits = limits;
    }

    public String getDefaultTraderName() {
        return defaultTraderName;
    }

    public void setDefaultTraderName(String defaultTraderName) {
        this.defaultTraderName = defaultTraderName;
    }

    public String getConfigDirectory() {
        return configDirectory;
    }

    public void setConfigDirectory(String configDirectory) {
        this.configDirectory = configDirectory;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public boolean isCheckRiskAllowed() {
        return checkRiskAllowed;
    }

    public void setCheckRiskAllowed(boolean checkRiskAllowed) {
        this.checkRiskAllowed = checkRiskAllowed;
    }

    public trader.portfolio.TraderSettings getTraderSettings() {
        if (traderSettings == null) {
            traderSettings = new trader.portfolio.TraderSettings();
        }
        return traderSettings;
    }

    public void setTraderSettings(trader.portfolio.TraderSettings traderSettings) {
        this.traderSettings = traderSettings;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public boolean isRiskActive() {
        return riskActive;
    }

    public void setRiskActive(boolean riskActive) {
        this.riskActive = riskActive;
    }

    public trader.portfolio.TraderSettings traderSettings() {
        return traderSettings;
    }

    public jclient.ContractStore getContractStore() {
        return contractStore;
    }

    public void setContractStore(jclient.ContractStore contractStore) {
        this.contractStore = contractStore;
    }

    public boolean isAltMode() {
        return altMode;
    }

    public void setAltMode(boolean altMode) {
        this.altMode = altMode;
    }

    public boolean isPredefinedWorkspaceOpen() {
        return predefinedWorkspaceOpen;
    }

    public void setPredefinedWorkspaceOpen(boolean predefinedWorkspaceOpen) {
        this.predefinedWorkspaceOpen = predefinedWorkspaceOpen;
    }

    public jclient.TradeRecord getTradeRecord() {
        return tradeRecord;
    }

    public void setTradeRecord(jclient.TradeRecord tradeRecord) {
        this.tradeRecord = tradeRecord;
    }

    public boolean isMosaicWorkspaceOpen() {
        return mosaicWorkspaceOpen;
    }

    public void setMosaicWorkspaceOpen(boolean mosaicWorkspaceOpen) {
        this.mosaicWorkspaceOpen = mosaicWorkspaceOpen;
    }

    public boolean isSsoSupported() {
        return ssoSupported;
    }

    public void setSsoSupported(boolean ssoSupported) {
        this.ssoSupported = ssoSupported;
    }

    /** The directory of the session's data files: the one set here, else the settings directory. */
    public String getDataDirectory() {
        return dataDirectory != null ? dataDirectory : getSettingsDir();
    }

    private boolean usesSubfolder;

    /**
     * Holds window settings under "section/key"; section "Quotes" with key "cols" is stored as
     * "Quotes/cols". A ConcurrentHashMap takes no null values, so setStoredSettings with a null
     * value throws.
     */
    private final java.util.Map<String, String> storedSettings = new java.util.concurrent.ConcurrentHashMap<String, String>();
    private final jclient.UsageTracker usageTracker = new jclient.UsageTracker();

    /** The settings file windows restore their settings from. */
    public obtator.belvalio.Settings2 getSettingsReader() {
        // getSettingsReader and getSettingsWriter return the same default Settings2, fetched anew
        // on each call.
        return obtator.belvalio.Settings2.getDefault();
    }

    /** The settings file windows store their settings in. */
    public obtator.belvalio.Settings2 getSettingsWriter() {
        return obtator.belvalio.Settings2.getDefault();
    }

    /** Reads the stored value of a window's settings from the file; null when none is stored. */
    public String restoreSettings(String section, String key, obtator.belvalio.Settings2 reader) {
        // The null passed here is what the reader returns when the pair is absent.
        String value = reader.getString(section, key, null);
        // Only a found value is cached, so a later storeSettings writes it back unchanged; an
        // absent value leaves any earlier cached one in place.
        if (value != null) {
            storedSettings.put(section + "/" + key, value);
        }
        return value;
    }

    /** Writes the value of a window's settings read or set before to the file. */
    public void storeSettings(String section, String key, obtator.belvalio.Settings2 writer) {
        // Nothing is written for a pair that was never read or set through this session.
        String value = storedSettings.get(section + "/" + key);
        if (value != null) {
            writer.setString(section, key, value);
            // The writer is saved to the default path after every single value, so storing three
            // pairs saves the file three times.
            obtator.belvalio.Settings2.save(writer, obtator.belvalio.Settings2.getDefaultPath());
        }
    }

    public String getStoredSettings(String section, String key) {
        return storedSettings.get(section + "/" + key);
    }

    public void setStoredSettings(String section, String key, String value) {
        storedSettings.put(section + "/" + key, value);
    }

    private final jclient.Views views = new jclient.Views();
    private final jclient.EventHub eventHub = new jclient.EventHub();
    private final jclient.PluginManager pluginManager = new jclient.PluginManager();

    public jclient.EventHub getEventHub() {
        return eventHub;
    }

    public jclient.PluginManager getPluginManager() {
        return pluginManager;
    }

    public jclient.Views getViews() {
        return views;
    }

    /** Counts how the session's tools are opened. */
    public jclient.UsageTracker getUsageTracker() {
        return usageTracker;
    }

    /** The usage statistics of the session, launch count included. */
    public jclient.UsageTracker getUsageStats() {
        return usageTracker;
    }

    /** What file downloads of the session run with: the session itself. */
    public Object getDownloadContext() {
        // Returns the session itself; a download uses its directories and other members.
        return this;
    }

    /** The environment the session runs in: its directories. */
    public AppContext environment() {
        // Returns this, as getDownloadContext does; there is no separate environment object.
        return this;
    }

    /** Whether risk portfolios are kept in their own subfolder of the data directory. */
    public boolean usesSubfolder() {
        return usesSubfolder;
    }

    public void setUsesSubfolder(boolean usesSubfolder) {
        this.usesSubfolder = usesSubfolder;
    }

    public void setDataDirectory(String dataDirectory) {
        this.dataDirectory = dataDirectory;
    }

    public boolean isMainWindowReady() {
        return mainWindowReady;
    }

    public void setMainWindowReady(boolean mainWindowReady) {
        this.mainWindowReady = mainWindowReady;
    }

    public trader.tab.TabModel getTabModel() {
        return tabModel;
    }

    public void setTabModel(trader.tab.TabModel tabModel) {
        this.tabModel = tabModel;
    }

    public boolean isNewOrderEnabled() {
        return newOrderEnabled;
    }

    public void setNewOrderEnabled(boolean newOrderEnabled) {
        this.newOrderEnabled = newOrderEnabled;
    }

    public boolean isMarketEnabled() {
        return marketEnabled;
    }

    public void setMarketEnabled(boolean marketEnabled) {
        this.marketEnabled = marketEnabled;
    }

    public boolean isChartAvailable() {
        return chartAvailable;
    }

    public void setChartAvailable(boolean chartAvailable) {
        this.chartAvailable = chartAvailable;
    }

    public boolean isQuoteEnabled() {
        return quoteEnabled;
    }

    public void setQuoteEnabled(boolean quoteEnabled) {
        this.quoteEnabled = quoteEnabled;
    }

    public boolean isPortfolioEnabled() {
        return portfolioEnabled;
    }

    public void setPortfolioEnabled(boolean portfolioEnabled) {
        this.portfolioEnabled = portfolioEnabled;
    }

    public boolean isOrderEnabled() {
        return orderEnabled;
    }

    public void setOrderEnabled(boolean orderEnabled) {
        this.orderEnabled = orderEnabled;
    }

    public boolean isSubAccountMode() {
        return subAccountMode;
    }

    public void setSubAccountMode(boolean subAccountMode) {
        this.subAccountMode = subAccountMode;
    }

    public boolean isAccountRequired() {
        return accountRequired;
    }

    public void setAccountRequired(boolean accountRequired) {
        this.accountRequired = accountRequired;
    }

    public trader.common.factory.WindowFactories getWindowFactories() {
        return windowFactories;
    }

    public void setWindowFactories(trader.common.factory.WindowFactories windowFactories) {
        this.windowFactories = windowFactories;
    }

    public String getWorkspacePath() {
        return workspacePath;
    }

    public void setWorkspacePath(String workspacePath) {
        this.workspacePath = workspacePath;
    }

    /** The directory of the trading settings: the workspace when one is set, else the settings directory. */
    public String getTradingPath() {
        return workspacePath != null ? workspacePath : getSettingsDir();
    }

    public boolean hideCompanyName() {
        return hideCompanyName;
    }

    public void setHideCompanyName(boolean hideCompanyName) {
        this.hideCompanyName = hideCompanyName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDefaultAccountId() {
        return defaultAccountId;
    }

    public void setDefaultAccountId(String defaultAccountId) {
        this.defaultAccountId = defaultAccountId;
    }

    public boolean isHeadless() {
        return headless;
    }

    public void setHeadless(boolean headless) {
        this.headless = headless;
    }

    public String getAlarmsFileName() {
        return alarmsFileName;
    }

    public void setAlarmsFileName(String alarmsFileName) {
        this.alarmsFileName = alarmsFileName;
    }

    public String getClearingRulesFileName() {
        return clearingRulesFileName;
    }

    public void setClearingRulesFileName(String clearingRulesFileName) {
        this.clearingRulesFileName = clearingRulesFileName;
    }

    public String getSecTypeSorterFileName() {
        return secTypeSorterFileName;
    }

    public void setSecTypeSorterFileName(String secTypeSorterFileName) {
        this.secTypeSorterFileName = secTypeSorterFileName;
    }

    public boolean hasLedger() {
        return ledger;
    }

    public void setLedger(boolean ledger) {
        this.ledger = ledger;
    }

    public boolean isIbEnabled() {
        return ibEnabled;
    }

    public void setIbEnabled(boolean ibEnabled) {
        this.ibEnabled = ibEnabled;
    }

    public String getComboValues() {
        return comboValues;
    }

    public void setComboValues(String comboValues) {
        this.comboValues = comboValues;
    }

    public java.util.Vector getFeatureTypes() {
        return featureTypes;
    }

    public void setFeatureTypes(java.util.Vector featureTypes) {
        this.featureTypes = featureTypes;
    }

    public boolean isSaveOnDisconnect() {
        return saveOnDisconnect;
    }

    public void setSaveOnDisconnect(boolean saveOnDisconnect) {
        this.saveOnDisconnect = saveOnDisconnect;
    }

    public boolean hasMessages() {
        return messages;
    }

    public void setMessages(boolean messages) {
        this.messages = messages;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isTradingEnabled() {
        return tradingEnabled;
    }

    public void setTradingEnabled(boolean tradingEnabled) {
        this.tradingEnabled = tradingEnabled;
    }

    public boolean isTradingAllowed() {
        return tradingAllowed;
    }

    public void setTradingAllowed(boolean tradingAllowed) {
        this.tradingAllowed = tradingAllowed;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isAccountReady() {
        return accountReady;
    }

    public void setAccountReady(boolean accountReady) {
        this.accountReady = accountReady;
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public String getCutoffVersion() {
        return cutoffVersion;
    }

    public void setCutoffVersion(String cutoffVersion) {
        this.cutoffVersion = cutoffVersion;
    }

    public String getCutoffInfo() {
        return cutoffInfo;
    }

    public void setCutoffInfo(String cutoffInfo) {
        this.cutoffInfo = cutoffInfo;
    }

    public boolean useCustomCutoffMessage() {
        return useCustomCutoffMessage;
    }

    public void setUseCustomCutoffMessage(boolean useCustomCutoffMessage) {
        this.useCustomCutoffMessage = useCustomCutoffMessage;
    }

    public trader.tab.BaseInputPanel getInputPanel() {
        return inputPanel;
    }

    public void setInputPanel(trader.tab.BaseInputPanel inputPanel) {
        this.inputPanel = inputPanel;
    }

    public boolean hasCounterParty() {
        return counterParty;
    }

    public void setCounterParty(boolean counterParty) {
        this.counterParty = counterParty;
    }

    public boolean isBroker() {
        return broker;
    }

    public void setBroker(boolean broker) {
        this.broker = broker;
    }

    public boolean isDealer() {
        return dealer;
    }

    public void setDealer(boolean dealer) {
        this.dealer = dealer;
    }

    public boolean isAutoCrossEnabled() {
        return autoCrossEnabled;
    }

    public void setAutoCrossEnabled(boolean autoCrossEnabled) {
        this.autoCrossEnabled = autoCrossEnabled;
    }

    public String getLayoutDirectory() {
        return layoutDirectory;
    }

    public void setLayoutDirectory(String layoutDirectory) {
        this.layoutDirectory = layoutDirectory;
    }

    public boolean isRfqEnabled() {
        return rfqEnabled;
    }

    public void setRfqEnabled(boolean rfqEnabled) {
        this.rfqEnabled = rfqEnabled;
    }

    public boolean isIbsxEnabled() {
        return ibsxEnabled;
    }

    public void setIbsxEnabled(boolean ibsxEnabled) {
        this.ibsxEnabled = ibsxEnabled;
    }

    public boolean isMibsxEnabled() {
        return mibsxEnabled;
    }

    public void setMibsxEnabled(boolean mibsxEnabled) {
        this.mibsxEnabled = mibsxEnabled;
    }

    public boolean isRfqMessageEnabled() {
        return rfqMessageEnabled;
    }

    public void setRfqMessageEnabled(boolean rfqMessageEnabled) {
        this.rfqMessageEnabled = rfqMessageEnabled;
    }

    public boolean isAccountPanelEnabled() {
        return accountPanelEnabled;
    }

    public void setAccountPanelEnabled(boolean accountPanelEnabled) {
        this.accountPanelEnabled = accountPanelEnabled;
    }

    public boolean isSellAsShortAllowed() {
        return sellAsShortAllowed;
    }

    public void setSellAsShortAllowed(boolean sellAsShortAllowed) {
        this.sellAsShortAllowed = sellAsShortAllowed;
    }

    public boolean isAdvisorAccount() {
        return advisorAccount;
    }

    public void setAdvisorAccount(boolean advisorAccount) {
        this.advisorAccount = advisorAccount;
    }

    public boolean isAllocationPanelExpandable() {
        return allocationPanelExpandable;
    }

    public void setAllocationPanelExpandable(boolean allocationPanelExpandable) {
        this.allocationPanelExpandable = allocationPanelExpandable;
    }

    public boolean isAccountSelectionEnabled() {
        return accountSelectionEnabled;
    }

    public void setAccountSelectionEnabled(boolean accountSelectionEnabled) {
        this.accountSelectionEnabled = accountSelectionEnabled;
    }

    public boolean isSafety() {
        return safety;
    }

    public void setSafety(boolean safety) {
        this.safety = safety;
    }

    public elrelin.RegistrationDelegate getRegistrationDelegate() {
        return registrationDelegate;
    }

    public void setRegistrationDelegate(elrelin.RegistrationDelegate registrationDelegate) {
        this.registrationDelegate = registrationDelegate;
    }

    public boolean isCboeDnEnabled() {
        return cboeDnEnabled;
    }

    public void setCboeDnEnabled(boolean cboeDnEnabled) {
        this.cboeDnEnabled = cboeDnEnabled;
    }

    public obtator.jutils.IDiagnostics getDiagnostics() {
        return diagnostics;
    }

    public void setDiagnostics(obtator.jutils.IDiagnostics diagnostics) {
        this.diagnostics = diagnostics;
    }

    public boolean hasBondsPermission() {
        return bondsPermission;
    }

    public void setBondsPermission(boolean bondsPermission) {
        this.bondsPermission = bondsPermission;
    }

    public boolean hasBondPositions() {
        return bondPositions;
    }

    public void setBondPositions(boolean bondPositions) {
        this.bondPositions = bondPositions;
    }

    public boolean isAdServerMode() {
        return adServerMode;
    }

    public void setAdServerMode(boolean adServerMode) {
        this.adServerMode = adServerMode;
    }

    public boolean allowsCustomDelays() {
        return allowsCustomDelays;
    }

    public void setAllowsCustomDelays(boolean allowsCustomDelays) {
        this.allowsCustomDelays = allowsCustomDelays;
    }

    public boolean hasExtraToolbarButton() {
        return extraToolbarButton;
    }

    public void setExtraToolbarButton(boolean extraToolbarButton) {
        this.extraToolbarButton = extraToolbarButton;
    }

    public jfix.AcctUtils getAccountGroup() {
        return accountGroup;
    }

    public void setAccountGroup(jfix.AcctUtils accountGroup) {
        this.accountGroup = accountGroup;
    }

    public boolean isGateway() {
        return gateway;
    }

    public void setGateway(boolean gateway) {
        this.gateway = gateway;
    }

    public talrenex.ExecutionState getExecutionState() {
        return executionState;
    }

    public void setExecutionState(talrenex.ExecutionState executionState) {
        this.executionState = executionState;
    }

    public boolean showLocalSymbol() {
        return showLocalSymbol;
    }

    public void setShowLocalSymbol(boolean showLocalSymbol) {
        this.showLocalSymbol = showLocalSymbol;
    }

    public boolean allocationsEnabled() {
        return allocationsEnabled;
    }

    public void setAllocationsEnabled(boolean allocationsEnabled) {
        this.allocationsEnabled = allocationsEnabled;
    }

    public boolean isModelsEnabled() {
        return modelsEnabled;
    }

    public void setModelsEnabled(boolean modelsEnabled) {
        this.modelsEnabled = modelsEnabled;
    }

    public boolean isPositionsFilterEnabled() {
        return positionsFilterEnabled;
    }

    public void setPositionsFilterEnabled(boolean positionsFilterEnabled) {
        this.positionsFilterEnabled = positionsFilterEnabled;
    }

    public boolean allowsViewSelection() {
        return allowsViewSelection;
    }

    public void setAllowsViewSelection(boolean allowsViewSelection) {
        this.allowsViewSelection = allowsViewSelection;
    }

    public boolean supportsAccountViews() {
        return supportsAccountViews;
    }

    public void setSupportsAccountViews(boolean supportsAccountViews) {
        this.supportsAccountViews = supportsAccountViews;
    }

    public boolean hasAccountModels() {
        return accountModels;
    }

    public void setAccountModels(boolean accountModels) {
        this.accountModels = accountModels;
    }

    public boolean showsAccountChooser() {
        return showsAccountChooser;
    }

    public void setShowsAccountChooser(boolean showsAccountChooser) {
        this.showsAccountChooser = showsAccountChooser;
    }

    public boolean isCommissionEditable() {
        return commissionEditable;
    }

    public void setCommissionEditable(boolean commissionEditable) {
        this.commissionEditable = commissionEditable;
    }

    public boolean isDelayEnabled() {
        return delayEnabled;
    }

    public void setDelayEnabled(boolean delayEnabled) {
        this.delayEnabled = delayEnabled;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isAllocationAccount() {
        return allocationAccount;
    }

    public void setAllocationAccount(boolean allocationAccount) {
        this.allocationAccount = allocationAccount;
    }

    public boolean hasClearingPermission() {
        return clearingPermission;
    }

    public void setClearingPermission(boolean clearingPermission) {
        this.clearingPermission = clearingPermission;
    }

    public boolean showsAccountField() {
        return showsAccountField;
    }

    public void setShowsAccountField(boolean showsAccountField) {
        this.showsAccountField = showsAccountField;
    }

    public static boolean usesReconnectDelay() {
        return s_instance == null ? false : s_instance.usesReconnectDelay;
    }

    public void setUsesReconnectDelay(boolean usesReconnectDelay) {
        this.usesReconnectDelay = usesReconnectDelay;
    }

    public boolean hasCcpConnection() {
        return ccpConnection;
    }

    public void setCcpConnection(boolean ccpConnection) {
        this.ccpConnection = ccpConnection;
    }

    public static boolean isCcpMode() {
        return s_instance == null ? false : s_instance.ccpMode;
    }

    public void setCcpMode(boolean ccpMode) {
        this.ccpMode = ccpMode;
    }

    /** The user's access rights: those set here, else getPermissions(). */
    public jfix.AccessRights getFeatureAccess() {
        return featureAccess != null ? featureAccess : getPermissions();
    }

    public void setFeatureAccess(jfix.AccessRights featureAccess) {
        this.featureAccess = featureAccess;
    }

    public void setLastTemplate(String lastTemplate) {
        this.lastTemplate = lastTemplate;
    }

    /** The chart template used last; null before any. */
    public String getLastTemplate() {
        return lastTemplate;
    }

    /** The directory of the user's settings: the one set here, else the session's settings directory. */
    public String getSettingsDirectory() {
        return settingsDirectory != null ? settingsDirectory : getSettingsDir();
    }

    public void setSettingsDirectory(String settingsDirectory) {
        this.settingsDirectory = settingsDirectory;
    }

    public boolean isMainWindowVisible() {
        return mainWindowVisible;
    }

    public void setMainWindowVisible(boolean mainWindowVisible) {
        this.mainWindowVisible = mainWindowVisible;
        // Only showing the window drains the listeners; hiding it just records the flag.
        if (mainWindowVisible) {
            // windows restored while the main window was hidden finish showing now, once
            for (feature.welcome.MainWindowListener listener : mainWindowListeners) {
                // Each listener is removed before onVisible, so it is told once even if it shows
                // the window again from inside onVisible. Listeners added during the loop wait for
                // the next showing, since the loop walks a snapshot.
                mainWindowListeners.remove(listener);
                listener.onVisible();
            }
        }
    }

    /**
     * Copy-on-write, so setMainWindowVisible can remove listeners while it walks the list.
     */
    private final java.util.List<feature.welcome.MainWindowListener> mainWindowListeners =
            new java.util.concurrent.CopyOnWriteArrayList<feature.welcome.MainWindowListener>();

    /** Told once when the main window is next shown. */
    public java.util.List<feature.welcome.MainWindowListener> getMainWindowListeners() {
        return mainWindowListeners;
    }

    public String getFallbackAccount() {
        return fallbackAccount;
    }

    public void setFallbackAccount(String fallbackAccount) {
        this.fallbackAccount = fallbackAccount;
    }

    /** The user's access rights: those set here, else getPermissions(). */
    public jfix.AccessRights getAccessRights() {
        return accessRights != null ? accessRights : getPermissions();
    }

    public void setAccessRights(jfix.AccessRights accessRights) {
        this.accessRights = accessRights;
    }

    public jclient.OrderTicket orderTicket() {
        return orderTicket;
    }

    public void setOrderTicket(jclient.OrderTicket orderTicket) {
        this.orderTicket = orderTicket;
    }

    public boolean isExemptMode() {
        return exemptMode;
    }

    public void setExemptMode(boolean exemptMode) {
        this.exemptMode = exemptMode;
    }

    public boolean isShowAllColumns() {
        return showAllColumns;
    }

    public void setShowAllColumns(boolean showAllColumns) {
        this.showAllColumns = showAllColumns;
    }

    public belvalio.WindowsSettings getWindowsSettings() {
        return windowsSettings;
    }

    /** Same as getWindowsSettings. */
    public belvalio.WindowsSettings getWindowSettings() {
        return getWindowsSettings();
    }

    /** Tells the listener where each visible window sits, as if each had just moved there. */
    public void register(trader.common.TabEventListener listener) {
        // A new TabFrames is built for this lookup instead of using the session's tabFrames field.
        for (trader.tab.TradeWindow window : new trader.tab.TabFrames().windows()) {
            // Hidden windows, and windows that are not TradeRecords, are skipped.
            if (window instanceof TradeRecord && window.isVisible()) {
                listener.onWindowMoved((TradeRecord) window);
            }
        }
    }

    public void setWindowsSettings(belvalio.WindowsSettings windowsSettings) {
        this.windowsSettings = windowsSettings;
    }

    public boolean isNetPriceEnabled() {
        return netPriceEnabled;
    }

    public void setNetPriceEnabled(boolean netPriceEnabled) {
        this.netPriceEnabled = netPriceEnabled;
    }

    public boolean showsExtendedTips() {
        return showsExtendedTips;
    }

    public void setShowsExtendedTips(boolean showsExtendedTips) {
        this.showsExtendedTips = showsExtendedTips;
    }

    public boolean isAccountSelected() {
        return accountSelected;
    }

    public void setAccountSelected(boolean accountSelected) {
        this.accountSelected = accountSelected;
    }

    public static boolean isLiteMode() {
        return s_instance == null ? false : s_instance.liteMode;
    }

    public void setLiteMode(boolean liteMode) {
        this.liteMode = liteMode;
    }

    public boolean isBlinkEnabled() {
        return blinkEnabled;
    }

    public void setBlinkEnabled(boolean blinkEnabled) {
        this.blinkEnabled = blinkEnabled;
    }

    public boolean isMessageWindowOpen() {
        return messageWindowOpen;
    }

    public void setMessageWindowOpen(boolean messageWindowOpen) {
        this.messageWindowOpen = messageWindowOpen;
    }

    public boolean isCompactMode() {
        return compactMode;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public static boolean isFundsSupported() {
        return s_instance == null ? false : s_instance.fundsSupported;
    }

    public void setFundsSupported(boolean fundsSupported) {
        this.fundsSupported = fundsSupported;
    }

    /**
     * A plain ArrayList shared by addListener(Object), removeListener(Object) and
     * addPortfolioListener; nothing here synchronizes it.
     */
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();
    /**
     * Newest first. addRecentFile keeps each file once and sets no limit on the length.
     */
    private java.util.List<String> recentFiles = new java.util.ArrayList<String>();
    /**
     * A plain HashMap filled by registerOrder; a second order with the same id replaces the first.
     */
    private java.util.Map<Integer, Order> ordersById = new java.util.HashMap<Integer, Order>();
    private boolean feedsStarted;

    /** Makes the given account the current one; the flag says whether the choice is saved. */
    public void selectAccount(String accountId, boolean save) {
        // Only the id field changes; currentAccount and accounts2 are left as they are.
        this.currentAccountId = accountId;
        // With save true the whole session goes through persist at once, which writes nothing
        // before setSettings.
        if (save) {
            persist();
        }
    }

    public void switchAccount(String accountId, boolean save) {
        // The same as selectAccount, with the same arguments.
        selectAccount(accountId, save);
    }

    /** Closes the portfolio-analysis, risk navigator and margin views of the current account. */
    public void closeAccountViews() {
        // Only the open flags are cleared; no window is closed here.
        brabeToOpen = false;
        riskNavigatorOpen = false;
        marginViewOpen = false;
    }

    /** Starts the account and position feeds of the session, once. */
    public void startFeeds() {
        // Only sets a flag, so calling it again changes nothing; handleDisconnect clears it.
        feedsStarted = true;
    }

    public boolean areFeedsStarted() {
        return feedsStarted;
    }

    /** Called after the connection to the server is lost: the session is no longer connected. */
    public void handleDisconnect() {
        // These flags are cleared before setConnected(false), so connection listeners already see
        // the session logged out with its feeds stopped.
        loggedIn = false;
        disconnected = true;
        feedsStarted = false;
        // Tasks queued by invokeWhenReady stay queued until the next connect.
        setConnected(false);
    }

    /** Saves the session settings. */
    public void persist() {
        // Without settings nothing is saved, not even the message ids.
        if (settings != null) {
            if (features != null) {
                // the open windows first put their state into the settings
                features.saveSettings();
            }
            // Message ids are saved after the windows' state and before the settings file is
            // written.
            new feature.messages.MessageSettingsStore(this).saveMessageIds();
            settings.save(this, null);
        }
    }

    public void removeListener(Object listener) {
        // Removes from the shared listeners list; an unknown listener is ignored.
        listeners.remove(listener);
    }

    public void addRecentFile(String file) {
        // Removing first moves a listed file to the front instead of listing it twice; [a, b]
        // followed by b gives [b, a].
        recentFiles.remove(file);
        recentFiles.add(0, file);
    }

    public void registerOrder(int orderId, Order order) {
        ordersById.put(Integer.valueOf(orderId), order);
    }

    public Order getOrderById(int orderId) {
        // Null for an id that was never registered.
        return ordersById.get(Integer.valueOf(orderId));
    }

    /** Runs the task on the event thread after the events already queued. */
    public void post(Runnable task) {
        // post, dispatch, invokeLater and runLater all hand the task to
        // SwingUtilities.invokeLater; none runs it at once, even on the event thread.
        invokeLater(task);
    }

    public void invokeLater(Runnable task) {
        javax.swing.SwingUtilities.invokeLater(task);
    }

    /** Runs the task on the event thread, after the events already queued. */
    public void dispatch(Runnable task) {
        invokeLater(task);
    }

    private jclient.Contract2 activeContract;
    private boolean simulationAllowed;
    private boolean termStructureEnabled;
    private jfa.ChameleonFAController chameleonFAController;
    private boolean showMessageWindow;

    public void setActiveContract(jclient.Contract2 activeContract) {
        this.activeContract = activeContract;
    }

    public jclient.Contract2 getActiveContract() {
        return activeContract;
    }

    /** The pages of the configuration window, opened by their path. */
    public jclient.ConfigurationSupport getPageManager() {
        return getConfigurationSupport();
    }

    private final trader.common.BookOpener bookOpener = new trader.common.BookOpener();
    /**
     * The combo opener is built around the same bookOpener that getBookOpener returns.
     */
    private final trader.common.ComboOpener comboOpener = new trader.common.ComboOpener(bookOpener);

    /** Opens the book windows of restored trader windows. */
    public trader.common.BookOpener getBookOpener() {
        return bookOpener;
    }

    public trader.common.ComboOpener getComboOpener() {
        return comboOpener;
    }

    /** The context trading windows of the session open in: no restriction. */
    public trader.common.TraderContext getTraderContext() {
        // A new lambda on each call, whose single method returns null.
        return () -> null;
    }

    public boolean isSimulationAllowed() {
        return simulationAllowed;
    }

    public void setSimulationAllowed(boolean simulationAllowed) {
        this.simulationAllowed = simulationAllowed;
    }

    public boolean isTermStructureEnabled() {
        return termStructureEnabled;
    }

    public void setTermStructureEnabled(boolean termStructureEnabled) {
        this.termStructureEnabled = termStructureEnabled;
    }

    public jfa.ChameleonFAController getChameleonFAController() {
        return chameleonFAController;
    }

    public void setChameleonFAController(jfa.ChameleonFAController chameleonFAController) {
        this.chameleonFAController = chameleonFAController;
    }

    public boolean showMessageWindow() {
        return showMessageWindow;
    }

    public void setShowMessageWindow(boolean showMessageWindow) {
        this.showMessageWindow = showMessageWindow;
    }

    private portfolio.asset.AssetRegistry assetRegistry = new portfolio.asset.AssetRegistry();

    /** The asset groupings the portfolio page can show. */
    public portfolio.asset.AssetRegistry assetRegistry() {
        return assetRegistry;
    }

    /**
     * setOrderManager hooks whatever object this field holds at that moment.
     */
    private jclient.OrderRegistry orderRegistry = new jclient.OrderRegistry();

    public jclient.OrderRegistry getOrderRegistry() {
        return orderRegistry;
    }

    public void setOrderRegistry(jclient.OrderRegistry orderRegistry) {
        this.orderRegistry = orderRegistry;
    }

    private jclient.SessionOrderSender orderSender = new jclient.SessionOrderSender();

    private final jclient.OrderValidator orderValidator = new jclient.OrderValidator();

    public jclient.OrderValidator getOrderValidator() {
        return orderValidator;
    }

    /**
     * The registered security of the contract id; the other keys (bond type, exchange, type,
     * currency, symbol) describe it, and the symbol names a security registered on first use.
     */
    public jclient.Contract2 findSecurity(int contractId, feature.ctt.BondTypeManager.BondType bondType, String exchange,
            jfix.SecurityType secType, String currency, String symbol) {
        // Only the id and symbol reach the registry; the bond type, exchange, type and currency
        // are not used in the lookup.
        return getContractRegistry().lookup(contractId, symbol);
    }

    /** Cancels orders: the order sender. */
    public jclient.SessionOrderSender getOrderCanceller() {
        return getOrderSender();
    }

    public jclient.SessionOrderSender getOrderSender() {
        return orderSender;
    }

    public void setOrderSender(jclient.SessionOrderSender orderSender) {
        this.orderSender = orderSender;
    }

    private jclient.AccountManager accountManager = new jclient.AccountManager();

    public jclient.AccountManager getAccountManager() {
        return accountManager;
    }

    public void setAccountManager(jclient.AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    private jclient.DisplayManager displayManager = new jclient.DisplayManager();

    public jclient.DisplayManager getDisplayManager() {
        return displayManager;
    }

    public void setDisplayManager(jclient.DisplayManager displayManager) {
        this.displayManager = displayManager;
    }

    private jclient.WindowRegistry windowRegistry;

    public jclient.WindowRegistry getWindowRegistry() {
        // Created on the first call; unlike getWindowManager, this getter is not synchronized.
        if (windowRegistry == null) {
            windowRegistry = new jclient.WindowRegistry();
        }
        return windowRegistry;
    }

    public void setWindowRegistry(jclient.WindowRegistry windowRegistry) {
        this.windowRegistry = windowRegistry;
    }

    /** The session's trading permissions, which the logon answer grants (the same as {@link #tradingPermissions()}). */
    public jfix.AccessRights getTradingPermissions() {
        return getPermissions();
    }

    private jclient.SessionActions actions = new jclient.SessionActions();

    public jclient.SessionActions getActions() {
        return actions;
    }

    public void setActions(jclient.SessionActions actions) {
        this.actions = actions;
    }

    /**
     * Returned by getAccounts(), getAccountList, accounts and modelManager; setCurrentAccount
     * passes it the current account.
     */
    private jclient.SessionAccounts accounts2 = new jclient.SessionAccounts();

    public jclient.SessionAccounts getAccounts() {
        return accounts2;
    }

    /** The session's accounts, as the account filters match them. */
    public jclient.SessionAccounts getAccountList() {
        return accounts2;
    }

    private final java.util.Map<String, jfix.Account> knownAccounts = new java.util.concurrent.ConcurrentHashMap<>();

    /** The account of the id with its manager, as the session learned it; null for an unknown id. */
    public jfix.Account findAccount(String accountId) {
        // A ConcurrentHashMap takes no null keys, so a null id is answered without a lookup.
        return accountId == null ? null : knownAccounts.get(accountId);
    }

    public void registerAccount(jfix.Account account) {
        // A null account id would make the map throw; an account with the same id replaces the
        // earlier one.
        knownAccounts.put(account.getAccountId(), account);
    }

    /**
     * The names of the accounts a model's positions can be held in: with a model, every account
     * of the session (models hidden or not when withModels); without a model, none.
     */
    /**
     * The names of the accounts behind a spec: every session account for "All" or a group, the
     * model's accounts for a spec with a model, else the spec's own account.
     */
    public java.util.List getAccounts(jalrotor.def.AccountSpec spec, boolean withModels) {
        // A null spec gives a new empty list.
        if (spec == null) {
            return new java.util.ArrayList();
        }
        // A spec with a model is answered by the String overload, whatever else the spec holds.
        if (spec.hasModel()) {
            return getAccounts(spec.getModel(), withModels);
        }
        java.util.List result = new java.util.ArrayList();
        // An aggregate spec gives every name accounts2 lists; accounts "A" and "B" give [A, B].
        if (spec.isAggregate()) {
            result.addAll(accounts2.accountNames());
        } else if (spec.getName() != null) {
            // A named spec gives just its own name; a spec with neither a model, aggregation nor
            // name gives an empty list.
            result.add(spec.getName());
        }
        return result;
    }

    private final talrenex.PositionStore positionStore = new talrenex.PositionStore();

    /** The session's positions, per account spec. */
    public talrenex.PositionStore getPositionStore() {
        return positionStore;
    }

    public java.util.List getAccounts(String model, boolean withModels) {
        java.util.List result = new java.util.ArrayList();
        // Empty when there is no model, when models are hidden and withModels is false, or when
        // accounts2 has no names.
        if (model == null || (!withModels && accounts2.isModelsHidden()) || accounts2.names() == null) {
            return result;
        }
        // Every name accounts2 holds, copied into a new list that the caller may change.
        result.addAll(accounts2.names());
        return result;
    }

    public void setAccounts2(jclient.SessionAccounts accounts2) {
        this.accounts2 = accounts2;
    }

    private jclient.UserSession userSession = new jclient.UserSession();

    public jclient.UserSession getUserSession() {
        return userSession;
    }

    public void setUserSession(jclient.UserSession userSession) {
        this.userSession = userSession;
    }

    private jclient.TableManager tableManager = new jclient.TableManager();

    public jclient.TableManager getTableManager() {
        return tableManager;
    }

    private final jclient.ItemFactory itemFactory = new jclient.ItemFactory();

    /** Makes the order items of the order tables. */
    public jclient.ItemFactory getItemFactory() {
        return itemFactory;
    }

    public void setTableManager(jclient.TableManager tableManager) {
        this.tableManager = tableManager;
    }

    /**
     * Returns the session itself, like the other parameterless getters here that return this;
     * callers use the AppContext's own methods.
     */
    public jclient.AppContext getAccountWindow() {
        return this;
    }

    private jclient.UiSettings uiSettings = new jclient.UiSettings();

    public jclient.UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setUiSettings(jclient.UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    private jclient.WindowManager windowManager;

    /**
     * Synchronized, so two threads asking at once get the same manager.
     */
    public synchronized jclient.WindowManager getWindowManager() {
        if (windowManager == null) {
            windowManager = new jclient.WindowManager();
        }
        return windowManager;
    }

    public void setWindowManager(jclient.WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    private jclient.SessionExecutions executions = new jclient.SessionExecutions();

    public jclient.SessionExecutions getExecutions() {
        return executions;
    }

    public void setExecutions(jclient.SessionExecutions executions) {
        this.executions = executions;
    }

    public jclient.AppContext getSession() {
        return this;
    }

    private jclient.SessionPreferences preferences = new jclient.SessionPreferences();

    public jclient.SessionPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(jclient.SessionPreferences preferences) {
        this.preferences = preferences;
    }

    private jclient.OrderTicketManager orderTicketManager = new jclient.OrderTicketManager();

    public jclient.OrderTicketManager getOrderTicketManager() {
        return orderTicketManager;
    }

    public void setOrderTicketManager(jclient.OrderTicketManager orderTicketManager) {
        this.orderTicketManager = orderTicketManager;
    }

    private jclient.PositionManager positionManager = new jclient.PositionManager();

    public jclient.PositionManager getPositionManager() {
        return positionManager;
    }

    public void setPositionManager(jclient.PositionManager positionManager) {
        this.positionManager = positionManager;
    }

    private jclient.QuoteMonitor quoteMonitor = new jclient.QuoteMonitor();

    public jclient.QuoteMonitor getQuoteMonitor() {
        return quoteMonitor;
    }

    public void setQuoteMonitor(jclient.QuoteMonitor quoteMonitor) {
        this.quoteMonitor = quoteMonitor;
    }

    private jclient.ConfigurationSupport configurationSupport = new jclient.ConfigurationSupport();

    public jclient.ConfigurationSupport getConfigurationSupport() {
        return configurationSupport;
    }

    public void setConfigurationSupport(jclient.ConfigurationSupport configurationSupport) {
        this.configurationSupport = configurationSupport;
    }

    private jclient.SessionSettings settings2 = new jclient.SessionSettings();

    /**
     * A SessionSettings, separate from the user settings that getSettings returns.
     */
    public jclient.SessionSettings settings() {
        return settings2;
    }

    public void setSettings2(jclient.SessionSettings settings2) {
        this.settings2 = settings2;
    }

    private jclient.UserProfile userProfile = new jclient.UserProfile();

    public jclient.UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(jclient.UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public jclient.SessionAccounts accounts() {
        return accounts2;
    }

    /** The holder of the session's account models. */
    public jclient.SessionAccounts modelManager() {
        return accounts2;
    }

    private jclient.SessionAccountSettings accountSettings = new jclient.SessionAccountSettings();

    public jclient.SessionAccountSettings getAccountSettings() {
        return accountSettings;
    }

    public void setAccountSettings(jclient.SessionAccountSettings accountSettings) {
        this.accountSettings = accountSettings;
    }

    private final feature.dividends.DividendSchedules dividendSchedules = new feature.dividends.DividendSchedules();

    /** The dividend schedules of the session's contracts. */
    public feature.dividends.DividendSchedules getDividendSchedules() {
        return dividendSchedules;
    }

    private jclient.ContractCache contractCache = new jclient.ContractCache();

    private final jclient.MessageSender messageSender = new jclient.MessageSender();

    /** The tab manager of the session, which finds and opens the pages. */
    public trader.tab.TabManager tabs() {
        return getTabManager();
    }

    public jclient.MessageSender getMessageSender() {
        return messageSender;
    }

    /**
     * Whether the exchange trades the contract of these fields: UNAVAILABLE when a cached contract
     * of them names its valid exchanges and the exchange is not among them, else AVAILABLE.
     */
    public syvivio.ExchangeState checkExchange(String symbol, String exchange, jfix.SecurityType secType,
            String currency, String localSymbol, Object context) {
        // Looks the contract up by symbol, type, currency and local symbol; the context argument
        // is not used.
        jclient.Contract2 contract = contractCache.find(symbol, secType, currency, localSymbol);
        String valid = contract == null ? null : contract.getValidExchanges();
        // Without a cached contract, a list of valid exchanges, or an exchange to check, the
        // answer is AVAILABLE.
        if (valid == null || exchange == null) {
            return syvivio.ExchangeState.AVAILABLE;
        }
        // The list may use commas or semicolons, and each name is trimmed and compared ignoring
        // case. Valid "X, Y;Z" gives AVAILABLE for "y" and UNAVAILABLE for "W".
        for (String each : valid.split("[,;]")) {
            if (exchange.equalsIgnoreCase(each.trim())) {
                return syvivio.ExchangeState.AVAILABLE;
            }
        }
        return syvivio.ExchangeState.UNAVAILABLE;
    }

    public jclient.ContractCache getContractCache() {
        return contractCache;
    }

    public void setContractCache(jclient.ContractCache contractCache) {
        this.contractCache = contractCache;
    }

    private jclient.MarketData marketData = new jclient.MarketData();

    /** Same as getMarketData. */
    public jclient.MarketData marketData() {
        return getMarketData();
    }

    public jclient.MarketData getMarketData() {
        return marketData;
    }

    /** The generic ticks of the session's market data, with their manager. */
    public jclient.MarketData getGenericTicks() {
        return getMarketData();
    }

    public void setMarketData(jclient.MarketData marketData) {
        this.marketData = marketData;
    }

    private jclient.SessionConfig config = new jclient.SessionConfig();

    public jclient.SessionConfig getConfig() {
        return config;
    }

    public void setConfig(jclient.SessionConfig config) {
        this.config = config;
    }

    private jclient.DataService dataService = new jclient.DataService();

    public jclient.DataService getDataService() {
        return dataService;
    }

    public void setDataService(jclient.DataService dataService) {
        this.dataService = dataService;
    }

    private jclient.SessionNewsManager newsManager = new jclient.SessionNewsManager();

    public jclient.SessionNewsManager newsManager() {
        return newsManager;
    }

    public void setNewsManager(jclient.SessionNewsManager newsManager) {
        this.newsManager = newsManager;
    }

    private jclient.SessionFeatures features2 = new jclient.SessionFeatures();

    /**
     * A SessionFeatures, separate from the ApplicationFactory that getFeatures returns.
     */
    public jclient.SessionFeatures features() {
        return features2;
    }

    public void setFeatures2(jclient.SessionFeatures features2) {
        this.features2 = features2;
    }

    /**
     * Returns the session itself; the advisor data is reached through getFaData and
     * getFAController.
     */
    public jclient.AppContext getFaManager() {
        return this;
    }

    private jclient.ContractRegistry contractRegistry = new jclient.ContractRegistry();

    /**
     * Hands the callback the registered contract of the spec (its contract id, else its local
     * symbol and symbol), or null when the session knows none.
     */
    public void requestContractDetails(jfix.ContractSpec spec, java.util.function.Consumer<jclient.Contract2> callback) {
        Contract2 found = null;
        java.util.List all = getContractRegistry().getAllContracts();
        // With a null spec or no contract list, the callback still runs, with null.
        if (spec != null && all != null) {
            // Scans a copy of the list, so changes to the registry during the scan do not disturb
            // the loop.
            for (Object o : new java.util.ArrayList(all)) {
                if (!(o instanceof Contract2)) {
                    continue;
                }
                Contract2 c = (Contract2) o;
                // A non-zero contract id decides on its own. With id 0 the local symbols must be
                // equal (two nulls count as equal), and the symbols too unless the spec has none.
                // The first match wins.
                if (spec.getContractId() != 0 ? c.getConid() == spec.getContractId()
                        : java.util.Objects.equals(c.getLocalSymbol(), spec.getLocalSymbol())
                                && (spec.getSymbol() == null || spec.getSymbol().equals(c.getSymbol()))) {
                    found = c;
                    break;
                }
            }
        }
        // The callback runs on the calling thread, before the method returns.
        callback.accept(found);
    }

    public jclient.ContractRegistry getContractRegistry() {
        return contractRegistry;
    }

    public jclient.ContractRegistry contractRegistry() {
        return getContractRegistry();
    }

    public void setContractRegistry(jclient.ContractRegistry contractRegistry) {
        this.contractRegistry = contractRegistry;
    }

    private jclient.NewsModule newsModule = new jclient.NewsModule();

    public jclient.NewsModule getNewsModule() {
        return newsModule;
    }

    /** The same as getNewsModule. */
    public jclient.NewsModule getNews() {
        return getNewsModule();
    }

    private final obtator.jclient.context.ApplicationContext applicationContext =
            new obtator.jclient.context.ApplicationContext(obtator.jclient.context.IApplicationContext.Mode.TWS);

    /** Same as getApplicationContext. */
    public obtator.jclient.context.ApplicationContext getContext() {
        return getApplicationContext();
    }

    /** The context this run was started in. */
    public obtator.jclient.context.ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    /** The services of the session: its features. */
    public jclient.SessionFeatures services() {
        return features();
    }

    /** The release this client is. */
    public jfix.BuildInfo getReleaseInfo() {
        return jfix.BuildInfo.CURRENT;
    }

    /** The news configuration: the news module. */
    public jclient.NewsModule newsConfig() {
        return getNewsModule();
    }

    public void setNewsModule(jclient.NewsModule newsModule) {
        this.newsModule = newsModule;
    }

    private jclient.ContractManager contractManager = new jclient.ContractManager();

    public jclient.ContractManager getContractManager() {
        return contractManager;
    }

    /**
     * Looks up the contracts the request names; the callback gets those found (none when the
     * lookup is refused or cannot be sent), then the completion listener is told.
     */
    public void requestContracts(java.awt.Component anchor, final jclient.ContractRequest request,
            final feature.details.order.ui.ContractSelectionCallback callback, final jclient.RequestCompletionListener completion) {
        // The anchor is not used. Both outcomes call the callback and then the completion
        // listener: the delegate passes the found contracts, and the Runnable passes an empty list
        // when the lookup does not go ahead.
        jclient.selectmenu.ContractLookup.lookup(request.toSecDefRequest(), new elrelin.RegistrationDelegate() {
            @Override
            public java.awt.Window getWindow() {
                return callback.getWindow();
            }

            @Override
            public void onContractsResolved(jclient.ContractQuery query, elrelin.ContractList contracts, jclient.QueryResult result) {
                // Each answer comes with a new, empty ContractSource and details map.
                callback.onContracts(new jclient.ContractSource(), contracts, new jclient.ContractDetailsMap());
                if (completion != null) {
                    completion.onCompleted();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                callback.onContracts(new jclient.ContractSource(), new elrelin.ContractList(), new jclient.ContractDetailsMap());
                if (completion != null) {
                    completion.onCompleted();
                }
            }
        });
    }

    /** Looks up the contracts the request names; the selector gets those found, or none. */
    public void searchContracts(java.awt.Component anchor, jclient.ContractRequest request, final elrelin.ContractSelector selector) {
        // The selector acts as the delegate for found contracts; the Runnable hands it an empty
        // list.
        jclient.selectmenu.ContractLookup.lookup(request.toSecDefRequest(), selector, new Runnable() {
            @Override
            public void run() {
                selector.onContracts(new jclient.ContractSource(), new elrelin.ContractList(), new jclient.ContractDetailsMap());
            }
        });
    }

    private final jclient.SessionInfo sessionInfo = new jclient.SessionInfo();

    public jclient.SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    private final talrenex.calc.ModelService modelService = new talrenex.calc.ModelService();

    /** The values of the positions the session's models hold. */
    public talrenex.calc.ModelService getModelService() {
        return modelService;
    }

    /** The same as getContractManager. */
    public jclient.ContractManager getContractProvider() {
        return getContractManager();
    }

    public void setContractManager(jclient.ContractManager contractManager) {
        this.contractManager = contractManager;
    }

    public jclient.AppContext getLocations() {
        return this;
    }

    private jclient.LogSettings logSettings = new jclient.LogSettings();

    public jclient.LogSettings getLogSettings() {
        return logSettings;
    }

    public void setLogSettings(jclient.LogSettings logSettings) {
        this.logSettings = logSettings;
    }

    public jclient.AppContext config() {
        return this;
    }

    private jclient.SessionWorkspace workspace = new jclient.SessionWorkspace();

    public jclient.SessionWorkspace getWorkspace() {
        return workspace;
    }

    public void setWorkspace(jclient.SessionWorkspace workspace) {
        this.workspace = workspace;
    }

    private jclient.SessionAllocations allocations2 = new jclient.SessionAllocations();

    public jclient.SessionAllocations getAllocations() {
        return allocations2;
    }

    public void setAllocations2(jclient.SessionAllocations allocations2) {
        this.allocations2 = allocations2;
    }

    private jclient.Configurator configurator = new jclient.Configurator();

    public jclient.Configurator getConfigurator() {
        return configurator;
    }

    public void setConfigurator(jclient.Configurator configurator) {
        this.configurator = configurator;
    }

    /**
     * The same object as newsManager() returns.
     */
    public jclient.SessionNewsManager getNewsManager() {
        return newsManager;
    }

    private jclient.ConfigManager configManager = new jclient.ConfigManager();

    public jclient.ConfigManager getConfigManager() {
        return configManager;
    }

    /** The same as getConfigManager. */
    public jclient.ConfigManager configManager() {
        return getConfigManager();
    }

    /** The configuration tree: the same as getConfigManager. */
    public jclient.ConfigManager getConfigTree() {
        return getConfigManager();
    }

    public void setConfigManager(jclient.ConfigManager configManager) {
        this.configManager = configManager;
    }

    private jclient.SessionPages pages = new jclient.SessionPages();

    /** The pages of the session, in the order of their tabs. */
    public java.util.List<jclient.TablePage> getPageList() {
        return getPages().getPageList();
    }

    private final jclient.PageTabs pageTabs = new jclient.PageTabs();

    /** The tabs the session's pages are shown in. */
    public jclient.PageTabs getPageTabs() {
        return pageTabs;
    }

    /** The pages in the tabs of the main window; the same as getPages. */
    public jclient.SessionPages getTabGroup() {
        return getPages();
    }

    /**
     * Whether the symbol names a contract of the type among the session's registered contracts.
     */
    public boolean isSymbolOfType(String symbol, jfix.SecurityType type) {
        java.util.List all = getContractRegistry().getAllContracts();
        // A null symbol or an absent contract list never matches.
        if (symbol == null || all == null) {
            return false;
        }
        for (Object o : new java.util.ArrayList(all)) {
            // The symbol and the type must both match on the same contract; the scan runs over a
            // copy of the list.
            if (o instanceof jclient.Contract2 && symbol.equals(((jclient.Contract2) o).getSymbol())
                    && ((jclient.Contract2) o).getSecType() == type) {
                return true;
            }
        }
        return false;
    }

    public jclient.SessionPages getPages() {
        return pages;
    }

    private final jclient.SearchContexts searchContexts = new jclient.SearchContexts();

    public jclient.SearchContexts getSearchContexts() {
        return searchContexts;
    }

    private final jalrorio.HedgeDataManager hedgeDataManager = new jalrorio.HedgeDataManager();
    private final jfix.SymbolDirectory symbolDirectory = new jfix.SymbolDirectory();
    private final jclient.InstrumentManager instrumentManager = new jclient.InstrumentManager();

    /** The hedge data of the session's combos. */
    public jalrorio.HedgeDataManager getHedgeDataManager() {
        return hedgeDataManager;
    }

    public jfix.SymbolDirectory getSymbolDirectory() {
        return symbolDirectory;
    }

    public jclient.InstrumentManager getInstrumentManager() {
        return instrumentManager;
    }

    public void setPages(jclient.SessionPages pages) {
        this.pages = pages;
    }

    private jclient.SessionRegistry registry = new jclient.SessionRegistry();

    public jclient.SessionRegistry getRegistry() {
        return registry;
    }

    public void setRegistry(jclient.SessionRegistry registry) {
        this.registry = registry;
    }

    /**
     * The same object that getPreferences returns.
     */
    public jclient.SessionPreferences preferences() {
        return preferences;
    }

    private jclient.FeatureSet featureSet = new jclient.FeatureSet();

    public jclient.FeatureSet getFeatureSet() {
        return featureSet;
    }

    public void setFeatureSet(jclient.FeatureSet featureSet) {
        this.featureSet = featureSet;
    }

    public jclient.AppContext getWorkspaceManager() {
        return this;
    }

    /** The user's workspaces, kept with the settings; none without settings. */
    public trader.workspace.WorkspaceCollection getWorkspaces() {
        belvalio.Settings settings = getSettings();
        return settings == null ? new trader.workspace.WorkspaceCollection() : settings.getWorkspaceCollection();
    }

    private jclient.LoginInfo loginInfo = new jclient.LoginInfo();

    public jclient.LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(jclient.LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    private jclient.FaData faData = new jclient.FaData();

    public jclient.FaData getFaData() {
        return faData;
    }

    public void setFaData(jclient.FaData faData) {
        this.faData = faData;
    }

    /** News alerts waiting to be shown, oldest first. */
    private final java.util.Queue<trader.common.FormattedValueColumn> alertQueue =
        new java.util.concurrent.ConcurrentLinkedQueue<>();

    public java.util.Queue<trader.common.FormattedValueColumn> getAlertQueue() {
        return alertQueue;
    }

    private jclient.SessionAlertManager alertManager = new jclient.SessionAlertManager();

    public jclient.SessionAlertManager getAlertManager() {
        return alertManager;
    }

    public void setAlertManager(jclient.SessionAlertManager alertManager) {
        this.alertManager = alertManager;
    }

    private jclient.ConfigurationTree configurationTree = new jclient.ConfigurationTree();

    private final feature.evrule.EvaluationService evaluationService = new feature.evrule.EvaluationService();

    public feature.evrule.EvaluationService getEvaluationService() {
        return evaluationService;
    }

    /** Same as getEvaluationService: the session's economic value rules. */
    public feature.evrule.EvaluationService getQuotes() {
        return evaluationService;
    }

    public jclient.ConfigurationTree getConfigurationTree() {
        return configurationTree;
    }

    public void setConfigurationTree(jclient.ConfigurationTree configurationTree) {
        this.configurationTree = configurationTree;
    }

    private final jclient.SecTypeOrderTypes secTypeOrderTypes = new jclient.SecTypeOrderTypes();

    public jclient.SecTypeOrderTypes orderTypeRegistry() {
        return secTypeOrderTypes;
    }

    private jclient.SessionFeatureManager featureManager2 = new jclient.SessionFeatureManager();

    /**
     * A SessionFeatureManager, separate from the FeatureManager that getFeatureManager returns.
     */
    public jclient.SessionFeatureManager featureManager() {
        return featureManager2;
    }

    public void setFeatureManager2(jclient.SessionFeatureManager featureManager2) {
        this.featureManager2 = featureManager2;
    }

    private jclient.AccountGroups accountGroups2 = new jclient.AccountGroups();

    /**
     * An AccountGroups object, separate from the SessionAccountGroups of getAccountGroups and from
     * the hasAccountGroups flag.
     */
    public jclient.AccountGroups accountGroups() {
        return accountGroups2;
    }

    public void setAccountGroups2(jclient.AccountGroups accountGroups2) {
        this.accountGroups2 = accountGroups2;
    }

    private jclient.AccountInfo accountInfo = new jclient.AccountInfo();

    public jclient.AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(jclient.AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    private jclient.SessionDestinations destinations = new jclient.SessionDestinations();

    /** Same as getDestinations. */
    public jclient.SessionDestinations destinations() {
        return getDestinations();
    }

    public jclient.SessionDestinations getDestinations() {
        return destinations;
    }

    public void setDestinations(jclient.SessionDestinations destinations) {
        this.destinations = destinations;
    }

    private jclient.SessionController controller = new jclient.SessionController();

    public jclient.SessionController getController() {
        return controller;
    }

    public void setController(jclient.SessionController controller) {
        this.controller = controller;
    }

    /**
     * Returns the session; the connection state is read with isConnected and changed with
     * setConnected.
     */
    public jclient.AppContext getConnectionManager() {
        return this;
    }

    private feature.rss.newswire.NewsConstants newswire;
    private boolean limited;
    private boolean active;
    private boolean editingAllocation;
    private boolean showsPositionBreakdown;
    private boolean userNameRequired;
    private boolean userNameTracked;

    public feature.rss.newswire.NewsConstants getNewswire() {
        return newswire;
    }

    private final DisplayOptions displayOptions = new DisplayOptions();

    /** The display options of the session. */
    public DisplayOptions getDisplayOptions() {
        return displayOptions;
    }

    private feature.slb.NewswireTabs newswireTabs;

    /** The securities lending tab pages of the session. */
    public synchronized feature.slb.NewswireTabs getNewswireTabs() {
        // Created on the first call; synchronized so that concurrent callers share one instance.
        if (newswireTabs == null) {
            newswireTabs = new feature.slb.NewswireTabs();
        }
        return newswireTabs;
    }

    public void setNewswire(feature.rss.newswire.NewsConstants newswire) {
        this.newswire = newswire;
    }

    public boolean isLimited() {
        return limited;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isEditingAllocation() {
        return editingAllocation;
    }

    public void setEditingAllocation(boolean editingAllocation) {
        this.editingAllocation = editingAllocation;
    }

    public boolean showsPositionBreakdown() {
        return showsPositionBreakdown;
    }

    public void setShowsPositionBreakdown(boolean showsPositionBreakdown) {
        this.showsPositionBreakdown = showsPositionBreakdown;
    }

    /** Whether orders must carry the user name of the trader who entered them. */
    public boolean isUserNameRequired() {
        return userNameRequired;
    }

    public void setUserNameRequired(boolean userNameRequired) {
        this.userNameRequired = userNameRequired;
    }

    public boolean isUserNameTracked() {
        return userNameTracked;
    }

    public void setUserNameTracked(boolean userNameTracked) {
        this.userNameTracked = userNameTracked;
    }

    /**
     * A plain ArrayList; addAccountSource appends, duplicates included.
     */
    private final java.util.List<AccountInfoSource> accountSources = new java.util.ArrayList<AccountInfoSource>();
    private jfix.AccessRights accountType;
    private SessionMessages sessionMessages = new SessionMessages();

    /** The account information sources; ApplicationFactory refreshes each after a restore. */
    public java.util.List<AccountInfoSource> getAccountSources() {
        return accountSources;
    }

    public void addAccountSource(AccountInfoSource source) {
        accountSources.add(source);
    }

    /** The user's access rights: those set here, else getPermissions(). */
    public jfix.AccessRights getAccountType() {
        return accountType != null ? accountType : getPermissions();
    }

    public void setAccountType(jfix.AccessRights accountType) {
        this.accountType = accountType;
    }

    public jcolumn.ArLayout getLayout() {
        return getLayouts();
    }

    public void setLayout(jcolumn.ArLayout layout) {
        setLayouts(layout);
    }

    private final jclient.TableSettings tableSettings = new jclient.TableSettings();

    /** The session's table settings. */
    public jclient.TableSettings getTableSettings() {
        return tableSettings;
    }

    private final trader.tab.FrameFactory frameFactory = new trader.tab.FrameFactory();

    public trader.tab.FrameFactory getFrameFactory() {
        return frameFactory;
    }

    /** The session's layout of the name, or null (the session is its own layout manager). */
    public jcolumn.Layout getLayout(String name) {
        // Null when no layouts exist; otherwise whatever find returns for the name.
        return getLayouts() == null ? null : getLayouts().find(name);
    }

    /** Adds the layout to the session's layouts. */
    public void add(jcolumn.Layout newLayout) {
        // A new list is made only when getLayouts has none, which needs both the layouts field and
        // settings to be null. Otherwise the layout goes into the list getLayouts gives, which may
        // be the settings' own.
        if (getLayouts() == null) {
            setLayouts(new jcolumn.ArLayout());
        }
        getLayouts().add(newLayout);
    }

    /** Drops the layout from the session's layouts. */
    public void remove(jcolumn.Layout oldLayout) {
        // Does nothing when there are no layouts.
        if (getLayouts() != null) {
            getLayouts().remove(oldLayout);
        }
    }

    /** The main panel's state is kept in the session settings. */
    public belvalio.Settings getMainPanel() {
        return getSettings();
    }

    /** The main window's toolbar: the same one as getToolbarHost().getMainToolbar(). */
    public jtoolbar.JtsToolbar getToolbar() {
        // Needs toolbarHost, which starts as a new ToolbarHost and is null only after
        // setToolbarHost(null).
        return getToolbarHost().getMainToolbar();
    }

    public void setToolbar(jtoolbar.JtsToolbar toolbar) {
        getToolbarHost().setMainToolbar(toolbar);
    }

    public SessionMessages getMessages() {
        return sessionMessages;
    }

    private jclient.login.LoginManager loginManager;
    private String loginName;
    private final java.util.List<Object> columnOwners = new java.util.ArrayList<Object>();

    /** The component that dialogs without another owner are shown over: the main frame. */
    public static java.awt.Component getDialogParent() {
        return getMainFrame();
    }

    /** The configured windows, kept in the windows settings. */
    public belvalio.WindowsSettings getWindowConfigurations() {
        return getWindowsSettings();
    }

    /** The session of the current login, or null before login. */
    public obtator.jclient.login.LoginSession getLoginSession() {
        // Null until setLoginManager has run; afterwards whatever the manager reports as current.
        return loginManager == null ? null : loginManager.getCurrentSession();
    }

    public jclient.login.LoginManager getLoginManager() {
        return loginManager;
    }

    public void setLoginManager(jclient.login.LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    /** The login's trading service, or null before login. */
    public jfix.TradingService getTradingService() {
        return loginManager == null ? null : loginManager.getTradingService();
    }

    /** The FIX channel of the session: its trading service. */
    public jfix.TradingService getFixChannel() {
        return getTradingService();
    }

    /** The running session's trading service, or null. */
    public static jfix.TradingService getFixSession() {
        // Static; returns null instead of failing when no session exists. This is how
        // requestMarketData, requestDlv, the sendRequest methods and subscribeAccountUpdates reach
        // the service.
        return s_instance == null ? null : s_instance.getTradingService();
    }

    /**
     * Built during field initialisation with this session, before the constructor body sets
     * s_instance.
     */
    private final jclient.OrderController orderController = new jclient.OrderController(this);

    public jclient.OrderController getOrderController() {
        return orderController;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /** The connection state is the session's own: see {@link #isConnected()}. */
    public AppContext getConnectionState() {
        return this;
    }

    public java.util.List<Object> getColumnOwners() {
        return columnOwners;
    }

    private boolean allowsDnCombos;
    private boolean marketDataEnabled;
    private boolean expertMode;
    private boolean busy;
    private boolean fullAccess;
    private trader.tab.TradingPage activePage;

    public boolean allowsDnCombos() {
        return allowsDnCombos;
    }

    public void setAllowsDnCombos(boolean allowsDnCombos) {
        this.allowsDnCombos = allowsDnCombos;
    }

    public boolean isMarketDataEnabled() {
        return marketDataEnabled;
    }

    public void setMarketDataEnabled(boolean marketDataEnabled) {
        this.marketDataEnabled = marketDataEnabled;
    }

    public boolean isExpertMode() {
        return expertMode;
    }

    public void setExpertMode(boolean expertMode) {
        this.expertMode = expertMode;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isFullAccess() {
        return fullAccess;
    }

    public void setFullAccess(boolean fullAccess) {
        this.fullAccess = fullAccess;
    }

    public trader.tab.TradingPage getActivePage() {
        return activePage;
    }

    public void setActivePage(trader.tab.TradingPage activePage) {
        this.activePage = activePage;
    }

    /**
     * A plain HashMap behind lookupFlag and setFlag.
     */
    private final java.util.Map<String, Boolean> flags = new java.util.HashMap<String, Boolean>();

    /** The language text of a key. */
    public String translate(String key) {
        // translate, localize and getDialogTitle all return Language.getText of the key.
        return ji18n.Language.getText(key);
    }

    public String localize(String key) {
        return translate(key);
    }

    public String getDialogTitle(String key) {
        return translate(key);
    }

    /** The value of a named session flag; false when it was never set. */
    public boolean lookupFlag(String name) {
        // An unset flag and a flag set to false both read as false.
        return Boolean.TRUE.equals(flags.get(name));
    }

    public void setFlag(String name, boolean value) {
        flags.put(name, Boolean.valueOf(value));
    }

    private jclient.TradeFeed tradeFeed = new jclient.TradeFeed();

    public jclient.TradeFeed getTradeFeed() {
        return tradeFeed;
    }

    public void setTradeFeed(jclient.TradeFeed tradeFeed) {
        this.tradeFeed = tradeFeed;
    }

    private final feature.lh.TradingSchedules schedules = new feature.lh.TradingSchedules();

    public feature.lh.TradingSchedules getSchedules() {
        return schedules;
    }

    /** Runs the task on the event thread, after the events already queued. */
    public void runLater(Runnable task) {
        javax.swing.SwingUtilities.invokeLater(task);
    }

    /** Places orders: the session's order manager. */
    public trader.order.OrderManager getOrderPlacer() {
        return getOrderManager();
    }

    private final obtator.jutils.ObjectRegistry tableRegistry = new obtator.jutils.ObjectRegistry();

    /** The table models of the open views. */
    public obtator.jutils.ObjectRegistry getTableRegistry() {
        return tableRegistry;
    }

    private jclient.EcsService ecsService;

    public synchronized jclient.EcsService getEcsService() {
        if (ecsService == null) {
            ecsService = new jclient.EcsService(this);
        }
        return ecsService;
    }

    private jclient.Labels labels = new jclient.Labels();

    public jclient.Labels getLabels() {
        return labels;
    }

    public void setLabels(jclient.Labels labels) {
        this.labels = labels;
    }

    private jclient.Aggregation aggregation = new jclient.Aggregation();

    public jclient.Aggregation getAggregation() {
        return aggregation;
    }

    /**
     * A synchronized list; iterating it still needs a lock on the list itself, as with any
     * synchronizedList.
     */
    private final java.util.List<Object> pacedQueue = java.util.Collections.synchronizedList(new java.util.ArrayList<Object>());

    /** The session's market data client: the session itself. */
    public jclient.AppContext getMarketDataClient() {
        return this;
    }

    /** The handlers of paced market data requests still waiting to be sent. */
    public java.util.List<Object> getPacedQueue() {
        return pacedQueue;
    }

    /** The portfolio, whose aggregation (IB only, or IB and away) the views show. */
    public jclient.Portfolio getPortfolioContext() {
        return getPortfolio();
    }

    public void setAggregation(jclient.Aggregation aggregation) {
        this.aggregation = aggregation;
    }

    private jclient.SessionScannerManager scannerManager = new jclient.SessionScannerManager();

    public jclient.SessionScannerManager scannerManager() {
        return scannerManager;
    }

    public void setScannerManager(jclient.SessionScannerManager scannerManager) {
        this.scannerManager = scannerManager;
    }

    private jclient.TradingCalendar tradingCalendar = new jclient.TradingCalendar();

    public jclient.TradingCalendar getTradingCalendar() {
        return tradingCalendar;
    }

    public void setTradingCalendar(jclient.TradingCalendar tradingCalendar) {
        this.tradingCalendar = tradingCalendar;
    }

    private jclient.Branding branding = new jclient.Branding();

    public jclient.Branding getBranding() {
        return branding;
    }

    public void setBranding(jclient.Branding branding) {
        this.branding = branding;
    }

    private final jclient.ListenerSet changeSupport = new ListenerSet();

    public jclient.ListenerSet getChangeSupport() {
        return changeSupport;
    }

    private jclient.TicketLauncher ticketLauncher = new jclient.TicketLauncher();

    public jclient.TicketLauncher getTicketLauncher() {
        return ticketLauncher;
    }

    public void setTicketLauncher(jclient.TicketLauncher ticketLauncher) {
        this.ticketLauncher = ticketLauncher;
    }

    private jclient.ChartLauncher chartLauncher = new jclient.ChartLauncher();

    public jclient.ChartLauncher getChartLauncher() {
        return chartLauncher;
    }

    public void setChartLauncher(jclient.ChartLauncher chartLauncher) {
        this.chartLauncher = chartLauncher;
    }

    private jclient.OrderUpdater orderUpdater = new jclient.OrderUpdater();

    public jclient.OrderUpdater getOrderUpdater() {
        return orderUpdater;
    }

    public void setOrderUpdater(jclient.OrderUpdater orderUpdater) {
        this.orderUpdater = orderUpdater;
    }

    private jclient.Urls urls = new jclient.Urls();

    public jclient.Urls getUrls() {
        return urls;
    }

    public void setUrls(jclient.Urls urls) {
        this.urls = urls;
    }

    private jclient.FocusTracker focusTracker = new jclient.FocusTracker();

    public jclient.FocusTracker getFocusTracker() {
        return focusTracker;
    }

    public void setFocusTracker(jclient.FocusTracker focusTracker) {
        this.focusTracker = focusTracker;
    }

    /** The code of the account the session trades for. */
    public String getAccount() {
        return accountCode;
    }

    public jclient.AppContext propertySupport() {
        return this;
    }

    /** What the session may trade: its access rights, which the logon answer grants. */
    public jfix.AccessRights tradingPermissions() {
        return getPermissions();
    }

    /** What the account may do: the session's trading permissions. */
    public jfix.AccessRights getAccountRules() {
        return tradingPermissions();
    }

    private jclient.LogConfig logConfig = new jclient.LogConfig();

    public jclient.LogConfig getLogConfig() {
        return logConfig;
    }

    public void setLogConfig(jclient.LogConfig logConfig) {
        this.logConfig = logConfig;
    }

    /** Hands out the ids of the session's charts, which their log lines carry. */
    private final feature.configure.panels.custom.monitored_panels.IdGenerator idGenerator = new feature.configure.panels.custom.monitored_panels.IdGenerator();

    public feature.configure.panels.custom.monitored_panels.IdGenerator getIdGenerator() {
        return idGenerator;
    }

    private jclient.PropertyChangeNotifier propertyChangeNotifier = new jclient.PropertyChangeNotifier();

    public jclient.PropertyChangeNotifier getPropertyChangeNotifier() {
        return propertyChangeNotifier;
    }

    public void setPropertyChangeNotifier(jclient.PropertyChangeNotifier propertyChangeNotifier) {
        this.propertyChangeNotifier = propertyChangeNotifier;
    }

    private jclient.MarketDataConfig marketDataConfig = new jclient.MarketDataConfig();

    public jclient.MarketDataConfig getMarketDataConfig() {
        return marketDataConfig;
    }

    public void setMarketDataConfig(jclient.MarketDataConfig marketDataConfig) {
        this.marketDataConfig = marketDataConfig;
    }

    private jclient.SizeCalculator sizeCalculator = new jclient.SizeCalculator();

    public jclient.SizeCalculator getSizeCalculator() {
        return sizeCalculator;
    }

    public void setSizeCalculator(jclient.SizeCalculator sizeCalculator) {
        this.sizeCalculator = sizeCalculator;
    }

    private jclient.OrderCache orderCache = new jclient.OrderCache();

    public jclient.OrderCache getOrderCache() {
        return orderCache;
    }

    public void setOrderCache(jclient.OrderCache orderCache) {
        this.orderCache = orderCache;
    }

    private final talrenex.calc.CalcProvider calcProvider = new talrenex.calc.CalcProvider();

    public talrenex.calc.CalcProvider getCalcProvider() {
        return calcProvider;
    }

    /** Whether the security type belongs to the given group of types (or is that type). */
    public boolean isSecType(jfix.SecurityType secType, jfix.SecurityType group) {
        // A null type belongs to no group.
        if (secType == null) {
            return false;
        }
        // Every type belongs to itself as a group.
        if (secType == group) {
            return true;
        }
        // As a group, SIDE_COLORED stands for the types whose isCombo is true and GROUPED for
        // those whose isGrouped is true; any other group matches only the same type.
        if (group == jfix.SecurityType.SIDE_COLORED) {
            return secType.isCombo();
        }
        if (group == jfix.SecurityType.GROUPED) {
            return secType.isGrouped();
        }
        return false;
    }

    private jclient.AllocationAccounts allocationAccounts = new jclient.AllocationAccounts();

    public jclient.AllocationAccounts getAllocationAccounts() {
        return allocationAccounts;
    }

    public void setAllocationAccounts(jclient.AllocationAccounts allocationAccounts) {
        this.allocationAccounts = allocationAccounts;
    }

    /**
     * Returns the session, whose clear() empties the windows settings.
     */
    public jclient.AppContext getWindows() {
        return this;
    }

    /** Drops the windows of the current layout (getLayoutManager().getWindows() is the session). */
    public void clear() {
        // Does nothing before setWindowsSettings.
        if (windowsSettings != null) {
            windowsSettings.clear();
        }
    }

    /**
     * Also built with this session during field initialisation.
     */
    private final trader.workspace.WorkspaceLoader workspaceLoader = new trader.workspace.WorkspaceLoader(this);

    public trader.workspace.WorkspaceLoader getWorkspaceLoader() {
        return workspaceLoader;
    }

    private jclient.AllocationManager allocationManager = new jclient.AllocationManager();

    public jclient.AllocationManager getAllocationManager() {
        return allocationManager;
    }

    public void setAllocationManager(jclient.AllocationManager allocationManager) {
        this.allocationManager = allocationManager;
    }

    private jclient.OrderData orderData = new jclient.OrderData();

    public jclient.OrderData orderData() {
        return orderData;
    }

    public void setOrderData(jclient.OrderData orderData) {
        this.orderData = orderData;
    }

    private jclient.LegTables legTables = new jclient.LegTables();

    public jclient.LegTables legTables() {
        return legTables;
    }

    public void setLegTables(jclient.LegTables legTables) {
        this.legTables = legTables;
    }

    private jclient.MarketRules marketRules = new jclient.MarketRules();

    public jclient.MarketRules marketRules() {
        return marketRules;
    }

    public void setMarketRules(jclient.MarketRules marketRules) {
        this.marketRules = marketRules;
    }

    public jclient.AppContext getSelection() {
        return this;
    }

    private jclient.UiManager uiManager = new jclient.UiManager();

    /** The same as getUiManager. */
    public jclient.UiManager getUi() {
        return getUiManager();
    }

    private final jclient.ToolbarStore toolbarStore = new jclient.ToolbarStore();
    private final jclient.ComponentRegistry componentRegistry = new jclient.ComponentRegistry();

    /** The toolbar buttons that stand for a feature. */
    public jclient.ComponentRegistry componentRegistry() {
        return componentRegistry;
    }

    /** The toolbar setting of the session. */
    public belvalio.ToolbarSetting getToolbarSettings() {
        return getSettings().getToolbarSetting();
    }

    /** The stored setting of detached toolbars. */
    public jclient.ToolbarStore getToolbarStore() {
        return toolbarStore;
    }

    /** The window new toolbars belong to: the main window. */
    public TradingWindow getToolbarOwner() {
        return getMainWindow();
    }

    public jclient.UiManager getUiManager() {
        return uiManager;
    }

    public void setUiManager(jclient.UiManager uiManager) {
        this.uiManager = uiManager;
    }

    private jclient.ToolbarHost toolbarHost = new jclient.ToolbarHost();

    public jclient.ToolbarHost getToolbarHost() {
        return toolbarHost;
    }

    /** What the search looks for toolbar buttons in: the toolbar host. */
    public jclient.ToolbarHost getTarget() {
        return getToolbarHost();
    }

    public void setToolbarHost(jclient.ToolbarHost toolbarHost) {
        this.toolbarHost = toolbarHost;
    }

    private jclient.Persistence persistence = new jclient.Persistence();

    public jclient.Persistence getPersistence() {
        return persistence;
    }

    public void setPersistence(jclient.Persistence persistence) {
        this.persistence = persistence;
    }

    private jclient.ConfigurationPlugins configurationPlugins = new jclient.ConfigurationPlugins();

    /**
     * A plain HashMap, guarded by the synchronized add and remove methods below.
     */
    private final java.util.Map<String, java.util.List<trader.configuration.Configuration>> pluginConfigurations =
            new java.util.HashMap<String, java.util.List<trader.configuration.Configuration>>();

    /** Adds the configuration to those held for the plugin of the id. */
    public synchronized void addConfiguration(String pluginId, trader.configuration.Configuration configuration) {
        // The plugin's list is created on first use; the same configuration can be added twice.
        pluginConfigurations.computeIfAbsent(pluginId, k -> new java.util.ArrayList<trader.configuration.Configuration>())
                .add(configuration);
    }

    public synchronized void removeConfiguration(String pluginId, trader.configuration.Configuration configuration) {
        java.util.List<trader.configuration.Configuration> list = pluginConfigurations.get(pluginId);
        // An unknown plugin id does nothing, and a list emptied by removals stays in the map.
        if (list != null) {
            list.remove(configuration);
        }
    }

    public jclient.ConfigurationPlugins getConfigurationPlugins() {
        return configurationPlugins;
    }

    public void setConfigurationPlugins(jclient.ConfigurationPlugins configurationPlugins) {
        this.configurationPlugins = configurationPlugins;
    }

    private jclient.ContractLookup contractLookup = new jclient.ContractLookup();

    public jclient.ContractLookup getContractLookup() {
        return contractLookup;
    }

    public void setContractLookup(jclient.ContractLookup contractLookup) {
        this.contractLookup = contractLookup;
    }

    private jclient.SecDefService secDefService = new jclient.SecDefService();

    public jclient.SecDefService getSecDefService() {
        return secDefService;
    }

    public void setSecDefService(jclient.SecDefService secDefService) {
        this.secDefService = secDefService;
    }

    private jclient.MarketDataManager marketDataManager = new jclient.MarketDataManager();

    public jclient.MarketDataManager getMarketDataManager() {
        return marketDataManager;
    }

    public void setMarketDataManager(jclient.MarketDataManager marketDataManager) {
        this.marketDataManager = marketDataManager;
    }

    private jclient.RatiosService ratiosService = new jclient.RatiosService();

    public jclient.RatiosService ratiosService() {
        return getRatiosService();
    }

    public jclient.RatiosService getRatiosService() {
        return ratiosService;
    }

    public void setRatiosService(jclient.RatiosService ratiosService) {
        this.ratiosService = ratiosService;
    }

    private jclient.Entitlements entitlements = new jclient.Entitlements();

    public jclient.Entitlements getEntitlements() {
        return entitlements;
    }

    public void setEntitlements(jclient.Entitlements entitlements) {
        this.entitlements = entitlements;
    }

    private jclient.OrderSubmitter orderSubmitter = new jclient.OrderSubmitter();

    public jclient.OrderSubmitter getOrderSubmitter() {
        return orderSubmitter;
    }

    public void setOrderSubmitter(jclient.OrderSubmitter orderSubmitter) {
        this.orderSubmitter = orderSubmitter;
    }

    private jclient.SessionOptions options = new jclient.SessionOptions();

    public jclient.SessionOptions getOptions() {
        return options;
    }

    public void setOptions(jclient.SessionOptions options) {
        this.options = options;
    }

    private jclient.FrameManager frameManager = new jclient.FrameManager();

    public jclient.FrameManager getFrameManager() {
        return frameManager;
    }

    public void setFrameManager(jclient.FrameManager frameManager) {
        this.frameManager = frameManager;
    }

    private jclient.PageTracker pageTracker = new jclient.PageTracker();

    public jclient.PageTracker getPageTracker() {
        return pageTracker;
    }

    public void setPageTracker(jclient.PageTracker pageTracker) {
        this.pageTracker = pageTracker;
    }

    private jclient.LayoutSettings layoutSettings = new jclient.LayoutSettings();

    public jclient.LayoutSettings getLayoutSettings() {
        return layoutSettings;
    }

    public void setLayoutSettings(jclient.LayoutSettings layoutSettings) {
        this.layoutSettings = layoutSettings;
    }

    private jclient.OrderService orderService = new jclient.OrderService();

    public jclient.OrderService getOrderService() {
        return orderService;
    }

    public void setOrderService(jclient.OrderService orderService) {
        this.orderService = orderService;
    }

    private jclient.CrossOrderService crossOrderService = new jclient.CrossOrderService();

    public jclient.CrossOrderService getCrossOrderService() {
        return crossOrderService;
    }

    public void setCrossOrderService(jclient.CrossOrderService crossOrderService) {
        this.crossOrderService = crossOrderService;
    }

    private jclient.PanelRegistry panelRegistry = new jclient.PanelRegistry();

    public jclient.PanelRegistry getPanelRegistry() {
        return panelRegistry;
    }

    public void setPanelRegistry(jclient.PanelRegistry panelRegistry) {
        this.panelRegistry = panelRegistry;
    }

    private jclient.NewsService newsService = new jclient.NewsService();

    public jclient.NewsService getNewsService() {
        return newsService;
    }

    public void setNewsService(jclient.NewsService newsService) {
        this.newsService = newsService;
    }

    /**
     * The same object that scannerManager() returns.
     */
    public jclient.SessionScannerManager getScannerManager() {
        return scannerManager;
    }

    private jclient.Resolver resolver = new jclient.Resolver();

    public jclient.Resolver getResolver() {
        return resolver;
    }

    private final jclient.ProductResolver productResolver = new jclient.ProductResolver();

    /** Turns the products picked in a product chooser into contracts. */
    public jclient.ProductResolver getProductResolver() {
        return productResolver;
    }

    private final jclient.ContractDetailsManager contractDetailsManager = new jclient.ContractDetailsManager();

    /** Answers requests for the details of contracts by id and exchange. */
    public jclient.ContractDetailsManager getContractDetailsManager() {
        return contractDetailsManager;
    }

    public void setResolver(jclient.Resolver resolver) {
        this.resolver = resolver;
    }

    private final jclient.ListenerSet settingsNotifier = new ListenerSet();

    public jclient.ListenerSet getSettingsNotifier() {
        return settingsNotifier;
    }

    private final jclient.ListenerSet newsWire = new ListenerSet();

    public jclient.ListenerSet newsWire() {
        return newsWire;
    }

    private jclient.ContractSearch contractSearch = new jclient.ContractSearch();

    public jclient.ContractSearch getContractSearch() {
        return contractSearch;
    }

    /** Sends security definition requests and hands their contracts to a callback. */
    public jclient.ContractSearch getRequestManager() {
        return contractSearch;
    }

    public void setContractSearch(jclient.ContractSearch contractSearch) {
        this.contractSearch = contractSearch;
    }

    private jclient.SessionFeatureUsage featureUsage = new jclient.SessionFeatureUsage();

    public jclient.SessionFeatureUsage getFeatureUsage() {
        return featureUsage;
    }

    public void setFeatureUsage(jclient.SessionFeatureUsage featureUsage) {
        this.featureUsage = featureUsage;
    }

    private jclient.ContractLoader contractLoader = new jclient.ContractLoader();

    public jclient.ContractLoader getContractLoader() {
        return contractLoader;
    }

    private final jclient.ComponentService componentService = new jclient.ComponentService(this);

    /** The service the shared queries of predefined windows are sent through. */
    public jclient.ComponentService getQueryService() {
        return componentService;
    }

    /**
     * A PropertyChangeSupport whose events name the session as their source.
     */
    private final java.beans.PropertyChangeSupport configSupport = new java.beans.PropertyChangeSupport(this);
    private final trader.tab.TabFrames tabFrames = new trader.tab.TabFrames();
    private boolean guest;

    /** Tells its listeners of changes of the active configuration. */
    public java.beans.PropertyChangeSupport getConfigSupport() {
        return configSupport;
    }

    /** The windows that hold tab pages. */
    public trader.tab.TabFrames getTabFrames() {
        return tabFrames;
    }

    /** True for a guest session, which has no account of its own. */
    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public jclient.ComponentService getComponentService() {
        return componentService;
    }

    /** How the trading windows draw their cells; 0, the plain style, unless set. */
    private int displayStyle;

    public int getDisplayStyle() {
        return displayStyle;
    }

    public void setContractLoader(jclient.ContractLoader contractLoader) {
        this.contractLoader = contractLoader;
    }

    public jclient.AppContext getPropertyNotifier() {
        return this;
    }

    private jclient.FeatureRegistry featureRegistry = new jclient.FeatureRegistry();

    public jclient.FeatureRegistry getFeatureRegistry() {
        return featureRegistry;
    }

    /** Whether verbose logging is on. */
    public boolean isVerbose() {
        // Missing log settings count as not verbose.
        return getLogSettings() != null && getLogSettings().isVerbose();
    }

    public void setFeatureRegistry(jclient.FeatureRegistry featureRegistry) {
        this.featureRegistry = featureRegistry;
    }

    private final jclient.ContractDetailsCache contractDetails = new jclient.ContractDetailsCache(this);

    /** The contract details the session holds, by contract id. */
    public jclient.ContractDetailsCache getContractDetails() {
        return contractDetails;
    }

    private jclient.DemoSupport demoSupport = new jclient.DemoSupport();

    /** The same as getDemoManager. */
    public feature.demo.DemoManager getDemo() {
        return getDemoManager();
    }

    /** The demo manager of the session's services; it shows the demo popups. */
    public feature.demo.DemoManager getDemoManager() {
        // Calls getServices, which is getFeatures, without a null check.
        return getServices().getDemo();
    }

    public jclient.DemoSupport getDemoSupport() {
        return demoSupport;
    }

    public void setDemoSupport(jclient.DemoSupport demoSupport) {
        this.demoSupport = demoSupport;
    }

    private jclient.FeatureSelector featureSelector2 = new jclient.FeatureSelector();

    /** The features the user selected: the feature selector. */
    public jclient.FeatureSelector getFeatureSelection() {
        return featureSelector();
    }

    /**
     * Returns featureSelector2, a FeatureSelector, not the FeatureManager held in the
     * featureSelector field.
     */
    public jclient.FeatureSelector featureSelector() {
        return featureSelector2;
    }

    public void setFeatureSelector2(jclient.FeatureSelector featureSelector2) {
        this.featureSelector2 = featureSelector2;
    }

    private final jclient.ListenerSet appConfig = new ListenerSet();

    public jclient.ListenerSet appConfig() {
        return appConfig;
    }

    private jclient.DataServices dataServices = new jclient.DataServices();

    public jclient.DataServices dataServices() {
        return dataServices;
    }

    public jclient.DataServices getDataServices() {
        return dataServices;
    }

    public void setDataServices(jclient.DataServices dataServices) {
        this.dataServices = dataServices;
    }

    public jclient.AppContext getEventDispatcher() {
        return this;
    }

    public jclient.AppContext getChangeSource() {
        return this;
    }

    private jclient.De de = new jclient.De();

    public jclient.De De() {
        return de;
    }

    public void setDe(jclient.De de) {
        this.de = de;
    }

    /** The session's order registry, which the inline and details models listen to. */
    public jclient.OrderRegistry getOrderTracker() {
        return orderRegistry;
    }

    /** The configurator, which keeps the open configuration window. */
    public jclient.Configurator getConfigurationManager() {
        return configurator;
    }

    private jclient.SessionArLayout arLayout = new jclient.SessionArLayout();

    /** The session's column layouts: the same list as getLayouts. */
    public jcolumn.ArLayout getArLayout() {
        return getLayouts();
    }

    public void setArLayout(jclient.SessionArLayout arLayout) {
        this.arLayout = arLayout;
    }

    public jclient.AppContext getNewsSourceModel() {
        return this;
    }

    private jclient.Desktop desktop = new jclient.Desktop();

    public jclient.Desktop getDesktop() {
        return desktop;
    }

    public void setDesktop(jclient.Desktop desktop) {
        this.desktop = desktop;
    }

    public jclient.AppContext getSelectorSupport() {
        return this;
    }

    private jclient.FeatureSettings featureSettings = new jclient.FeatureSettings();

    public jclient.FeatureSettings getFeatureSettings() {
        return featureSettings;
    }

    public void setFeatureSettings(jclient.FeatureSettings featureSettings) {
        this.featureSettings = featureSettings;
    }

    public jclient.AppContext getAccountData() {
        return this;
    }

    /** The user's clearing profiles. */
    public feature.clearing.profiles.ArClearingProfiles getProfiles() {
        return getSettings().getClearingProfiles();
    }

    private final jclient.ComboRequestFactory comboRequestFactory = new jclient.ComboRequestFactory();

    /** Makes the definition requests of combos. */
    public jclient.ComboRequestFactory getComboRequestFactory() {
        return comboRequestFactory;
    }

    /** Makes the combo contracts of combo definitions. */
    public final jclient.ComboFactory comboFactory = new jclient.ComboFactory();

    /** Asks for the definition of the combo the request names; the listener is told the result. */
    public void requestComboContract(jclient.SecDefRequest request, Object context, String requester, jclient.ResultListener listener) {
        // The context argument is not used; the request, the requester and the listener go to the
        // combo request factory.
        comboRequestFactory.answer(request, requester, listener);
    }

    /** Asks for the definition the request names; the listener is told the result. */
    public void sendSecDefRequest(jclient.SecDefRequest request, jclient.ResultListener listener) {
        // Every request sent from here carries the requester name "secDef".
        comboRequestFactory.answer(request, "secDef", listener);
    }

    /** Asks for the definitions of the legs and of their combo; the listener is told the combo's. */
    public void requestLegDefinitions(jclient.ResultListener listener, jalrorio.ComboLegs legs) {
        // The factory first builds the request from the legs, then answers it under the name
        // "legDefinitions".
        comboRequestFactory.answer(comboRequestFactory.createRequest(legs), "legDefinitions", listener);
    }

    private final jclient.ExchangeRegistry exchangeRegistry = new jclient.ExchangeRegistry();

    public jclient.ExchangeRegistry getExchangeRegistry() {
        return exchangeRegistry;
    }

    /** The window orders are entered from: the main window. */
    public java.awt.Window getOrderWindow() {
        // The main frame, or null before one is set.
        return getMainFrame();
    }

    private final trader.portfolio.PositionSet currencyPositions = new trader.portfolio.PositionSet();

    /** The currency positions of the session's account, by currency name ("BASE" for the base summary). */
    public trader.portfolio.PositionSet getPositions() {
        return currencyPositions;
    }

    /** The base currency of the session's account, as its account information gives it. */
    public String getBaseCurrency() {
        // Needs accountInfo, which starts as a new AccountInfo.
        return getAccountInfo().getBaseCurrencyCode();
    }

    /** The portfolio whose position fields the session keeps: the active one. */
    public app.brabeto.Portfolio getFeature2Manager() {
        return getActivePortfolio();
    }

    /** The advisor's account groups, kept with the session's allocations. */
    public jfa.FAController.FAData getGroupManager() {
        return getAllocations().getGroupManager();
    }

    private final jclient.ListenerSet positionEvents = new jclient.ListenerSet();

    /** The observers told when the account's positions change. */
    public jclient.ListenerSet getPositionEvents() {
        return positionEvents;
    }

    /**
     * Public and replaceable through setContracts. contractFactory received the object held at
     * construction, so after setContracts the factory and getContracts hold different objects.
     */
    public jclient.Contracts contracts = new jclient.Contracts();

    /** Makes the session's contracts; it keeps them in contracts. */
    public final jclient.ContractFactory contractFactory = new jclient.ContractFactory(contracts);

    private final syvivio.SymbolRules symbolRules = new syvivio.SymbolRules();

    public syvivio.SymbolRules getSymbolRules() {
        return symbolRules;
    }

    /**
     * The capabilities of the session's contract with the symbol, exchange, expiry, security type
     * and currency (null matches any); capabilities with no order types when none is known.
     */
    public syvivio.ExchangeCapabilities findExchangeCapabilities(String symbol, String exchange, String expiry, jfix.SecurityType securityType, String currency, String tradingClass) {
        // Candidates come from getContracts, by symbol.
        for (jclient.Contract2 contract : getContracts().findBySymbol(symbol)) {
            // A null exchange, expiry, type or currency matches any value, and tradingClass is not
            // compared. The first contract that matches all of them and has capabilities wins.
            if (matches(exchange, contract.getExchange()) && matches(expiry, contract.getExpiry()) && (securityType == null || securityType == contract.getSecurityType())
                    && matches(currency, contract.getCurrency()) && contract.getExchangeCapabilities() != null) {
                return contract.getExchangeCapabilities();
            }
        }
        // Never null: with no match, each call returns a new capabilities object with an empty
        // order type list.
        return new syvivio.ExchangeCapabilities(new syvivio.OrderTypeList());
    }

    private static boolean matches(String wanted, String value) {
        // A null wanted value matches anything, a null value included; otherwise the two must be
        // equal.
        return wanted == null || wanted.equals(value);
    }

    public jclient.Contracts getContracts() {
        return contracts;
    }

    private final jclient.ExchangeLookup exchangeLookup = new jclient.ExchangeLookup(this);

    public jclient.ExchangeLookup getExchangeLookup() {
        return exchangeLookup;
    }

    /** The same as getExchangeLookup. */
    public jclient.ExchangeLookup exchanges() {
        return exchangeLookup;
    }

    private final jclient.SecurityInfoRegistry securityInfoRegistry = new jclient.SecurityInfoRegistry();

    /** The security details kept per contract id. */
    public jclient.SecurityInfoRegistry securityInfoRegistry() {
        return securityInfoRegistry;
    }

    private final jclient.ComboRequests comboRequests = new jclient.ComboRequests(this);

    /** Asks for the combination contracts of the exchange (see ComboRequests). */
    public void requestSymbolDetails(String exchange, TradeRecord callback, String requester, ContractDetailsListener listener) {
        // Handed on to comboRequests, which was built with this session.
        comboRequests.requestSymbolDetails(exchange, callback, requester, listener);
    }

    /** Asks for the contracts of the query (see ComboRequests). */
    public void requestContractDetails(ContractQuery query, TradeRecord callback, ContractDetailsListener listener) {
        comboRequests.requestContractDetails(query, callback, listener);
    }

    /** Sends the combo of the legs under the name (see ComboRequests). */
    public void submitCombo(jalrorio.HedgeListener listener, jalrorio.ComboLegs legs, String name) {
        comboRequests.submitCombo(listener, legs, name);
    }

    public void setContracts(jclient.Contracts contracts) {
        this.contracts = contracts;
    }

    /** The session's order registry, which the order wizard listens to. */
    public jclient.OrderRegistry getOrderEvents() {
        return orderRegistry;
    }

    private jclient.OrderProcessor orderProcessor = new jclient.OrderProcessor();

    public jclient.OrderProcessor getOrderProcessor() {
        return orderProcessor;
    }

    public void setOrderProcessor(jclient.OrderProcessor orderProcessor) {
        this.orderProcessor = orderProcessor;
    }

    private jclient.EfpService efpService = new jclient.EfpService();

    public jclient.EfpService getEfpService() {
        return efpService;
    }

    public void setEfpService(jclient.EfpService efpService) {
        this.efpService = efpService;
    }

    private final jclient.BatchProcessors batchProcessors = new jclient.BatchProcessors();

    private final jclient.BatchService batchService = new jclient.BatchService();

    public jclient.BatchProcessors getBatchProcessors() {
        return batchProcessors;
    }

    public jclient.BatchService getBatchService() {
        return batchService;
    }

    private jclient.InstrumentFactory instrumentFactory = new jclient.InstrumentFactory();

    public jclient.InstrumentFactory getInstrumentFactory() {
        return instrumentFactory;
    }

    public void setInstrumentFactory(jclient.InstrumentFactory instrumentFactory) {
        this.instrumentFactory = instrumentFactory;
    }

    public jclient.FeatureRegistry featureRegistry() {
        return getFeatureRegistry();
    }

    private jclient.PositionFeed positionFeed = new jclient.PositionFeed();

    public jclient.PositionFeed getPositionFeed() {
        return positionFeed;
    }

    public void setPositionFeed(jclient.PositionFeed positionFeed) {
        this.positionFeed = positionFeed;
    }

    /**
     * The session is its own layout manager: getLayout(name), add and remove work on its layouts.
     */
    public jclient.AppContext getLayoutManager() {
        return this;
    }

    public jclient.AppContext getProfile() {
        return this;
    }

    private jclient.HistoricalDataManager historicalDataManager = new jclient.HistoricalDataManager();

    public jclient.HistoricalDataManager getHistoricalDataManager() {
        return historicalDataManager;
    }

    public void setHistoricalDataManager(jclient.HistoricalDataManager historicalDataManager) {
        this.historicalDataManager = historicalDataManager;
    }

    private jclient.ContractService contractService = new jclient.ContractService();

    public jclient.ContractService contractService() {
        return getContractService();
    }

    public jclient.ContractService getContractService() {
        return contractService;
    }

    public jclient.ContractService getContractServices() {
        return getContractService();
    }

    public void setContractService(jclient.ContractService contractService) {
        this.contractService = contractService;
    }

    private jclient.HotkeyManager hotkeyManager = new jclient.HotkeyManager();

    public jclient.HotkeyManager getHotkeyManager() {
        return hotkeyManager;
    }

    /** The news sources of the session, as the news module registers them. */
    public jclient.SourceRegistry getNewsSources() {
        return getNewsModule().getSourceRegistry();
    }

    /** The scope of the advisor's settings: the advisor's account. */
    public String getAdvisorScope() {
        return getAccountCode();
    }

    /** Same as getHotkeyManager. */
    public jclient.HotkeyManager getHotkeyProvider() {
        return getHotkeyManager();
    }

    private final java.util.List<obtator.veldaren.TitleText> titles = new java.util.ArrayList<obtator.veldaren.TitleText>();

    /** The heading of a dialog showing the title, which is kept among the session's titles. */
    public javax.swing.JComponent createTitle(obtator.veldaren.TitleText title) {
        return trader.common.SwingUiUtils.createTitle(registerTitle(title).getName());
    }

    /** Keeps the title among the session's window titles and gives it back. */
    public obtator.veldaren.TitleText registerTitle(obtator.veldaren.TitleText title) {
        titles.add(title);
        return title;
    }

    public void setHotkeyManager(jclient.HotkeyManager hotkeyManager) {
        this.hotkeyManager = hotkeyManager;
    }

    public jclient.AppContext getUser() {
        return this;
    }

    private jclient.EntryTable entryTable = new jclient.EntryTable();

    public jclient.EntryTable getEntryTable() {
        return entryTable;
    }

    public void setEntryTable(jclient.EntryTable entryTable) {
        this.entryTable = entryTable;
    }

    private jclient.QuoteService quoteService = new jclient.QuoteService();

    public jclient.QuoteService getQuoteService() {
        return quoteService;
    }

    public void setQuoteService(jclient.QuoteService quoteService) {
        this.quoteService = quoteService;
    }

    private jclient.SessionTracker tracker = new jclient.SessionTracker();

    public jclient.SessionTracker getTracker() {
        return tracker;
    }

    public void setTracker(jclient.SessionTracker tracker) {
        this.tracker = tracker;
    }

    private jclient.SessionMessageBox messageBox = new jclient.SessionMessageBox();

    public jclient.SessionMessageBox getMessageBox() {
        return messageBox;
    }

    public void setMessageBox(jclient.SessionMessageBox messageBox) {
        this.messageBox = messageBox;
    }

    private jclient.RfqStore rfqStore = new jclient.RfqStore();

    /** The session's RFQ contracts. */
    public jclient.RfqStore getRfqContracts() {
        return getRfqStore();
    }

    public jclient.RfqStore getRfqStore() {
        return rfqStore;
    }

    /** The same as getRfqStore. */
    public jclient.RfqStore getRfqRegistry() {
        return getRfqStore();
    }

    public void setRfqStore(jclient.RfqStore rfqStore) {
        this.rfqStore = rfqStore;
    }

    private jclient.MenuRegistry menuRegistry = new jclient.MenuRegistry();

    public jclient.MenuRegistry getMenuRegistry() {
        return menuRegistry;
    }

    public void setMenuRegistry(jclient.MenuRegistry menuRegistry) {
        this.menuRegistry = menuRegistry;
    }

    private jclient.SessionContractResolver contractResolver = new jclient.SessionContractResolver();

    public jclient.SessionContractResolver getContractResolver() {
        return contractResolver;
    }

    /** The source the session's contracts are resolved from; the same as getContractResolver. */
    public jclient.SessionContractResolver getSource() {
        return contractResolver;
    }

    public void setContractResolver(jclient.SessionContractResolver contractResolver) {
        this.contractResolver = contractResolver;
    }

    public jclient.AppContext getPositionService() {
        return this;
    }

    public jclient.AppContext connectionManager() {
        return this;
    }

    /**
     * Returns the session, whose addPortfolioListener and positions() act for the active
     * portfolio.
     */
    public jclient.AppContext portfolio() {
        return this;
    }

    private jclient.ContextRegistry contextRegistry = new jclient.ContextRegistry();

    public jclient.ContextRegistry getContextRegistry() {
        return contextRegistry;
    }

    public void setContextRegistry(jclient.ContextRegistry contextRegistry) {
        this.contextRegistry = contextRegistry;
    }

    private jclient.HmdsManager hmdsManager = new jclient.HmdsManager();

    public jclient.HmdsManager getHmdsManager() {
        return hmdsManager;
    }

    public void setHmdsManager(jclient.HmdsManager hmdsManager) {
        this.hmdsManager = hmdsManager;
    }

    private jclient.AdjustmentsService adjustmentsService = new jclient.AdjustmentsService();

    public jclient.AdjustmentsService getAdjustmentsService() {
        return adjustmentsService;
    }

    public void setAdjustmentsService(jclient.AdjustmentsService adjustmentsService) {
        this.adjustmentsService = adjustmentsService;
    }

    private jclient.QueryManager queryManager = new jclient.QueryManager();

    public jclient.QueryManager getQueryManager() {
        return queryManager;
    }

    public void setQueryManager(jclient.QueryManager queryManager) {
        this.queryManager = queryManager;
    }

    private jclient.ConnectionControl connectionControl = new jclient.ConnectionControl();

    public jclient.ConnectionControl connectionControl() {
        return connectionControl;
    }

    public void setConnectionControl(jclient.ConnectionControl connectionControl) {
        this.connectionControl = connectionControl;
    }

    /** A farm message that no handler took; it is only logged. */
    public void submit(jfix.PendingKind pendingKind) {
        // The farm message is only logged, with its field 35; nothing else handles it.
        jutils.StringUtils.debug("Unhandled farm message " + pendingKind.getField(35));
    }

    /** Runs the task later among the session's deferred tasks, not on the caller's thread. */
    public void submit(Runnable task) {
        // Queued on the session scheduler, not run on the caller's thread.
        scheduler().add(task);
    }

    private jclient.Network network = new jclient.Network();

    public jclient.Network network() {
        return network;
    }

    public void setNetwork(jclient.Network network) {
        this.network = network;
    }

    public jclient.AppContext getCcpConnection() {
        return this;
    }

    private jclient.TorleRelSettings torleRelSettings = new jclient.TorleRelSettings();

    public jclient.TorleRelSettings getTorleRelSettings() {
        return torleRelSettings;
    }

    public void setTorleRelSettings(jclient.TorleRelSettings torleRelSettings) {
        this.torleRelSettings = torleRelSettings;
    }

    public jclient.AppContext getMainWindowHolder() {
        return this;
    }

    private jclient.DataRegistry dataRegistry = new jclient.DataRegistry();

    public jclient.DataRegistry getDataRegistry() {
        return dataRegistry;
    }

    public void setDataRegistry(jclient.DataRegistry dataRegistry) {
        this.dataRegistry = dataRegistry;
    }

    private jclient.ServiceManager serviceManager = new jclient.ServiceManager();

    public jclient.ServiceManager getServiceManager() {
        return serviceManager;
    }

    public void setServiceManager(jclient.ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    /** Whether calculated index values can be had: they follow the market data service. */
    public jclient.IndexingService getIndexingService() {
        // Builds a new IndexingService around the current service manager on each call.
        return new jclient.IndexingService(getServiceManager());
    }

    private final jclient.PositionSpecs specs = new jclient.PositionSpecs(this);

    /** The account positions as a chart's P&L starts from them. */
    public jclient.PositionSpecs getSpecs() {
        return specs;
    }

    /** How many days of history a chart may ask for. */
    private int historyLimit = 365;

    public int getHistoryLimit() {
        return historyLimit;
    }

    public void setHistoryLimit(int historyLimit) {
        this.historyLimit = historyLimit;
    }

    public jclient.AppContext getVolTypeModel() {
        return this;
    }

    private jclient.Portfolio portfolio2 = new jclient.Portfolio();

    public jclient.Portfolio getPortfolio() {
        return portfolio2;
    }

    public void setPortfolio2(jclient.Portfolio portfolio2) {
        this.portfolio2 = portfolio2;
    }

    private jclient.Managers managers2 = new jclient.Managers();

    public jclient.Managers getManagers() {
        return managers2;
    }

    public void setManagers2(jclient.Managers managers2) {
        this.managers2 = managers2;
    }

    private jclient.SessionPageManager pageManager = new jclient.SessionPageManager();

    public jclient.SessionPageManager pageManager() {
        return pageManager;
    }

    /** The main window of the session. */
    public MainFrame mainFrame() {
        return getMainFrame();
    }

    public void setPageManager(jclient.SessionPageManager pageManager) {
        this.pageManager = pageManager;
    }

    private jclient.FeatureConfigurer featureConfigurer = new jclient.FeatureConfigurer();

    public jclient.FeatureConfigurer getFeatureConfigurer() {
        return featureConfigurer;
    }

    public void setFeatureConfigurer(jclient.FeatureConfigurer featureConfigurer) {
        this.featureConfigurer = featureConfigurer;
    }

    public jclient.OrderList getOrderBook() {
        return getOrders();
    }

    private talrenex.TradeExportManager tradeExportManager;

    /** Exports the session's trades automatically, as the system settings say. */
    public synchronized talrenex.TradeExportManager getTradeExportManager() {
        // Created on the first call with this session; synchronized so that only one is made.
        if (tradeExportManager == null) {
            tradeExportManager = new talrenex.TradeExportManager(this);
        }
        return tradeExportManager;
    }

    private jclient.TradeLog tradeLog = new jclient.TradeLog();

    public jclient.TradeLog getTradeLog() {
        return tradeLog;
    }

    public void setTradeLog(jclient.TradeLog tradeLog) {
        this.tradeLog = tradeLog;
    }

    private jclient.RecordStore recordStore = new jclient.RecordStore();

    public jclient.RecordStore getRecordStore() {
        return recordStore;
    }

    public void setRecordStore(jclient.RecordStore recordStore) {
        this.recordStore = recordStore;
    }

    private jclient.AccountPermissions accountPermissions = new jclient.AccountPermissions();

    public jclient.AccountPermissions getAccountPermissions() {
        return accountPermissions;
    }

    public void setAccountPermissions(jclient.AccountPermissions accountPermissions) {
        this.accountPermissions = accountPermissions;
    }

    private jclient.SessionPage page = new jclient.SessionPage();

    public jclient.SessionPage getPage() {
        return page;
    }

    public void setPage(jclient.SessionPage page) {
        this.page = page;
    }

    private jclient.UserNameRegistry userNameRegistry = new jclient.UserNameRegistry();

    public jclient.UserNameRegistry userNameRegistry() {
        return userNameRegistry;
    }

    public void setUserNameRegistry(jclient.UserNameRegistry userNameRegistry) {
        this.userNameRegistry = userNameRegistry;
    }

    private jclient.ConflictChecker conflictChecker = new jclient.ConflictChecker();

    public jclient.ConflictChecker getConflictChecker() {
        return conflictChecker;
    }

    public void setConflictChecker(jclient.ConflictChecker conflictChecker) {
        this.conflictChecker = conflictChecker;
    }

    private jclient.SessionAccountGroups accountGroups22 = new jclient.SessionAccountGroups();

    /**
     * A SessionAccountGroups, separate from the AccountGroups that accountGroups() and groups()
     * return.
     */
    public jclient.SessionAccountGroups getAccountGroups() {
        return accountGroups22;
    }

    public void setAccountGroups22(jclient.SessionAccountGroups accountGroups22) {
        this.accountGroups22 = accountGroups22;
    }

    private jclient.DlvListeners dlvListeners = new jclient.DlvListeners();

    /**
     * A plain HashMap keyed by instrument id; the three methods below all lock on it.
     */
    private final java.util.Map<Integer, java.util.List<jclient.MarketDataListener>> marketDataListeners = new java.util.HashMap<Integer, java.util.List<jclient.MarketDataListener>>();

    /** Adds a listener of the market data of the instrument with the id. */
    public void addMarketDataListener(int instrumentId, jclient.MarketDataListener listener) {
        synchronized (marketDataListeners) {
            java.util.List<jclient.MarketDataListener> list = marketDataListeners.get(instrumentId);
            // The instrument's list is created on first use.
            if (list == null) {
                marketDataListeners.put(instrumentId, list = new java.util.ArrayList<jclient.MarketDataListener>());
            }
            // A listener already registered for the instrument is not added again.
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    /** Makes the listener the only listener of the market data of the instrument with the id. */
    public void setMarketDataListener(int instrumentId, jclient.MarketDataListener listener) {
        synchronized (marketDataListeners) {
            // Replaces any listeners the instrument had with a list holding only this one.
            java.util.List<jclient.MarketDataListener> list = new java.util.ArrayList<jclient.MarketDataListener>();
            list.add(listener);
            marketDataListeners.put(instrumentId, list);
        }
    }

    /** The listeners of the market data of the instrument with the id. */
    public java.util.List<jclient.MarketDataListener> getMarketDataListeners(int instrumentId) {
        synchronized (marketDataListeners) {
            java.util.List<jclient.MarketDataListener> list = marketDataListeners.get(instrumentId);
            // Returns a copy, so callers can iterate while listeners change; an unknown id gives
            // an immutable empty list.
            return list == null ? java.util.Collections.<jclient.MarketDataListener>emptyList() : new java.util.ArrayList<jclient.MarketDataListener>(list);
        }
    }

    /** Sends the market data request on the trading session; false when there is none. */
    public boolean requestMarketData(jfix.MarketDataRequest request) {
        jfix.TradingService service = getFixSession();
        // False both when there is no trading session and when send reports failure.
        return service != null && service.send(request);
    }

    /** Sends the DLV request on the trading session; false when there is none. */
    public boolean requestDlv(jfix.DlvRequest request) {
        jfix.TradingService service = getFixSession();
        return service != null && service.send(request);
    }

    /**
     * Copy-on-write, so a subscriber may unsubscribe from inside onEvent.
     */
    private final java.util.List<jutils.Subscriber> subscribers = new java.util.concurrent.CopyOnWriteArrayList<jutils.Subscriber>();

    /**
     * Subscribes to the session's events. The build this client runs is known from the start, so
     * the subscriber is told it at once; a subscriber may unsubscribe while it is told.
     */
    public void subscribe(jutils.Subscriber subscriber) {
        subscribers.add(subscriber);
        // Runs on the caller's thread; if onEvent throws, the subscriber stays added.
        subscriber.onEvent(jfix.BuildInfo.CURRENT);
    }

    /** Subscribes the processor to the components published for the entry's symbol on the message hub. */
    public void subscribe(ContractEntry entry, ComponentProcessor processor) {
        // The processor is registered on the session's message hub under the entry's symbol.
        getMessageHub().subscribe(entry.getSymbol(), processor);
    }

    public void unsubscribe(jutils.Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * The accounts being followed; this set is also the lock for accountRequests.
     */
    private final java.util.Set<String> accountUpdates = new java.util.HashSet<String>();
    /** The request each followed account was last asked with. */
    private final java.util.Map<String, jfix.AccountUpdatesRequest> accountRequests = new java.util.HashMap<String, jfix.AccountUpdatesRequest>();

    /**
     * Follows the updates of the account (it becomes the working account when none is selected):
     * asks the trading server for its values and their changes; with resubscribe true an account
     * already followed is asked for again.
     */
    public void subscribeAccountUpdates(String account, boolean resubscribe) {
        if (account == null) {
            return;
        }
        synchronized (accountUpdates) {
            // add returns false for an account already followed, so without resubscribe the second
            // call stops here; two calls for "A" with false send one request.
            if (!accountUpdates.add(account) && !resubscribe) {
                return;
            }
        }
        // This account becomes the selected one only when nothing is selected yet; later accounts
        // leave the selection unchanged.
        if (getAccountInfo() != null && getAccountInfo().getSelectedAccount() == null) {
            getAccountInfo().setSelectedAccount(account);
        }
        // A new request is built even when no trading session exists; it is then never sent.
        jfix.AccountUpdatesRequest request = new jfix.AccountUpdatesRequest(account);
        jfix.TradingService service = getFixSession();
        // The account stays in the followed set even without a session, so only a later call with
        // resubscribe true asks again.
        if (service != null) {
            // the account asked again ends the request before: its listener goes and its updates stop (263=0)
            jfix.AccountUpdatesRequest previous;
            synchronized (accountUpdates) {
                // The new request replaces the old one under the same lock as the set; put hands
                // back the old one.
                previous = accountRequests.put(account, request);
            }
            if (previous != null) {
                // The old handler is removed before the old request is sent again with subscribe
                // false, so its last replies no longer reach accountValue.
                service.removeListener(previous.getRequestId());
                previous.setSubscribe(false);
                service.send(previous);
            }
            // Replies reach accountValue under the new request's id.
            service.submit(request, request.getRequestId(), this::accountValue);
        }
    }

    /**
     * An account value the server sent (its name in 58, currency in 15, value in 6118): a summary
     * value of the account, and where it is one, a value of the account's cash position in the
     * currency. Both go to the account cache and to the account window.
     */
    private void accountValue(jfix.FixMessage message) {
        // Replies without field 58 carry no value name and are dropped.
        if (!message.hasField(58)) {
            return;
        }
        // The account is taken from field 1 of the reply.
        final String account = message.getField(1);
        final jalrotor.ChildRegistry value = new jalrotor.ChildRegistry(new jalrotor.def.AccountSpec(account),
                message.getField(58), message.getField(6118), message.getField(15), 0);
        // Stamped with the arrival time, on the thread that received the reply.
        value.setLastUpdate(System.currentTimeMillis());
        // The rest runs later through invokeLater, so the caches and the window change on that
        // thread rather than the receiving one.
        jutils.StringUtils.invokeLater(() -> {
            // The currency's cash position is created as unreported the first time a value for
            // that currency arrives, then reused.
            jalrotor.PortfolioPosition position = jalrotor.PortfolioType.IB.currencyPositionMap(account).computeIfAbsent(
                    value.getCurrency(), c -> trader.portfolio.ValueFormatter.unreported(value.getAccountSpec(), c));
            // A value that does not parse gives null and is never treated as cash.
            Double number = cybezo.financials.NumberParser.parseDouble(value.getValue());
            // setValue both writes the number and reports whether the key is a cash field of the
            // position.
            boolean cash = number != null && trader.portfolio.ValueFormatter.setValue(value.getKey(), position, number);
            // getAccount() on the features is called without a null check; only a missing features
            // object gives no window.
            jalrotor.AccountWindow window = getFeatures() == null ? null : getFeatures().getAccount().getWindow();
            // Every value reaches the account cache's summary, cash or not, before it reaches the
            // window.
            trader.portfolio.AccountCache.instance.getListener().summaryUpdated(value, true);
            if (window != null) {
                window.accountValue(value);
            }
            // Only cash values also update the position in the cache and in the window.
            if (cash) {
                trader.portfolio.AccountCache.instance.getListener().positionUpdated(position, jalrotor.PortfolioType.IB);
                if (window != null) {
                    window.positionUpdated(position);
                }
            }
        });
    }

    /** The accounts whose updates the session follows. */
    public java.util.Set<String> getSubscribedAccounts() {
        synchronized (accountUpdates) {
            // A copy made under the lock; changing it does not change what the session follows.
            return new java.util.HashSet<String>(accountUpdates);
        }
    }

    private final jclient.ComboSettings comboSettings = new jclient.ComboSettings();

    public jclient.ComboSettings getComboSettings() {
        return comboSettings;
    }

    /** The combo data of the session: its combos are priced in the account's base currency. */
    public jalrorio.ComboInfo getComboInfo() {
        // A new ComboInfo on each call, with a null currency when there is no account info.
        return new jalrorio.ComboInfo(getAccountInfo() == null ? null : getAccountInfo().getBaseCurrencyCode());
    }

    private final jclient.Theme theme = new jclient.Theme();

    /** The colours the status of orders is shown in. */
    public jclient.Theme getTheme() {
        return theme;
    }

    private final jclient.ResourceManager resourceManager = new jclient.ResourceManager();

    public jclient.ResourceManager getResourceManager() {
        return resourceManager;
    }

    /** The name the broker's own market data source is shown by. */
    public String getIbSourceName() {
        return ji18n.Language.get("IB_data_source");
    }

    public jclient.DlvListeners getDlvListeners() {
        return dlvListeners;
    }

    public void setDlvListeners(jclient.DlvListeners dlvListeners) {
        this.dlvListeners = dlvListeners;
    }

    private jclient.Windows windows2 = new jclient.Windows();

    public jclient.Windows windows() {
        return windows2;
    }

    public void setWindows2(jclient.Windows windows2) {
        this.windows2 = windows2;
    }

    private jclient.ModelLiquidity modelLiquidity = new jclient.ModelLiquidity();

    public jclient.ModelLiquidity modelLiquidity() {
        return modelLiquidity;
    }

    public void setModelLiquidity(jclient.ModelLiquidity modelLiquidity) {
        this.modelLiquidity = modelLiquidity;
    }

    public jclient.AppContext contractData() {
        return this;
    }

    /**
     * A synchronized set handed out directly; iterating it needs a lock on the set, as with any
     * Collections.synchronizedSet.
     */
    private final java.util.Set<jclient.Contract2> restrictedContracts =
            java.util.Collections.synchronizedSet(new java.util.HashSet<jclient.Contract2>());

    /** The contracts the session may not trade or value, such as restricted securities. */
    public java.util.Set<jclient.Contract2> restricted() {
        return restrictedContracts;
    }

    private final jclient.SecDefRegistry secDefRegistry = new jclient.SecDefRegistry();
    private final jclient.MessageHub messageHub = new jclient.MessageHub();
    /**
     * Starts as DYNAMIC.
     */
    private jclient.DataMode dataMode = jclient.DataMode.DYNAMIC;

    private final jclient.WindowRestorer windowRestorer = new jclient.WindowRestorer();

    /** What the program does at start-up, as the user settings keep it. */
    public belvalio.StartupSettings getStartupSettings() {
        return getSettings().getStartupSettings();
    }

    /** Opens the windows saved with the layout again. */
    public jclient.WindowRestorer getWindowRestorer() {
        return windowRestorer;
    }

    /** The security definitions published for the whole session. */
    public jclient.SecDefRegistry getSecDefRegistry() {
        return secDefRegistry;
    }

    /** Where the component updates of the session are published by name. */
    public jclient.MessageHub getMessageHub() {
        return messageHub;
    }

    /** How the session's quote lists are fed. */
    public jclient.DataMode getDataMode() {
        return dataMode;
    }

    public void setDataMode(jclient.DataMode dataMode) {
        this.dataMode = dataMode;
    }

    private jclient.ViewManager viewManager = new jclient.ViewManager();

    public jclient.ViewManager getViewManager() {
        return viewManager;
    }

    public void setViewManager(jclient.ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    private jclient.SessionSelectionManager selectionManager = new jclient.SessionSelectionManager();

    /**
     * A different object from the selection hub that selectionManager() returns.
     */
    public jclient.SessionSelectionManager getSelectionManager() {
        return selectionManager;
    }

    public void setSelectionManager(jclient.SessionSelectionManager selectionManager) {
        this.selectionManager = selectionManager;
    }

    private jclient.Rights rights = new jclient.Rights();

    public jclient.Rights getRights() {
        return rights;
    }

    public void setRights(jclient.Rights rights) {
        this.rights = rights;
    }

    private app.brabeto.Portfolio activePortfolio;
    private String name;
    private java.util.Iterator positions2;
    private feature.selector.SelectorMenuBuilder menuBuilder;

    /**
     * Each listener is kept once, in the same list that removeListener and addPortfolioListener
     * use.
     */
    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * A plain HashMap, guarded by the synchronized addListener(String, Object) and
     * removeListener(String, Object), which lock on the session.
     */
    private final java.util.Map<String, java.util.List<Object>> requestListeners = new java.util.HashMap<String, java.util.List<Object>>();

    /** Registers a listener of the answers to the request of the id. */
    public synchronized void addListener(String requestId, Object listener) {
        // The request's list is created on first use; the same listener may be added twice.
        java.util.List<Object> list = requestListeners.get(requestId);
        if (list == null) {
            requestListeners.put(requestId, list = new java.util.ArrayList<Object>());
        }
        list.add(listener);
    }

    public synchronized void removeListener(String requestId, Object listener) {
        java.util.List<Object> list = requestListeners.get(requestId);
        // An id's entry is removed when its last listener goes; removing an unknown listener
        // changes nothing.
        if (list != null && list.remove(listener) && list.isEmpty()) {
            requestListeners.remove(requestId);
        }
    }

    /**
     * Sends the request on the trading session; the answers to a request with an id go to the
     * handler, which is told when the request could not be sent.
     */
    public boolean sendRequest(jfix.FixRequest request, jclient.ResponseHandler handler) {
        jfix.TradingService service = getFixSession();
        // Only an OrderRequest carries an id here; any other request is sent without one.
        String id = request instanceof jclient.OrderRequest ? ((jclient.OrderRequest) request).getRequestId() : null;
        // With both an id and a handler, the request is submitted so that answers reach the
        // handler; otherwise it is sent plainly and answers are not routed here.
        boolean sent = service != null && (id != null && handler != null ? service.submit(request, id, handler) : service.send(request));
        // On failure the id's listener is dropped, the handler is told through onError, and false
        // is returned.
        if (!sent && handler != null) {
            if (service != null && id != null) {
                service.removeListener(id);
            }
            handler.onError("Request not sent: no trading session");
        }
        return sent;
    }

    /**
     * Looks up the contracts the query names; the listener gets those found (none when the lookup
     * fails). A query for one fund family keeps only the funds of that family.
     */
    public void sendRequest(final jfix.ContractQuery query, final jclient.ContractQueryListener listener) {
        jclient.selectmenu.ContractLookup.lookup(query.toSecDefRequest(), new elrelin.RegistrationDelegate() {
            @Override
            public void onContractsResolved(jclient.ContractQuery q, elrelin.ContractList contracts, jclient.QueryResult result) {
                elrelin.ContractList found = new elrelin.ContractList();
                String family = query.getFundFamily();
                for (int i = 0; contracts != null && i < contracts.size(); i++) {
                    Object contract = contracts.get(i);
                    // Filtering applies only for a non-empty family; contracts of another class,
                    // or without a family value, are kept.
                    Object value = family == null || family.length() == 0 || !(contract instanceof elrelin.Contract2) ? null
                            : ((elrelin.Contract2) contract).getColumnValue(elrelin.ColumnIdEnum.FAMILY, false, true);
                    // With family "F", contracts whose family value reads "F" are kept and those
                    // reading "G" are dropped.
                    if (value == null || family.equals(value.toString())) {
                        found.add(contract);
                    }
                }
                listener.onContractsResolved(query, found);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // When the lookup does not go ahead, the listener gets an empty list.
                listener.onContractsResolved(query, new elrelin.ContractList());
            }
        });
    }

    /**
     * Sends the position request on the trading session; false when there is none. Each position
     * the answers carry (a contract id, 6008, and quantity, 53) is the account's position held at
     * the broker: it goes into the IB portfolio and out to the position feed's listeners.
     */
    public boolean sendRequest(jfix.PositionRequest request) {
        jfix.TradingService service = getFixSession();
        // The handler stays registered under the request id, and each reply with a contract id
        // updates the portfolio.
        return service != null && service.submit(request, request.getRequestId(), message -> {
            if (!message.hasField(6008)) {
                return;
            }
            // The registry returns the contract for the id, with field 55 as its symbol; the
            // result is used without a null check.
            jclient.Contract2 contract = getContractRegistry().lookup(message.getInt(6008), message.getField(55));
            // A contract with no symbol takes it from field 55.
            if (jutils.StringUtils.isEmpty(contract.getSymbol())) {
                contract.setSymbol(message.getField(55));
            }
            jclient.selectmenu.SecDefLookup.describe(contract, message);
            final app.brabeto.FxPosition position = new app.brabeto.FxPosition(contract.getConid(), message.getDouble(53));
            position.setContract(contract);
            // The account comes from field 1 of the reply.
            position.setAccount(new jalrotor.def.AccountSpec(message.getField(1)));
            // The portfolio and the feed change later, through invokeLater, in the order the
            // replies arrived.
            jutils.StringUtils.invokeLater(() -> {
                app.brabeto.PortfolioManager.getInstance().getIbPortfolio().setPosition(position);
                getPositionFeed().firePositionChanged(position);
            });
        });
    }

    /** The portfolio the session works on: the one set, else the IB portfolio. */
    public app.brabeto.Portfolio getActivePortfolio() {
        // A portfolio that was set takes precedence; otherwise the portfolio manager's IB
        // portfolio, looked up on each call.
        return activePortfolio != null ? activePortfolio : app.brabeto.PortfolioManager.getInstance().getIbPortfolio();
    }

    public void setActivePortfolio(app.brabeto.Portfolio activePortfolio) {
        this.activePortfolio = activePortfolio;
    }

    /** The session's portfolios. */
    public app.brabeto.PortfolioManager getPortfolios() {
        return app.brabeto.PortfolioManager.getInstance();
    }

    /** The portfolio model the selection works on: the active portfolio. */
    public app.brabeto.Portfolio getModel() {
        return getActivePortfolio();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** A change listener hears the resets and position changes of the active portfolio. */
    public void addPortfolioListener(Object listener) {
        // Each object is recorded once, so calling again with the same listener does not hook it
        // twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            // A ChangeListener is hooked, for both resets and position changes, to the portfolio
            // active at this moment; a later setActivePortfolio does not move it.
            if (listener instanceof javax.swing.event.ChangeListener && getActivePortfolio() != null) {
                getActivePortfolio().addPortfolioListener((javax.swing.event.ChangeListener) listener);
                getActivePortfolio().addPositionListener((javax.swing.event.ChangeListener) listener);
            }
        }
    }

    /** The positions set, else those of the active portfolio. */
    public java.util.Iterator positions() {
        // Without a set iterator, each call returns a fresh one from the active portfolio; with
        // one, every call returns that same iterator.
        if (positions2 == null && getActivePortfolio() != null) {
            return getActivePortfolio().positions();
        }
        return positions2;
    }

    public void setPositions2(java.util.Iterator positions2) {
        this.positions2 = positions2;
    }

    public feature.selector.SelectorMenuBuilder getMenuBuilder() {
        return menuBuilder;
    }

    public void setMenuBuilder(feature.selector.SelectorMenuBuilder menuBuilder) {
        this.menuBuilder = menuBuilder;
    }

    private feature.blotter.BlotterConfig blotterConfig;
    private trader.tab.BaseInputPanel mainPanel;
    private String applicationName;
    private feature.company.ratios.RatiosSet faConnection;
    private String serverUrl;
    private String initialDirectory;

    /**
     * Static: one default object shared by all sessions and all callers of getScannerConfig.
     */
    private static final scanner.ScannerConfig DEFAULT_SCANNER_CONFIG = new scanner.ScannerConfig();

    /** The scanner settings of the loaded trader settings; the defaults before they are loaded. */
    public scanner.ScannerConfig getScannerConfig() {
        // Falls back to the default when settings, trader settings or their scanner config is
        // missing.
        scanner.ScannerConfig config = getSettings() == null || getSettings().getTraderSettings() == null
                ? null : getSettings().getTraderSettings().getScannerConfig();
        return config == null ? DEFAULT_SCANNER_CONFIG : config;
    }

    /** The blotter settings: those set here, else those of the loaded trader settings (null before). */
    public feature.blotter.BlotterConfig getBlotterConfig() {
        // A blotter config that was set takes precedence; otherwise the trader settings' one, or
        // null before settings are loaded.
        if (blotterConfig == null && getSettings() != null && getSettings().getTraderSettings() != null) {
            return getSettings().getTraderSettings().getBlotterConfig();
        }
        return blotterConfig;
    }

    public void setBlotterConfig(feature.blotter.BlotterConfig blotterConfig) {
        this.blotterConfig = blotterConfig;
    }

    public trader.tab.BaseInputPanel mainPanel() {
        return mainPanel;
    }

    public void setMainPanel(trader.tab.BaseInputPanel mainPanel) {
        this.mainPanel = mainPanel;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public feature.company.ratios.RatiosSet getFaConnection() {
        return faConnection;
    }

    public void setFaConnection(feature.company.ratios.RatiosSet faConnection) {
        this.faConnection = faConnection;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getInitialDirectory() {
        return initialDirectory;
    }

    private final jclient.PriceFormatter priceFormatter = new jclient.PriceFormatter();

    /** The formatter of prices shown outside a contract's own format, e.g. average fill prices. */
    public jclient.PriceFormatter getPriceFormatter() {
        return priceFormatter;
    }

    /** The directory file choosers of the settings start in: the initial directory, else the current one. */
    public String getWorkingDirectory() {
        // Falls back to the JVM's user.dir, the directory the program was started from.
        return initialDirectory != null ? initialDirectory : System.getProperty("user.dir");
    }

    public void setInitialDirectory(String initialDirectory) {
        this.initialDirectory = initialDirectory;
    }

    public String dataDirectory() {
        return getDataDirectory();
    }

    private javax.swing.table.AbstractTableModel tableModel;

    public javax.swing.table.AbstractTableModel getTableModel() {
        return tableModel;
    }

    public void setTableModel(javax.swing.table.AbstractTableModel tableModel) {
        this.tableModel = tableModel;
    }

    private final java.util.Set<Object> enabledFeatures = new java.util.HashSet<Object>();
    /**
     * An EnumSet, so Permission is an enum and each permission is held at most once.
     */
    private final java.util.Set<Permission> permissionsGranted = java.util.EnumSet.noneOf(Permission.class);
    private final java.util.Map<String, Object> registeredSettings = new java.util.HashMap<String, Object>();
    /**
     * A plain HashMap keyed by contract id; getMarketState turns an absent entry into NONE.
     */
    private final java.util.Map<Integer, MarketState> marketStates = new java.util.HashMap<Integer, MarketState>();

    /** Marks a feature as enabled (or not) for this session. */
    public void setFeatureEnabled(feature.selector.FeatureKey key, boolean enabled) {
        if (enabled) {
            enabledFeatures.add(key);
        } else {
            enabledFeatures.remove(key);
        }
    }

    public boolean hasFeature(feature.selector.FeatureKey key) {
        return enabledFeatures.contains(key);
    }

    public boolean isFeatureEnabled(feature.selector.FeatureKey key) {
        return hasFeature(key);
    }

    public boolean isEnabled(feature.selector.FeatureKey key) {
        return hasFeature(key);
    }

    public void grantPermission(Permission permission) {
        permissionsGranted.add(permission);
    }

    public boolean hasPermission(Permission permission) {
        return permissionsGranted.contains(permission);
    }

    /** Configuration listeners are kept by the configuration service, which the configuration nodes notify. */
    private void addKeyed(String key, Object listener) {
        // The registry takes ChartOrder listeners; every listener passed through the add and
        // remove methods is cast, so a listener of another type throws ClassCastException.
        configurationService.addListener(key, (trader.configuration.ChartOrder) listener);
    }

    private void removeKeyed(String key, Object listener) {
        configurationService.removeListener(key, (trader.configuration.ChartOrder) listener);
    }

    public void addConfigurationListener(String key, trader.configuration.ConfigurationListener listener) {
        addKeyed(key, listener);
    }

    public void removeConfigurationListener(String key, trader.configuration.ConfigurationListener listener) {
        removeKeyed(key, listener);
    }

    public void addConfigListener(String key, Object listener) {
        addKeyed(key, listener);
    }

    /** Same as addConfigListener. */
    public void addSettingsListener(String key, Object listener) {
        addConfigListener(key, listener);
    }

    private final jcolumn.LayoutService layoutService = new jcolumn.LayoutService();

    public jcolumn.LayoutService getLayoutService() {
        return layoutService;
    }

    /**
     * The opener below is added in an instance initialiser, so it exists from construction on; it
     * looks up the configuration support and the main window only when a request comes.
     */
    private final jclient.ConfigDialogs configDialogs = new jclient.ConfigDialogs();
    {
        // a window's configure request opens the configuration window at the page of its key
        configDialogs.addOpener((key, section, owner) -> getConfigurationSupport().openInFrame(
                getConfigurationSupport().pathFor(key), getMainWindow()));
    }

    public jclient.ConfigDialogs getConfigDialogs() {
        return configDialogs;
    }

    /** The same as getConfigDialogs. */
    public jclient.ConfigDialogs getSettingsDialogs() {
        return getConfigDialogs();
    }

    private final jclient.QueryService queryService = new jclient.QueryService();
    private final jclient.DelayedDataManager delayedDataManager = new jclient.DelayedDataManager();

    /** The link to the history data service. */
    public jclient.QueryService queryService() {
        return queryService;
    }

    /** Marks history queries for delayed data. */
    public jclient.DelayedDataManager delayedData() {
        return delayedDataManager;
    }

    /** The same as delayedData. */
    public jclient.DelayedDataManager getDelayedDataManager() {
        return delayedData();
    }

    private final solleza.ProcessorRegistry processorRegistry = new solleza.ProcessorRegistry();

    /** The history clients by client id. */
    public solleza.ProcessorRegistry getProcessorRegistry() {
        return processorRegistry;
    }

    /** Cancels a history query: the cancel goes to the trading server as the chart's do. */
    public void sendCancel(solleza.xml.CancelQuery cancel, solleza.QueryProcessor client) {
        solleza.DataPublisher.DEFAULT.onCancel(cancel);
    }

    /** Sends one history query for the client that takes its answers. */
    public void sendQuery(solleza.xml.Query query, solleza.QueryProcessor client) {
        queryService().submit(java.util.Collections.singletonList(query), 'W', 0, client);
    }

    /** The same as getChartLauncher. */
    public jclient.ChartLauncher getChartOpener() {
        return getChartLauncher();
    }

    private final solleza.update.RouterRegistry routerRegistry = new solleza.update.RouterRegistry();

    /** The routers of the live bars that the charts show. */
    public solleza.update.RouterRegistry getRouterRegistry() {
        return routerRegistry;
    }

    /**
     * getChartDataCache and getChartCache both return this one object.
     */
    private final ChartCache chartDataCache = new ChartCache();

    /** Chart data kept for reuse by the charts of the session; a refresh of all charts clears it. */
    public java.util.Map<Object, Object> getChartDataCache() {
        return chartDataCache;
    }

    /** The key of the period registry the session's charts offer their periods from. */
    public String getRegistryKey() {
        return solleza.settings.TimePeriodRegistry.DEFAULT_KEY;
    }

    /** The same chart data cache, as the charts reset it. */
    public ChartCache getChartCache() {
        return chartDataCache;
    }

    /** The session's configuration listener: a change of configuration redraws the open windows. */
    private final trader.configuration.ConfigurationListener configListener = () -> {
        // Repaints every frame of the JVM that is still displayable, not only this session's;
        // disposed frames are skipped.
        for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
            if (frame.isDisplayable()) {
                frame.repaint();
            }
        }
    };

    public trader.configuration.ConfigurationListener getConfigListener() {
        return configListener;
    }

    /** The action every trading window offers: it opens the global configuration. */
    private final javax.swing.Action globalAction = new javax.swing.AbstractAction("Global Configuration") {
        private static final long serialVersionUID = 1L;

        public void actionPerformed(java.awt.event.ActionEvent e) {
            // The source becomes the dialog owner when it is a Component; otherwise null is
            // passed.
            getConfigDialogs().show("Global_Config", "Settings",
                    e.getSource() instanceof java.awt.Component ? (java.awt.Component) e.getSource() : null);
        }
    };

    public javax.swing.Action getGlobalAction() {
        return globalAction;
    }

    /** The trader's services. */
    public trader.common.factory.ApplicationFactory getTrader() {
        return getFeatures();
    }

    public void removeConfigListener(String key, Object listener) {
        removeKeyed(key, listener);
    }

    /** Settings registered by a window, under its group and name. */
    public void registerSettings(String group, String name, Object settings) {
        // Keys are "group/name"; a second registration under the same pair replaces the first.
        registeredSettings.put(group + "/" + name, settings);
    }

    public void unregisterSettings(String group, String name, Object settings) {
        // The settings argument is not compared; whatever is stored under the pair is removed.
        registeredSettings.remove(group + "/" + name);
    }

    public Object getRegisteredSettings(String group, String name) {
        return registeredSettings.get(group + "/" + name);
    }

    public MarketState getMarketState(int conid) {
        MarketState state = marketStates.get(Integer.valueOf(conid));
        // Absent entries read as NONE, never null.
        return state == null ? MarketState.NONE : state;
    }

    public void setMarketState(int conid, MarketState state) {
        marketStates.put(Integer.valueOf(conid), state);
    }

    /** Shows an information message over the main frame. */
    public void showInfo(String message) {
        // The dialog is modal, so this returns once the user closes it; its owner may be null
        // before a main frame exists.
        javax.swing.JOptionPane.showMessageDialog(getMainFrame(), message);
    }

    /** Opens the address in the system browser, when the desktop supports it. */
    public void openUrl(String url) {
        try {
            // Nothing happens when the platform has no Desktop support.
            if (java.awt.Desktop.isDesktopSupported()) {
                java.awt.Desktop.getDesktop().browse(new java.net.URI(url));
            }
        } catch (Exception e) {
            // A malformed address or a failed browse is logged, not thrown to the caller.
            jutils.StringUtils.logError("Cannot open " + url, e);
        }
    }

    public boolean isMainAccount(jalrotor.def.AccountSpec account) {
        // Compares with getCurrentAccount, so the answer is false when no session or no current
        // account exists.
        return account != null && account.equals(getCurrentAccount());
    }

    private jfix.LogonStatus logonStatus;
    private boolean quoteFarmConnected;
    private boolean online;
    private boolean marketDataAvailable;

    public jfix.LogonStatus getLogonStatus() {
        return logonStatus;
    }

    public void setLogonStatus(jfix.LogonStatus logonStatus) {
        this.logonStatus = logonStatus;
    }

    public boolean isQuoteFarmConnected() {
        return quoteFarmConnected;
    }

    public void setQuoteFarmConnected(boolean quoteFarmConnected) {
        this.quoteFarmConnected = quoteFarmConnected;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isMarketDataAvailable() {
        return marketDataAvailable;
    }

    public void setMarketDataAvailable(boolean marketDataAvailable) {
        this.marketDataAvailable = marketDataAvailable;
    }

    private final SessionNavigator navigator = new SessionNavigator();
    /**
     * Starts as an empty array rather than null.
     */
    private String[] orderItems = new String[0];

    public SessionNavigator getNavigator() {
        return navigator;
    }

    /** The order items configured in the user's profile, shown by the selector menu. */
    public String[] getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(String[] orderItems) {
        this.orderItems = orderItems;
    }

    private final jclient.WorkspaceController workspaceController = new jclient.WorkspaceController();

    public jclient.WorkspaceController getWorkspaceController() {
        return workspaceController;
    }

    private final jclient.ClientSettings clientSettings = new jclient.ClientSettings();

    public jclient.ClientSettings getClientSettings() {
        return clientSettings;
    }

    private final jclient.UserPreferences userPreferences = new jclient.UserPreferences();

    public jclient.UserPreferences getUserPreferences() {
        return userPreferences;
    }

    private final jclient.SessionPageOpener pageOpener = new jclient.SessionPageOpener();

    public jclient.SessionPageOpener getPageOpener() {
        return pageOpener;
    }

    private final jclient.Browsers browsers = new jclient.Browsers();

    public jclient.Browsers getBrowsers() {
        return browsers;
    }

    /**
     * A plain HashMap, so find and putLocation rely on PageRowKey's equals and hashCode.
     */
    private final java.util.Map<PageRowKey, Object> rowLocations = new java.util.HashMap<PageRowKey, Object>();

    /** The location stored for a row of a page, or null. */
    public Object find(PageRowKey key) {
        return rowLocations.get(key);
    }

    public void putLocation(PageRowKey key, Object location) {
        rowLocations.put(key, location);
    }

    public boolean hasMainWindow() {
        return mainWindow != null;
    }

    /** The frame that messages are shown over: the main frame. */
    public MainFrame frame() {
        return getMainFrame();
    }

    /**
     * Static, so it is shared by all sessions and outlives each one.
     */
    private static String paletteName;

    public belvalio.OrderDefaultSet getOrderDefaultSet() {
        return getOrderDefaults();
    }

    public java.awt.Font getFont() {
        return getDefaultFont();
    }

    public syvivio.ExecutionContext getExecutionContext(Order order) {
        // Null for a null order.
        return order == null ? null : order.getExecutionContext();
    }

    public void clearActiveContract() {
        setActiveContract(null);
    }

    /** Remembers the name of the colour palette in use. */
    public static void storePaletteName(String name) {
        paletteName = name;
    }

    public static String getPaletteName() {
        return paletteName;
    }

    /** Shows a warning: the language text of the key, with the argument filled in. */
    public void showWarning(String key, String argument) {
        // The argument fills in the key's text; the dialog has no title and blocks until it is
        // closed.
        javax.swing.JOptionPane.showMessageDialog(getMainFrame(),
                ji18n.Language.getText(key, new String[] {argument}), null, javax.swing.JOptionPane.WARNING_MESSAGE);
    }

    private String chartDirectory;

    /** The directory chart files are opened from and saved to. */
    public String getChartDirectory() {
        return chartDirectory;
    }

    public void setChartDirectory(String chartDirectory) {
        this.chartDirectory = chartDirectory;
    }

    /**
     * Copy-on-write, so the list can be read while contracts are being added.
     */
    private final java.util.List<jclient.Instrument2> recentContracts = new java.util.concurrent.CopyOnWriteArrayList<jclient.Instrument2>();
    private final jclient.SessionPaths paths = new jclient.SessionPaths(this);
    private final jclient.TextResolver textResolver = new jclient.TextResolver();

    /** The pages the main window offers in its menus; none before it opens. */
    public jclient.action.ui2menu.PageRegistry getPageRegistry() {
        // Looked up through the main window's service locator on each call; null before a main
        // window is set.
        return mainWindow == null ? null : mainWindow.getServiceLocator().getService(jclient.action.ui2menu.PageRegistry.class);
    }

    /** The contracts the user worked with lately, oldest first. */
    public java.util.List<jclient.Instrument2> getRecentContracts() {
        return recentContracts;
    }

    private final veldaren.question.QuestionManager questionManager = new veldaren.question.QuestionManager();

    /** The questions of the session that are still open. */
    public veldaren.question.QuestionManager getQuestionManager() {
        return questionManager;
    }

    public jclient.SessionPaths getPaths() {
        return paths;
    }

    /** The user's directories; same as getPaths. */
    public jclient.SessionPaths user() {
        return paths;
    }

    /** The directory for the session's working files. */
    public String getWorkDirectory() {
        return paths.getDefaultDirectory();
    }

    public jclient.TextResolver getTextResolver() {
        return textResolver;
    }

    /**
     * Registration handlers by request id; requestRegistration adds them and takeRegistration
     * removes them.
     */
    private final java.util.Map<String, elrelin.RegistrationHandler> pendingRegistrations =
            new java.util.concurrent.ConcurrentHashMap<String, elrelin.RegistrationHandler>();

    /**
     * Sends a security definition request; each definition of the answer goes to the listener,
     * and the listener is dropped after the last one (or a refusal). A request that cannot be
     * sent is answered as refused (SecurityResponseType 6), so the listener always hears an end.
     * @return false when the request could not be sent
     */
    /**
     * Sends a security definition request; a definition callback gets the session's registered
     * contracts whose full symbol is the one asked for.
     */
    public void send(jclient.SecdefRequest request, jclient.ResponseListener listener) {
        // Listeners that are not SecdefCallbacks get no answer at all.
        if (!(listener instanceof jclient.SecdefCallback)) {
            return;
        }
        elrelin.ComponentRequest answer = new elrelin.ComponentRequest();
        elrelin.ContractList found = new elrelin.ContractList();
        java.util.List all = getContractRegistry().getAllContracts();
        // A request without symbol text, or an absent contract list, gives an empty answer.
        if (all != null && request.getSymbolText() != null) {
            for (Object o : new java.util.ArrayList(all)) {
                // Only an exact match on the full symbol counts.
                if (o instanceof jclient.Contract2 && request.getSymbolText().equals(((jclient.Contract2) o).getFullSymbol())) {
                    found.add(o);
                }
            }
        }
        // The answer goes to the callback on this thread, with the session as the second argument
        // and null as the third.
        answer.setContracts(found);
        ((jclient.SecdefCallback) listener).process(answer, this, null);
    }

    public boolean sendRequest(final jfix.SecDefRequest request, Object requester,
            final jfix.TradingService.Listener listener) {
        // The service may be null here; the forward listener uses it only once a reply arrives,
        // which requires a service.
        final jfix.TradingService service = getFixSession();
        jfix.TradingService.Listener forward = new jfix.TradingService.Listener() {
            @Override
            public void onMessage(jfix.FixMessage message) {
                String type = message.getField(323);
                // A reply whose field 323 is "5" or "6", or whose field 893 is not "N", ends the
                // request: its listener is removed first, and the reply is still passed on.
                if ("5".equals(type) || "6".equals(type) || !"N".equals(message.getField(893))) {
                    service.removeListener(request.getRequestId());
                }
                listener.onMessage(message);
            }
        };
        // Once sent, the caller's listener receives the replies through the forward wrapper.
        if (service != null && service.submit(request, request.getRequestId(), forward)) {
            return true;
        }
        if (service != null) {
            // A failed submit leaves no listener registered behind it.
            service.removeListener(request.getRequestId());
        }
        jutils.StringUtils.log("Security definition request of " + requester + " not sent");
        // The made-up reply carries only that one field.
        jfix.FixMessage refused = new jfix.FixMessage();
        refused.setField(323, "6");
        listener.onMessage(refused);
        return false;
    }

    /**
     * Asks the server for the definition of the target's symbol, for the view; the handler
     * is kept under the request's id until the answer comes.
     * @return false when there is no active trading service or the send failed
     */
    public boolean requestRegistration(jclient.ContractView view, jclient.RegistrationTarget target,
            elrelin.RegistrationHandler handler) {
        jfix.TradingService service = getTradingService();
        if (service == null) {
            return false;
        }
        jfix.SecDefRequest request = jfix.SecDefRequest.create(target.getDisplayName(), null, "SMART", 0);
        // The handler is stored before submit, so an answer arriving at once still finds it.
        pendingRegistrations.put(request.getRequestId(), handler);
        if (!service.submit(request)) {
            // A failed submit takes the handler back out and returns false.
            pendingRegistrations.remove(request.getRequestId());
            return false;
        }
        return true;
    }

    /** The handler waiting for the answer to the registration request, removed from the pending ones. */
    public elrelin.RegistrationHandler takeRegistration(String requestId) {
        // remove both returns and forgets the handler, so a second answer for the same id gets
        // null.
        return pendingRegistrations.remove(requestId);
    }

    private final jclient.SessionScheduler scheduler = new jclient.SessionScheduler();

    /** Runs deferred session tasks. */
    public jclient.SessionScheduler scheduler() {
        return scheduler;
    }

    /** The account the session logged in for: the current account, else the one of the account code; null when neither is known. */
    public jalrotor.def.AccountSpec getPrimaryAccount() {
        // Prefers the current account; otherwise each call builds a new spec from the account
        // code.
        if (currentAccount != null) {
            return currentAccount;
        }
        return accountCode == null ? null : new jalrotor.def.AccountSpec(accountCode);
    }

    /** The record of the features used; same as getFeatureUsage. */
    public jclient.SessionFeatureUsage getFeatureTracker() {
        return getFeatureUsage();
    }

    /** The user's access rights; same as getPermissions. */
    public jfix.AccessRights getUserPermissions() {
        return getPermissions();
    }

    private belvalio.UISettings defaults;

    /** The display settings a new user starts with; made on first use. */
    public belvalio.UISettings getDefaults() {
        // Created once, on the first call; this getter is not synchronized.
        if (defaults == null) {
            defaults = new belvalio.UISettings();
        }
        return defaults;
    }

    public void setDefaults(belvalio.UISettings defaults) {
        this.defaults = defaults;
    }

    /** The quote display: the tables of the session, repainted on a refresh. */
    public jclient.TableManager getQuoteDisplay() {
        return getTableManager();
    }

    /** The account groups of the session; same as accountGroups. */
    public jclient.AccountGroups groups() {
        return accountGroups();
    }

    private final jclient.AutoLogoff autoLogoff = new jclient.AutoLogoff();

    /** The automatic logoff of the session. */
    public jclient.AutoLogoff logoff() {
        return autoLogoff;
    }

    /** The market rules of the session; same as marketRules. */
    public jclient.MarketRules getMarketRules() {
        return marketRules();
    }

    /** The news features of the session. */
    public jclient.NewsFeatures getNewsFeature() {
        return features().news();
    }

    /** The client session whose orders the windows show: the running session. */
    public jclient.ClientSession getActiveClient() {
        // Null unless the running session is also a ClientSession; it reads s_instance, not this
        // object.
        return s_instance instanceof jclient.ClientSession ? (jclient.ClientSession) s_instance : null;
    }

    /** The session's alerts; the same as getAlertManager. */
    public jclient.SessionAlertManager getAlertRegistry() {
        return getAlertManager();
    }

    /** The session's alerts; the same as getAlertManager. */
    public jclient.SessionAlertManager alertManager() {
        return getAlertManager();
    }

    /** Where listeners of the session's connection register; the same as getConnectionMonitor. */
    public jclient.ConnectionListeners connectionMonitor() {
        return getConnectionMonitor();
    }

    /** Whether debug logging is on: the session's debug flag. */
    public boolean isDebugLogging() {
        return isDebug();
    }

    private final jclient.SessionPanelManager panelManager = new jclient.SessionPanelManager(this);

    /** Opens the settings panels of the configuration dialog. */
    public jclient.SessionPanelManager getPanelManager() {
        return panelManager;
    }

    private final jclient.SessionContentManager contentManager = new jclient.SessionContentManager();

    /** Finds the pages open in the session's windows. */
    public jclient.SessionContentManager getContentManager() {
        return contentManager;
    }

    private final jclient.SessionMainModel mainModel = new jclient.SessionMainModel();

    /** The session's main model: the symbols the windows registered. */
    public jclient.SessionMainModel mainModel() {
        return mainModel;
    }

    /** The factory of the Time and Sales windows of charts; the chart module installs it. */
    private Object timeSalesFactory;

    /**
     * The getter and setter are both synchronized, so a factory installed from one thread is seen
     * by the others.
     */
    public synchronized Object getTimeSalesFactory() {
        return timeSalesFactory;
    }

    public synchronized void setTimeSalesFactory(Object timeSalesFactory) {
        this.timeSalesFactory = timeSalesFactory;
    }

    private final jclient.Notifier notifier = new jclient.Notifier();

    public jclient.Notifier getNotifier() {
        return notifier;
    }

    private final jclient.ComboService comboService = new jclient.ComboService();

    public jclient.ComboService getComboService() {
        return comboService;
    }

    /** The queue security definition requests are sent through. */
    public final jclient.SecDefQueue secDefQueue = new jclient.SecDefQueue(this);

    private final java.util.Map<String, cybezo.SecDefRequestWrapper> secDefHandlers = new java.util.HashMap<String, cybezo.SecDefRequestWrapper>();

    /** The handler of the answers to the request of the id. */
    public void registerSecDefHandler(String requestId, cybezo.SecDefRequestWrapper handler) {
        // Locks on the map itself; a second handler for the same id replaces the first.
        synchronized (secDefHandlers) {
            secDefHandlers.put(requestId, handler);
        }
    }

    /** Takes the handler registered for the request of the id, or null. */
    public cybezo.SecDefRequestWrapper takeSecDefHandler(String requestId) {
        // remove returns the handler and forgets it, so each handler is taken at most once.
        synchronized (secDefHandlers) {
            return secDefHandlers.remove(requestId);
        }
    }

    /** Whether the chart period choosers start from the shortest period: they do for a limited account. */
    public boolean getSettingsStore() {
        return isLimitedAccount();
    }
}
