/*
 * Keeps the user's saved configuration: one object holding many settings parts, written to and
 * read from an XML file in the settings directory, plus session-only state and many getters that
 * forward to the application context. Loading parses the file into this object, then applyLoaded
 * runs initialize (initCore, and initWorkspaces unless headless), which creates each missing part
 * with its defaults and runs the version upgrades, then applyDefaults fills null String fields.
 * Saving writes a temp file, reparses it to verify, renames it over the target and, for the main
 * file, copies a dated backup. findRecoveryFiles offers those backups when a load fails.
 */
package belvalio;

import feature.clearing.profiles.ArClearingProfiles;
import feature.company.fundamentals.ActiveSections;
import feature.configure.data_holders.sound.ArSoundRows;
import feature.customerpanel.ListOfCustomerItem;
import feature.destination.FavoriteRoutes;
import feature.messages.ConfirmationMessages;
import feature.selector.ArFeatureUsage;
import feature.selector.ArFeatures;
import feature.selector.FeatureUsage;

import ibgconnect.ConnectionConfigProvider;

import jalrotor.def.MultiAccountDefault;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import lannovio.IRestrictedWindow;
import lannovio.BookWindow;
import lannovio.DeepBookFrame;

import norveza.ClickTraderWindow2;

import jclient.AppContext;
import jclient.ClickTraderPanel;
import jclient.Contract2;

import jcolumn.ArLayout;
import jcolumn.LayoutKind;

import jfa.allocations.AllocationParams;
import jfa.profiles.clearing.ClearingDefaultsList;

import jfix.SecurityType;
import jfix.AcctUtils;

import pelbetec.MainWinHotkeyMgr;

import ji18n.Language;

import rallero.MarketDataSettings;

import jplugin.PluginSettings;

import belvalio.chart.SharedAnnotationMap;
import belvalio.chart.SharedMarkerMap;
import belvalio.chart.SharedTextAnnotationMap;
import belvalio.chart.TwsChartMarker;

import jtable.basic.BaseInputPanel;

import jtoolbar.JtsToolbar;
import jtoolbar.Toolbar;

import veldaren.plaf.DefaultColorsFactory;

import jutils.ArString;
import jutils.opt.InverseFormat;
import jutils.opt.OptionsScanner;
import jutils.StringUtils;

import mivalia.ListOfFileInfos;
import mivalia.ListOfStrings;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

import trader.configuration.ChartOrder;
import trader.workspace.WorkspaceCollection;

import obtator.belvalio.SettingsRegistry;
import obtator.belvalio.Settings2;
import obtator.jutils.FileUtils;
import obtator.jutils.IDiagnostics;
import obtator.jutils.WeekdayUtils;
import obtator.jutils.AttributeRenderer;

/***********************************************************************************************
 * A main class for all settings.
 *
 ***********************************************************************************************
 */
public class Settings extends SettingsRegistry {

    /** The net liquidation value of the session's account; Double.MAX_VALUE while it is not known. */
    public double getNlv() {
        // Read from the application context's trader settings on every call; nothing is cached on
        // this object, so the value follows the context's current account data.
        return jclient.AppContext.getInstance().getTraderSettings().getNetLiquidation();
    }

    /** The code of the base currency of the session's account; null while it is not known. */
    public String getBaseCurrency() {
        // Like getNlv, this forwards to the context's trader settings on each call rather than to
        // m_traderSettings.
        return jclient.AppContext.getInstance().getTraderSettings().getBaseCurrency();
    }

    /**
     * Created with the object and final, so getRiskSettings returns the same instance for the
     * object's whole life.
     */
    private final RiskSettings riskSettings = new RiskSettings();

    /** The listeners told when the settings change. */
    public static class ChangeSupport {
        /**
         * A copy-on-write list lets fireChanged loop over a snapshot, so a listener may add or
         * remove listeners while being called without a ConcurrentModificationException, and
         * registration from another thread needs no lock.
         */
        private final java.util.List<javax.swing.event.ChangeListener> listeners =
                new java.util.concurrent.CopyOnWriteArrayList<javax.swing.event.ChangeListener>();

        public void addListener(javax.swing.event.ChangeListener listener) {
            // The contains check keeps a listener from being registered twice, so one fireChanged
            // calls each listener at most once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(javax.swing.event.ChangeListener listener) {
            // Removing a listener that was never added does nothing.
            listeners.remove(listener);
        }

        public void fireChanged(Object source) {
            // One event object, carrying the caller's source, is shared by all listeners of this
            // call.
            javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent(source);
            // Listeners run in registration order on the calling thread; an exception thrown by
            // one escapes the loop and the later listeners are not called.
            for (javax.swing.event.ChangeListener listener : listeners) {
                listener.stateChanged(event);
            }
        }
    }

    /**
     * Final and transient: Java serialization skips it, and the same listener list lives as long
     * as this object.
     */
    private final transient ChangeSupport changeSupport = new ChangeSupport();

    /** The path to the rebalance window in the feature tree, as the session's features give it. */
    public feature.selector.FeaturePath rebalanceWindowPath() {
        // Forwarded to the session's features on every call; this object stores no path.
        return jclient.AppContext.getInstance().getFeatures().rebalanceWindowPath();
    }

    /**
     * Plain flag, false until setClearingAccountDisabled(true).
     */
    private boolean clearingAccountDisabled;

    /** Whether the user turned the clearing account requirement off. */
    public boolean isClearingAccountDisabled() {
        return clearingAccountDisabled;
    }

    public void setClearingAccountDisabled(boolean clearingAccountDisabled) {
        this.clearingAccountDisabled = clearingAccountDisabled;
    }

    /**
     * Defaults to false, so the portfolio counts as not live until set.
     */
    private boolean livePortfolio;

    /** Whether the portfolio shown is the live one rather than a saved file. */
    public boolean isLivePortfolio() {
        return livePortfolio;
    }

    public void setLivePortfolio(boolean livePortfolio) {
        this.livePortfolio = livePortfolio;
    }

    /**
     * Defaults to false; only setAdvisorMarginEnabled changes it.
     */
    private boolean advisorMarginEnabled;

    /** Whether an advisor may choose advisor margin for the allocation defaults. */
    public boolean isAdvisorMarginEnabled() {
        return advisorMarginEnabled;
    }

    public void setAdvisorMarginEnabled(boolean advisorMarginEnabled) {
        this.advisorMarginEnabled = advisorMarginEnabled;
    }

    /**
     * Always the same ChangeSupport instance; getConfig returns this one too.
     */
    public ChangeSupport getChangeSupport() {
        return changeSupport;
    }

    /**
     * A second listener holder, separate from changeSupport; listeners registered on one are not
     * in the other.
     */
    private final belvalio.event.SettingsSupport events = new belvalio.event.SettingsSupport();

    /** The settings listeners, told when the settings change. */
    public belvalio.event.SettingsSupport getEvents() {
        return events;
    }

    /** The listeners told when the settings change: the change support. */
    public ChangeSupport getConfig() {
        // Another name for getChangeSupport, so both return the same object.
        return getChangeSupport();
    }

    /** The portfolio settings of the session. */
    public jclient.PortfolioSettings getPortfolioSettings() {
        // Taken from the settings the application context holds, not from a field of this object,
        // so it can belong to a different Settings instance.
        return jclient.AppContext.getInstance().settings().portfolioSettings();
    }

    /**
     * Created with the object; no setter here replaces it.
     */
    private PopupSettings popupSettings = new PopupSettings();
    /**
     * Starts true, so the fundamentals info counts as available until setEcAvailable(false).
     */
    private boolean ecAvailable = true;

    /** The user's access to fundamentals, as the session's permissions give it. */
    public jfix.FundamentalsAccess getFundamentalsAccess() {
        // Forwarded to the session's permissions on each call.
        return jclient.AppContext.getInstance().getPermissions().getFundamentalsAccess();
    }

    /**
     * Help flags and column options are created with the object and only handed out by their
     * getters here.
     */
    private HelpFlags helpFlags = new HelpFlags();
    private ColumnOptions columnOptions = new ColumnOptions();
    /**
     * A plain flag with no side effects; the setter only stores the value.
     */
    private boolean orderManagerEnabled;

    /** Whether the order manager may move orders between destinations; off by default. */
    public boolean isOrderManagerEnabled() {
        return orderManagerEnabled;
    }

    public void setOrderManagerEnabled(boolean orderManagerEnabled) {
        this.orderManagerEnabled = orderManagerEnabled;
    }

    /** The user's choices about the columns of the tables. */
    public ColumnOptions getColumnOptions() {
        return columnOptions;
    }

    /** The one-time help popups and whether each has been shown. */
    public HelpFlags getHelpFlags() {
        return helpFlags;
    }

    /** The one-time popups and whether each is still to be shown. */
    public PopupSettings getPopupSettings() {
        return popupSettings;
    }

    /** Whether the fundamentals info (Ec) is available to this user. */
    public boolean isEcAvailable() {
        return ecAvailable;
    }

    public void setEcAvailable(boolean ecAvailable) {
        this.ecAvailable = ecAvailable;
    }

    /**
     * The financial, trading and watch items all start as shown (true) until their setters turn
     * them off.
     */
    private boolean financialEnabled = true;
    private boolean tradingEnabled = true;
    private boolean watchEnabled = true;
    /**
     * Transient session flag, never part of the saved state through Java serialization.
     */
    private transient boolean changing;

    /**
     * Starts true, so server size limits for RFQs apply until turned off.
     */
    private boolean rfqSizeEnabled = true;

    /** Whether the size limits the server sends for RFQs are applied. */
    public boolean isRfqSizeEnabled() {
        return rfqSizeEnabled;
    }

    public void setRfqSizeEnabled(boolean rfqSizeEnabled) {
        this.rfqSizeEnabled = rfqSizeEnabled;
    }

    /** Whether the main menu shows its financial data item. */
    public boolean isFinancialEnabled() {
        return financialEnabled;
    }

    public void setFinancialEnabled(boolean financialEnabled) {
        this.financialEnabled = financialEnabled;
    }

    /** Whether the main menu shows its trading item. */
    public boolean isTradingEnabled() {
        return tradingEnabled;
    }

    /** Whether the trading parts of the windows (trading buttons, trading pages) are shown. */
    public boolean isTradingUiEnabled() {
        // Reads the same field as isTradingEnabled, so setTradingEnabled switches both the menu
        // item and the trading parts of the windows together.
        return tradingEnabled;
    }

    public void setTradingEnabled(boolean tradingEnabled) {
        this.tradingEnabled = tradingEnabled;
    }

    /** Whether the main menu shows its watch item. */
    public boolean isWatchEnabled() {
        return watchEnabled;
    }

    public void setWatchEnabled(boolean watchEnabled) {
        this.watchEnabled = watchEnabled;
    }

    /** Set while a workspace is being laid out, until its main window opens. */
    public boolean isChanging() {
        return changing;
    }

    public void setChanging(boolean changing) {
        this.changing = changing;
    }

    /**
     * Final, so every caller of getLayoutSettings shares one LayoutSettings object.
     */
    private final jclient.LayoutSettings layoutSettings = new jclient.LayoutSettings();

    public jclient.LayoutSettings getLayoutSettings() {
        // Each call pushes the current m_ui in before returning, so a UISettings replaced by
        // loading or initCore is picked up; before m_ui exists this passes null.
        layoutSettings.setUISettings(m_ui);
        return layoutSettings;
    }

    public RiskSettings getRiskSettings() {
        return riskSettings;
    }

    /**
     * Chosen once, when the class loads: "ibg" under the gateway, "tws" otherwise. Every file name
     * below is built from it, so the two modes keep separate files in the same directory, e.g.
     * settingsFile gives the settings directory plus "tws.xml".
     */
    public static final String ROOT = ConnectionConfigProvider.isGateway() ? "ibg" : "tws";
    public static final String EXT = ".xml";
    /**
     * Suffix of the scratch file save writes first, e.g. "tws.tmp"; tempXmlFile appends EXT to it
     * as well.
     */
    private static final String TEMP_EXT = ".tmp";
    /**
     * The character encoding toXmlBytes hands to XmlGenerator when the settings are written.
     */
    private static final String SETTINGS_ENCODING = "UTF-8";
    /**
     * Public and read directly by many delegates below, which throw NullPointerException if they
     * run before the file or initCore has supplied a UISettings.
     */
    public UISettings m_ui;

    /** The main window's trade window, kept by the session. */
    public trader.tab.TradeWindow getTradeWindow() {
        // Held by the application context, not by this object.
        return AppContext.getInstance().getTradeWindow();
    }
    public SystemSettings m_system;
    public OrderSettings m_order;
    public ApiSettings m_api;
    private MibsxSettings m_mibsx;
    public AnalyticsSettings m_analytics;
    private ResearchNewsSettings m_researchNews;
    private ToolbarSetting m_toolbarSetting;
    private AnchorToolbarSettings m_anchorToolbarSetting;
    private ArClearingPair m_clearingPairs;
    private TraderSettings m_traderSettings;
    private MainWinHotkeyMgr m_hotkeyMgr;
    private SoundSettings m_sound;
    private ArSoundRows m_soundRows;
    private WorkspaceCollection m_workspaceCollection;
    private WindowsSettings m_windowsSettgins;
    /**
     * Holds the loaded file's version after parsing; writeToFile overwrites it with the current
     * version before each write, and initWorkspaces reads it to pick upgrades.
     */
    private SettingsVersion m_version;
    /**
     * Filled lazily by getFirstVersion when the file gave none.
     */
    private SettingsVersion m_firstVersion;
    private ExportSettings m_exportSettings;
    private ExportSettings m_emailExportSettings;
    private SmartRoutingSettings m_smartRoutingSettings;
    private AllocationParams m_defParams;
    private MultiAccountDefault m_acountDefParams;
    /**
     * Taken from the application context by initCore when the file supplied none.
     */
    private IDiagnostics m_diagnostics;
    private PluginSettings m_pluginSettings;
    private ListOfFileInfos m_listOfMostRecentBasketFiles;
    private ListOfStrings m_listOfMostRecentChartFiles;
    private ClearingDefaultsList m_defaultClearingMap;
    private ArClearingProfiles m_arClearingProfiles;
    private MiscSettings m_miscSettings;
    private ArFeatures m_arFeatures;
    private ArFeatureUsage m_arLastUsedFeatures;
    private ShortSaleSettingsMap m_shortSaleSettings;
    private FeatureUsage m_lastFSAccessTime;
    private OrderDefaultNode m_orderDefaultRoot;
    private OrderDefaultNode m_namedOrderDefaultRoot;
    private ListOfCustomerItem m_customerDisplayedItem;
    private NewsSettings m_newsSettings;
    private BasketSettings m_basketSettings;
    /**
     * Declared by interface, yet initCore only ever creates ExecutionWindowSettings and
     * getExecutionWindowSettings casts to that class.
     */
    private IBlinkTypeSettings m_execSettings;
    private DisplayType m_efpDisplay;
    /**
     * Null after parsing means the file carried no upgrade history; initCore then treats the user
     * as new.
     */
    private UpgradeHistory m_upgradeHistory;
    //Shared Annotations
    private SharedAnnotationMap m_sharedAnnotations;
    /**
     * The three shared chart maps are pruned of expired entries each time initWorkspaces runs.
     */
    private SharedMarkerMap m_sharedMarkers;
    private SharedTextAnnotationMap m_sharedTextAnnotation;
    private OrderWizardSettings m_orderWizardSettings;
    private SearchSettings m_searchSettings;
    private BobSettings m_bobSettings;
    private ArAwayLocation m_awayLocations;
    private AccountSettings m_accountSettings;
    private SizeDisplayType m_sizeDisplayType;
    private SizeDisplayType m_slbSizeDisplayType;
    private SizeDisplayType m_fxSizeDisplayType;
    private PortfolioAggregation m_portfolioAggregation;
    private MarketDataSettings m_marketDataSettings;
    private BlotterSettings m_blotterSettings;
    private ActiveSections m_activeSections;
    private SimilarProductsSettings m_similarProductsSettings;
    private DisplayType m_slbDisplayType;
    private DividendsSettings m_dividendsSettings;
    private FavoriteRoutes m_favoriteRoutes;
    /**
     * Field named m_homeExchnageGroup; getHomeExchangeGroup and setHomeExchangeGroup are its only
     * accessors.
     */
    private HomeExchangeGroup m_homeExchnageGroup;
    private CusipMap m_cusipMap;
    private ArString m_deletedCashPresets;
    /**
     * Set by setNeedsCleanup and consumed, then cleared, by the next cleanupSettings.
     */
    private transient boolean m_needsCleanup;
    private String m_mode;
    /**
     * Transient; initCore sets it only when no upgrade history was loaded.
     */
    private transient boolean m_isNewuser;
    /**
     * Returned by getActiveWindowsSettings until initialization completes, so early callers get a
     * non-null object; nothing here copies its contents into a workspace later.
     */
    private transient WindowsSettings m_dummyWindowsSettings;
    private transient boolean m_predefinedSettings;
    /**
     * False from construction until setInitializationCompleted(true); isEnabled and
     * getActiveWindowsSettings switch on it.
     */
    private transient boolean m_initializationCompleted;
    /**
     * Captured by initCore from the palette factory and written out by a successful save.
     */
    private transient String m_colorPalletName;
    private HostProbeSettings m_hostProbeSettings;
    /**
     * Raw HashSet: an object registered twice is held once, and cleanupSettings runs the entries
     * in no defined order.
     */
    private transient HashSet m_cleanupSettings;
    /**
     * ChartOrder listeners kept in a HashSet, so each is notified at most once per change and in
     * no defined order.
     */
    private final transient Set m_listeners;
    /**
     * Public, mutable and static, so it is shared by every Settings instance; it starts false, and
     * the methods that test it take their normal path while it stays false.
     */
    public static boolean isAlwaysFalse;

    /**
     * Sets up only session helpers; every settings part stays null until XML parsing or initialize
     * fills it, so a new Settings must go through applyLoaded before getters that dereference
     * parts such as m_ui are used.
     */
    public Settings() {
        m_initializationCompleted = false;
        m_dummyWindowsSettings = new WindowsSettings();
        m_cleanupSettings = new HashSet();
        m_isNewuser = false;
        m_listeners = new HashSet();
    }

    //------------------------------------------------------------------------
    public ArAwayLocation getAwayLocations() {
        // Null until the file supplies it or initCore creates an empty list.
        return m_awayLocations;
    }

    /** The away destinations orders may be routed to. */
    public ArAwayLocation getAwaySettings() {
        // Another name for getAwayLocations.
        return getAwayLocations();
    }

    /** The session's exclusions, which keep orders and symbols out of the views. */
    public jclient.SymbolExclusions getExclusions() {
        // The exclusions live in the application context, not in the saved settings.
        return jclient.AppContext.getInstance().getSymbolExclusions();
    }

    //------------------------------------------------------------------------
    public SystemSettings getSystem() {
        // Null until loaded or created by initCore.
        return m_system;
    }

    public SystemSettings getSystemSettings() {
        return getSystem();
    }

    //------------------------------------------------------------------------
    public ArClearingPair getClearingPairs() {
        // initCore creates an empty ArClearingPair when the file has none.
        return m_clearingPairs;
    }

    //------------------------------------------------------------------------
    public WorkspaceCollection getWorkspaceCollection() {
        return m_workspaceCollection;
    }

    public WindowsSettings getWindowsSettings() {
        // The field kept on this object directly, which is separate from the active workspace's
        // windows returned by getActiveWindowsSettings.
        return m_windowsSettgins;
    }

    /** The active workspace's configuration of the window of the given type and tab; created when there is none yet. */
    public WindowConfiguration getWindowConfiguration(String type, String tab) {
        // Before initialization completes this is the placeholder windows object, so
        // configurations made then do not belong to any workspace.
        WindowsSettings windows = getActiveWindowsSettings();
        WindowConfiguration configuration = windows.getWindow(type, tab);
        // When getWindow finds nothing for this type and tab, createConfiguration supplies one, so
        // a caller always gets a configuration back.
        return configuration != null ? configuration : windows.createConfiguration(type, tab);
    }

    /**
     * Transient and created per instance, so a Settings made for verification has its own
     * ServerInfo.
     */
    private transient ServerInfo m_serverInfo = new ServerInfo();

    /** The trading server the session is connected to. */
    public ServerInfo getServerInfo() {
        return m_serverInfo;
    }

    public TraderSettings getTraderSettings() {
        return m_traderSettings;
    }

    /** The settings of the option hedger pages, kept with the trader settings. */
    public feature.optionhedger.HedgerSettings getHedgerSettings() {
        // Builds a new HedgerSettings on each call from the two option configs; while there are no
        // trader settings both configs are passed as null.
        TraderSettings trader = getTraderSettings();
        return new feature.optionhedger.HedgerSettings(trader == null ? null : trader.getWriteOptionsConfig(),
                trader == null ? null : trader.getRolloverOptionsConfig());
    }

    /** The same as getDisplaySettings. */
    public DisplaySettings getDisplay() {
        return getDisplaySettings();
    }

    /** The option trader settings, kept with the trader settings. */
    public OptionTraderSettings getOptionTraderSettings() {
        // A new wrapper on each call around whatever getTraderSettings returns, which is null in
        // headless sessions and before initWorkspaces.
        return new OptionTraderSettings(getTraderSettings());
    }

    /** Same as getTraderSettings: the settings of the trading windows. */
    public TraderSettings getTraderConfig() {
        return getTraderSettings();
    }

    public MainWinHotkeyMgr getHotkeyMgr() {
        return m_hotkeyMgr;
    }

    /** Whether the session runs as an IBIS brokerage, where no account analysis is fetched. */
    public boolean isIbisMode() {
        feature.selector.FeatureManager features = appContext().getFeatureSelector();
        // A missing feature selector counts as the brokerageIbis feature being off.
        return features != null && features.isFeatureOn(feature.selector.TradingFeatures.brokerageIbis);
    }

    /**
     * Defaults to 0, so click traders act without waiting until a delay is set.
     */
    private long m_clickDelay;

    /** How long, in milliseconds, a click trader waits before acting on a click. */
    public long getClickDelay() {
        return m_clickDelay;
    }

    public void setClickDelay(long clickDelay) {
        m_clickDelay = clickDelay;
    }

    public ListOfFileInfos getMostRecentBasketFiles() {
        return m_listOfMostRecentBasketFiles;
    }

    public ListOfStrings getMostRecentChartFiles() {
        return m_listOfMostRecentChartFiles;
    }

    //------------------------------------------------------------------------
    public AllocationParams getAllocationParamsCopy() {
        // Starts from the stored object so that the returned value is that object itself if
        // isAlwaysFalse is true.
        AllocationParams allocationparams = m_defParams;
        if (!isAlwaysFalse)
            allocationparams = allocationparams != null ? m_defParams.copy() : null;
        return allocationparams;
    }

    public AllocationParams getAllocationParams() {
        // Unlike getAllocationParamsCopy this returns the stored object, so edits change the saved
        // defaults.
        return m_defParams;
    }

    //------------------------------------------------------------------------
    public IDiagnostics getDiagnostics() {
        return m_diagnostics;
    }

    //------------------------------------------------------------------------
    public MultiAccountDefault getMultiAccountDefault() {
        // Created and given defaults by initCore when the file has none.
        return m_acountDefParams;
    }

    //------------------------------------------------------------------------
    public ClearingDefaultsList getDefaultClearingMap() {
        return m_defaultClearingMap;
    }

    //------------------------------------------------------------------------
    public ArClearingProfiles getArClearingProfiles() {
        return m_arClearingProfiles;
    }

    public ArClearingProfiles getClearingProfiles() {
        // Another name for getArClearingProfiles.
        return getArClearingProfiles();
    }

    //------------------------------------------------------------------------
    public SmartRoutingSettings getSmartRoutingSettings() {
        return m_smartRoutingSettings;
    }

    //------------------------------------------------------------------------
    public MiscSettings getMiscSettings() {
        return m_miscSettings;
    }

    //------------------------------------------------------------------------
    public AnalyticsSettings getAnalytics() {
        return m_analytics;
    }

    /** The same as getAnalytics. */
    public AnalyticsSettings getAnalyticsSettings() {
        return getAnalytics();
    }

    //------------------------------------------------------------------------
    public ResearchNewsSettings getResearchNews() {
        return m_researchNews;
    }

    //------------------------------------------------------------------------
    /** The page layouts of the user settings. */
    public ArLayout getLayouts() {
        return getArLayout();
    }

    public ArLayout getArLayout() {
        // Reads through m_ui, so it throws NullPointerException before UISettings exists.
        return m_ui.getArLayout();
    }

    //------------------------------------------------------------------------
    public UISettings getUiSettings() {
        // Another name for getUISettings.
        return getUISettings();
    }

    public int getFontSize() {
        return m_ui.getFontSize();
    }

    public String getFontName() {
        return m_ui.getFontName();
    }

    public UISettings getUISettings() {
        return m_ui;
    }

    /**
     * Transient and built on demand, so it is never part of the loaded state.
     */
    private transient jalrotor.marketvalue.MarketValueDefaults m_columnConfig;

    /** Which columns of the market value table are shown by default. */
    public jalrotor.marketvalue.MarketValueDefaults getColumnConfig() {
        // Created on first call; unlike the synchronized lazy getters further down, this one takes
        // no lock.
        if (m_columnConfig == null) {
            m_columnConfig = new jalrotor.marketvalue.MarketValueDefaults();
        }
        return m_columnConfig;
    }

    //------------------------------------------------------------------------
    public ArFeatures getArFeatures() {
        return m_arFeatures;
    }

    //------------------------------------------------------------------------
    public ArFeatureUsage getArLastUsedFeatures() {
        return m_arLastUsedFeatures;
    }

    /** Which information tools may be configured. */
    public static class ToolOptions {
        /** Restricted sessions configure no optional tools. */
        public boolean isRestricted() {
            // Asked of the application context on each call, so the answer follows the session's
            // current restricted mode.
            return AppContext.getInstance().isRestrictedMode();
        }
    }

    public ToolOptions getToolOptions() {
        // A new, stateless ToolOptions on every call.
        return new ToolOptions();
    }

    /** True for a session that is not kept to its own tools' orders. */
    public boolean isUnrestricted() {
        return AppContext.getInstance().isUnrestricted();
    }

    /** Unrestricted sessions also configure the extra tools. */
    public boolean showsExtraTools() {
        // Reads the same context flag as isUnrestricted, so both always agree.
        return AppContext.getInstance().isUnrestricted();
    }

    /** True when the session runs embedded in another program. */
    public boolean isEmbeddedMode() {
        return AppContext.getInstance().isEmbedded();
    }

    /** Same as getArLastUsedFeatures: the last use of each feature. */
    public ArFeatureUsage getFeatureUsages() {
        // Another name for getArLastUsedFeatures.
        return getArLastUsedFeatures();
    }

    //------------------------------------------------------------------------
    public ShortSaleSettingsMap getShortSaleSettings() {
        return m_shortSaleSettings;
    }

    //------------------------------------------------------------------------
    public FeatureUsage getLastFsAccessTime() {
        // Created by initWorkspaces with the key LAST_USED_DIALOG; touchFsAccessTime updates its
        // date.
        return m_lastFSAccessTime;
    }

    //------------------------------------------------------------------------
    public OrderDefaultNode getOrderDefaultRoot() {
        // Root of the order defaults tree; initCore replaces its default when the stored one is
        // older than version 13.
        return m_orderDefaultRoot;
    }

    //------------------------------------------------------------------------
    public OrderDefaultNode getNamedOrderDefaultRoot() {
        return m_namedOrderDefaultRoot;
    }

    //------------------------------------------------------------------------
    public ListOfCustomerItem getCustomerDisplayedItem() {
        return m_customerDisplayedItem;
    }

    //------------------------------------------------------------------------
    public NewsSettings getNewsSettings() {
        return m_newsSettings;
    }

    /** The news features the customer panel shows: the news settings. */
    public NewsSettings getFeatureConfig() {
        // Another name for getNewsSettings.
        return getNewsSettings();
    }

    /**
     * Percent change starts shown and amount change hidden; this class has no setters for either.
     */
    private boolean percentChangeShown = true;
    private boolean absoluteChangeShown;

    /** The ticker shows the change since the reference price in percent. */
    public boolean isPercentChangeShown() {
        return percentChangeShown;
    }

    /** The ticker shows the change since the reference price as an amount. */
    public boolean isAbsoluteChangeShown() {
        return absoluteChangeShown;
    }

    //------------------------------------------------------------------------
    public ExportSettings getExportSettings() {
        return m_exportSettings;
    }

    //------------------------------------------------------------------------
    public ExportSettings getEmailExportSettings() {
        return m_emailExportSettings;
    }

    /** The settings of the executions window, under the name the trades table reads them by. */
    public ExecutionWindowSettings getExecSettings() {
        // Goes through getExecutionWindowSettings, so it shares that method's cast of
        // m_execSettings.
        return getExecutionWindowSettings();
    }

    /** Whether the program runs without a server connection. */
    private boolean m_offlineMode;

    public boolean isOfflineMode() {
        return m_offlineMode;
    }

    public void setOfflineMode(boolean offlineMode) {
        m_offlineMode = offlineMode;
    }

    //------------------------------------------------------------------------
    private boolean m_referencePriceEnabled;

    /** Whether combo order tables offer a reference price column. */
    public boolean isReferencePriceEnabled() {
        return m_referencePriceEnabled;
    }

    public void setReferencePriceEnabled(boolean referencePriceEnabled) {
        m_referencePriceEnabled = referencePriceEnabled;
    }

    //------------------------------------------------------------------------
    private boolean m_clearingShared = true;

    /** Whether an order entry takes the clearing its combo legs share. */
    public boolean isClearingShared() {
        return m_clearingShared;
    }

    public void setClearingShared(boolean clearingShared) {
        m_clearingShared = clearingShared;
    }

    //------------------------------------------------------------------------
    private boolean m_openCloseLocked;

    /** Whether an order's fixed open/close flag may no longer be edited. */
    public boolean isOpenCloseLocked() {
        return m_openCloseLocked;
    }

    public void setOpenCloseLocked(boolean openCloseLocked) {
        m_openCloseLocked = openCloseLocked;
    }

    //------------------------------------------------------------------------
    private SubscriptionConfig m_subscriptionConfig = new SubscriptionConfig();

    /** How the subscription management is offered in permission messages. */
    public SubscriptionConfig getSubscriptionConfig() {
        return m_subscriptionConfig;
    }

    public void setSubscriptionConfig(SubscriptionConfig subscriptionConfig) {
        m_subscriptionConfig = subscriptionConfig;
    }

    //------------------------------------------------------------------------
    public PluginSettings getPluginSettings() {
        return m_pluginSettings;
    }

    //------------------------------------------------------------------------
    public ArSoundRows getSoundRows() {
        return m_soundRows;
    }

    //------------------------------------------------------------------------
    public DisplayType getEfpDisplay() {
        return m_efpDisplay;
    }

    //------------------------------------------------------------------------
    public DisplayType getSlbDisplay() {
        return m_slbDisplayType;
    }

    //------------------------------------------------------------------------
    public SizeDisplayType getSlbSizeDisplay() {
        return m_slbSizeDisplayType;
    }

    //------------------------------------------------------------------------
    public SizeDisplayType getFxSizeDisplay() {
        return m_fxSizeDisplayType;
    }

    /** How FX sizes are shown (FX_MK_MODE or FX_NORMAL_MODE): the FX size display setting. */
    public SizeDisplayType getSizeDisplayType() {
        // Returns the FX size setting, not m_sizeDisplayType; getSizeDisplay is the one for that
        // field.
        return getFxSizeDisplay();
    }

    //------------------------------------------------------------------------
    public SizeDisplayType getSizeDisplay() {
        return m_sizeDisplayType;
    }

    //------------------------------------------------------------------------
    public BasketSettings getBasketSettings() {
        return m_basketSettings;
    }

    //------------------------------------------------------------------------
    public ApiSettings getApiSettings() {
        return m_api;
    }

    //------------------------------------------------------------------------
    public UpgradeHistory getUpgradeHistory() {
        return m_upgradeHistory;
    }

    //------------------------------------------------------------------------
    public SharedAnnotationMap getSharedAnnotations() {
        return m_sharedAnnotations;
    }

    //------------------------------------------------------------------------
    public SharedMarkerMap getSharedMarkers() {
        return m_sharedMarkers;
    }

    //------------------------------------------------------------------------
    private final java.util.Map<String, belvalio.chart.SharedChartSettings> m_sharedSettings = new java.util.HashMap<String, belvalio.chart.SharedChartSettings>();

    /** The chart settings shared by the charts of a contract, by contract id. */
    public java.util.Map<String, belvalio.chart.SharedChartSettings> getSharedSettings() {
        return m_sharedSettings;
    }

    public SharedTextAnnotationMap getSharedTextAnnotation() {
        return m_sharedTextAnnotation;
    }

    //------------------------------------------------------------------------
    public OrderWizardSettings getOrderWizardSettings() {
        return m_orderWizardSettings;
    }

    /**
     * Another name for getOrderWizardSettings.
     */
    public OrderWizardSettings getWizardSettings() {
        return getOrderWizardSettings();
    }

    //------------------------------------------------------------------------
    public SearchSettings getSearchSettings() {
        return m_searchSettings;
    }

    //------------------------------------------------------------------------
    public BobSettings getBobSettings() {
        return m_bobSettings;
    }

    //------------------------------------------------------------------------
    public AccountSettings getAccountSettings() {
        return m_accountSettings;
    }

    //------------------------------------------------------------------------
    public PortfolioAggregation getPortfolioAggregation() {
        return m_portfolioAggregation;
    }

    //------------------------------------------------------------------------
    private VolatilitySettings m_volatilitySettings;

    /**
     * Synchronized lazy creation, so concurrent first calls still all get the same instance; the
     * volume and P&L getters below follow the same pattern.
     */
    public synchronized VolatilitySettings getVolatilitySettings() {
        if (m_volatilitySettings == null) {
            m_volatilitySettings = new VolatilitySettings();
        }
        return m_volatilitySettings;
    }

    public boolean isVolatilityPercent() {
        // Creates the volatility settings if this is the first access.
        return getVolatilitySettings().isPercent();
    }

    //------------------------------------------------------------------------
    private VolumeSettings m_volumeSettings;

    public synchronized VolumeSettings getVolumeSettings() {
        if (m_volumeSettings == null) {
            m_volumeSettings = new VolumeSettings();
        }
        return m_volumeSettings;
    }

    //------------------------------------------------------------------------
    private PnlSettings m_pnlSettings;

    /** True when P&L is worked out against the average cost (unrealized), not the prior close. */
    public boolean isUnrealizedPnlMode() {
        // The inverse of isAltPnl: with alt P&L off this returns true, with it on false.
        return !getPnlSettings().isAltPnl();
    }

    public synchronized PnlSettings getPnlSettings() {
        if (m_pnlSettings == null) {
            m_pnlSettings = new PnlSettings();
        }
        return m_pnlSettings;
    }

    //------------------------------------------------------------------------
    public MarketDataSettings getMarketDataSettings() {
        return m_marketDataSettings;
    }

    //------------------------------------------------------------------------
    public BlotterSettings getBlotterSettings() {
        return m_blotterSettings;
    }

    //------------------------------------------------------------------------
    public MibsxSettings getMibsxSettings() {
        return m_mibsx;
    }

    //------------------------------------------------------------------------
    public DividendsSettings getDividendsSettings() {
        return m_dividendsSettings;
    }

    //------------------------------------------------------------------------
    private final StartupSettings m_startupSettings = new StartupSettings();
    private transient DisplaySettings m_displaySettings;
    private final FeatureFlags m_featureFlags = new FeatureFlags();
    private boolean m_showConfigurePrompt = true;
    private boolean m_showTradingStartup = true;
    private boolean m_usePermanentTicket;

    /**
     * Transient and final, so each Settings has its own active configuration that is not saved.
     */
    private final transient ActiveConfiguration m_current = new ActiveConfiguration();

    /** The configuration in use. */
    public ActiveConfiguration getCurrent() {
        return m_current;
    }

    /**
     * Transient; the update-prices dialog values live only as long as this object.
     */
    private final transient trader.order.OrderSettingsStore m_orderSettingsStore = new trader.order.OrderSettingsStore();

    /** The stored settings of the update-prices dialog. */
    public trader.order.OrderSettingsStore getOrderSettingsStore() {
        return m_orderSettingsStore;
    }

    public StartupSettings getStartupSettings() {
        return m_startupSettings;
    }

    private final SubscriptionSettings m_subscriptionSettings = new SubscriptionSettings();

    /** The market data subscriptions of the settings. */
    public SubscriptionSettings getSubscriptionSettings() {
        return m_subscriptionSettings;
    }

    /** The settings of the workspace: they are kept on this object, display settings included. */
    public Settings getWorkspaceSettings() {
        // Returns this object itself, so workspace settings and these settings are one and the
        // same.
        return this;
    }

    /**
     * Synchronized and lazy; the DisplaySettings is built around this object on first use.
     */
    public synchronized DisplaySettings getDisplaySettings() {
        if (m_displaySettings == null) {
            m_displaySettings = new DisplaySettings(this);
        }
        return m_displaySettings;
    }

    public ColorSettings getColorSettings() {
        // Goes through getDisplaySettings, so it too creates the display settings when needed.
        return getDisplaySettings().getColorSettings();
    }

    public UserChartSettings getChartSettings() {
        // A new wrapper around this object on every call; getChartPreferences and getUserSettings
        // also land here, so each returns a different wrapper over the same settings.
        return new UserChartSettings(this);
    }

    /** The same as getChartSettings: the user's chart preferences. */
    public UserChartSettings getChartPreferences() {
        return getChartSettings();
    }

    /**
     * Both are made with the object, and their getters still recreate them if the field is null.
     */
    private belvalio.chart.TrendlineSettings m_trendlineSettings = new belvalio.chart.TrendlineSettings();
    private belvalio.chart.DrawingSettings m_drawingSettings = new belvalio.chart.DrawingSettings();

    /** The trendlines kept in the configuration. */
    public belvalio.chart.TrendlineSettings getTrendlineSettings() {
        if (m_trendlineSettings == null) {
            m_trendlineSettings = new belvalio.chart.TrendlineSettings();
        }
        return m_trendlineSettings;
    }

    /** The drawing styles kept in the configuration. */
    public belvalio.chart.DrawingSettings getDrawingSettings() {
        if (m_drawingSettings == null) {
            m_drawingSettings = new belvalio.chart.DrawingSettings();
        }
        return m_drawingSettings;
    }

    /** The user's chart preferences, as the chart module reads them. */
    public UserChartSettings getUserSettings() {
        return getChartSettings();
    }

    public UserColumnSettings getColumnSettings() {
        // A new UserColumnSettings around this object on every call.
        return new UserColumnSettings(this);
    }

    public FeatureFlags getFeatureFlags() {
        return m_featureFlags;
    }

    /** True when the prompt to configure the program is shown at start. */
    public boolean showConfigurePrompt() {
        // Needs both the start-up settings enabled and this flag set; with start-up disabled it
        // returns false even when m_showConfigurePrompt is true.
        return m_startupSettings.isEnabled() && m_showConfigurePrompt;
    }

    public void setShowConfigurePrompt(boolean show) {
        m_showConfigurePrompt = show;
    }

    /** True when the trading start-up screen is shown at start. */
    public boolean showTradingStartup() {
        // Same rule as showConfigurePrompt: start-up settings enabled and the trading start-up
        // flag set.
        return m_startupSettings.isEnabled() && m_showTradingStartup;
    }

    public void setShowTradingStartup(boolean show) {
        m_showTradingStartup = show;
    }

    /** True when orders open in the permanent ticket instead of a new ticket window. */
    public boolean usePermanentTicket() {
        return m_usePermanentTicket;
    }

    public void setUsePermanentTicket(boolean use) {
        m_usePermanentTicket = use;
    }

    private final FundamentalsSettings m_fundamentalsSettings = new FundamentalsSettings();
    /**
     * Starts false, so the moving-average model columns are off until enabled.
     */
    private boolean m_maModelEnabled;

    public FundamentalsSettings getFundamentalsSettings() {
        return m_fundamentalsSettings;
    }

    /** Whether the moving-average model columns are on. */
    public boolean isMaModelEnabled() {
        return m_maModelEnabled;
    }

    public void setMaModelEnabled(boolean enabled) {
        m_maModelEnabled = enabled;
    }

    /**
     * Starts false; tab titles keep the normal font until set.
     */
    private boolean m_useLargeTabFont;

    /** True when the window tabs show their titles in the larger, bold font. */
    public boolean useLargeTabFont() {
        return m_useLargeTabFont;
    }

    public void setUseLargeTabFont(boolean use) {
        m_useLargeTabFont = use;
    }

    public ToolbarSetting getToolbarSetting() {
        return m_toolbarSetting;
    }

    /** The user's toolbar preferences: the toolbar setting. */
    public ToolbarSetting getToolbarPreferences() {
        // Another name for getToolbarSetting.
        return getToolbarSetting();
    }

    public AnchorToolbarSettings getAnchorToolbarSettings() {
        return m_anchorToolbarSetting;
    }

    public ActiveSections getActiveSections() {
        return m_activeSections;
    }

    //------------------------------------------------------------------------
    public SimilarProductsSettings getSimilarProductsSettings() {
        return m_similarProductsSettings;
    }

    public FavoriteRoutes getFavoriteRoutes() {
        return m_favoriteRoutes;
    }

    //------------------------------------------------------------------------
    public HomeExchangeGroup getHomeExchangeGroup() {
        return m_homeExchnageGroup;
    }

    //------------------------------------------------------------------------
    public CusipMap getCusipMap() {
        return m_cusipMap;
    }

    public ArString getDeletedCashPresets() {
        // initWorkspaces creates an empty list when the file has none.
        return m_deletedCashPresets;
    }

    public boolean isNewUser() {
        // True only when initCore found no upgrade history during this session.
        return m_isNewuser;
    }

    public String getMode() {
        return m_mode;
    }

    public boolean isPredefinedSettings() {
        // Transient flag set through setPredefinedSettings; nothing in this class reads it besides
        // this getter.
        return m_predefinedSettings;
    }

    public HostProbeSettings getHostProbeSettings() {
        // initWorkspaces creates one and restores its end points when it is missing.
        return m_hostProbeSettings;
    }

    //------------------------------------------------------------------------
    public void setWindowsSettings(WindowsSettings windowssettings) {
        // Sets the object's own windows field; the active workspace's windows are changed through
        // setActiveWindowsSettings instead.
        m_windowsSettgins = windowssettings;
    }

    //------------------------------------------------------------------------
    // The settings are in use once their initialization has completed.
    public boolean isEnabled() {
        return m_initializationCompleted;
    }

    //------------------------------------------------------------------------
    public void setInitializationCompleted(boolean flag) {
        // Turning this on switches getActiveWindowsSettings from the placeholder to the active
        // workspace, which needs m_workspaceCollection to exist.
        m_initializationCompleted = flag;
    }

    //------------------------------------------------------------------------
    public void setWorkspaceCollection(WorkspaceCollection workspacecollection) {
        m_workspaceCollection = workspacecollection;
    }

    //------------------------------------------------------------------------
    public void setOrderDefaultRoot(OrderDefaultNode orderdefaultnode) {
        m_orderDefaultRoot = orderdefaultnode;
    }

    //------------------------------------------------------------------------
    public void setNamedOrderDefaultRoot(OrderDefaultNode orderdefaultnode) {
        m_namedOrderDefaultRoot = orderdefaultnode;
    }

    //------------------------------------------------------------------------
    public void setCustomerDisplayedItem(ListOfCustomerItem listofcustomeritem) {
        m_customerDisplayedItem = listofcustomeritem;
    }

    //------------------------------------------------------------------------
    public void setDefaultClearingMap(ClearingDefaultsList clearingdefaultslist) {
        m_defaultClearingMap = clearingdefaultslist;
    }

    //------------------------------------------------------------------------
    public void setArClearingProfiles(ArClearingProfiles arclearingprofiles) {
        m_arClearingProfiles = arclearingprofiles;
    }

    //------------------------------------------------------------------------
    public void addCleanup(ICleanupSettings icleanupsettings) {
        // Another name for addCleanupSettings.
        addCleanupSettings(icleanupsettings);
    }

    public void addCleanupSettings(ICleanupSettings icleanupsettings) {
        // Registered cleanups run once at the next cleanupSettings, which then empties the set;
        // adding an equal object again before that has no effect.
        m_cleanupSettings.add(icleanupsettings);
    }

    //------------------------------------------------------------------------
    public void setActiveSections(ActiveSections activesections) {
        m_activeSections = activesections;
    }

    //------------------------------------------------------------------------
    public void setHomeExchangeGroup(HomeExchangeGroup homeexchangegroup) {
        m_homeExchnageGroup = homeexchangegroup;
    }

    //------------------------------------------------------------------------
    public void setMode(String s) {
        m_mode = s;
    }

    //------------------------------------------------------------------------
    public void setPredefinedSettings(boolean flag) {
        m_predefinedSettings = flag;
    }

    /**
     * The accessor the methods below use for the application context; it calls instance() where
     * other methods call getInstance().
     */
    private AppContext appContext() {
        return AppContext.instance();
    }

    //------------------------------------------------------------------------
    public static String getSetting(String s) {
        // Looks the key up on a SettingsRegistry that getInstance makes freshly for each call, not
        // on this object.
        return getInstance().getSetting(s);
    }

    // The login registry behind the settings, which getSetting reads.
    private static SettingsRegistry getInstance() {
        // Returns a new registry every time, so no state carries from one getSetting call to the
        // next.
        return new SettingsRegistry();
    }

    //------------------------------------------------------------------------
    public static String pathIn(AppContext appcontext, String name) {
        // Plain concatenation, so the settings directory must already end with a separator; "dir/"
        // and "tws.xml" give "dir/tws.xml".
        return appcontext.getSettingsDir() + name;
    }

    // A file of the settings directory of the running application.
    public static String resolvePath(String name) {
        return pathIn(AppContext.getInstance(), name);
    }

    // The log file the application writes.
    public static String getAppLogPath(AppContext appcontext) {
        // The context argument is not used; the path comes from StringUtils.getCurrentLogPath.
        return StringUtils.getCurrentLogPath();
    }

    // Data files, such as logs and diagnostics, are kept in the settings directory.
    public static String resolveDataFile(String name) {
        // Same as resolvePath: data files sit beside the settings file.
        return resolvePath(name);
    }

    // The settings directory under the other names callers use for it.
    public static String getDirectory() {
        return AppContext.getInstance().getSettingsDir();
    }

    public static String getBaseDirectory() {
        // getBaseDirectory and getDataDirectory both give the settings directory, just as
        // getDirectory does.
        return getDirectory();
    }

    public static String getDataDirectory() {
        return getDirectory();
    }

    public static String getPath(String name) {
        // getPath, getFilePath and filePath are other names for resolvePath and pathIn.
        return resolvePath(name);
    }

    public static String getFilePath(String name) {
        return resolvePath(name);
    }

    public static String filePath(AppContext appcontext, String name) {
        return pathIn(appcontext, name);
    }

    // Exports go to the settings directory unless the user chose another one.
    public static String defaultExportDir() {
        // Returns the settings directory itself; a directory the user chooses is kept elsewhere.
        return AppContext.getInstance().getSettingsDir();
    }

    public static String settingsFile(AppContext appcontext) {
        // The main file, e.g. the settings directory plus "tws.xml", or "ibg.xml" under the
        // gateway.
        return appcontext.getSettingsDir() + ROOT + EXT;
    }

    public static String tempFile(AppContext appcontext) {
        // Scratch file both save and saveTemporary write first and then rename.
        return appcontext.getSettingsDir() + ROOT + TEMP_EXT;
    }

    public static String tempXmlFile(AppContext appcontext) {
        // The file saveTemporary leaves behind; a later successful save deletes it.
        return appcontext.getSettingsDir() + ROOT + TEMP_EXT + EXT;
    }

    public static String backupFile(AppContext appcontext) {
        // Dated backup built by join, e.g. "tws.D.xml" for a day suffix D, so a second save with
        // the same suffix overwrites that backup; findRecoveryFiles looks for names of the same
        // form.
        return appcontext.getSettingsDir() + join(ROOT, AttributeRenderer.todaySuffix(), EXT);
    }

    private static String join(String base, String day, String ext) {
        // join("tws", "D", ".xml") gives "tws.D.xml": base, a dot, the day, then the extension.
        return base + '.' + day + ext;
    }

    //------------------------------------------------------------------------
    // The version of the first settings this user had; for files written before it was kept,
    // the version of the loaded file.
    public SettingsVersion getFirstVersion() {
        // Fixed on first call and not recomputed, so later writes that change m_version do not
        // change it.
        if (m_firstVersion == null)
            m_firstVersion = getSettingsVersion();
        return m_firstVersion;
    }

    //------------------------------------------------------------------------
    public SettingsVersion getSettingsVersion() {
        SettingsVersion settingsversion = m_version;
        if (!isAlwaysFalse) {
            // With isAlwaysFalse false, a missing version is filled with the current one and
            // stored, so a file without a version is treated as written by the running program.
            if (settingsversion == null)
                m_version = SettingsVersion.current();
            settingsversion = m_version;
        }
        return settingsversion;
    }

    //------------------------------------------------------------------------
    public WindowsSettings getActiveWindowsSettings() {
        // After initialization this needs m_workspaceCollection, which only initWorkspaces
        // creates, and an active workspace in it.
        return m_initializationCompleted ? m_workspaceCollection.getActiveWorkspace().getWindowsSettings() : m_dummyWindowsSettings;
    }

    //------------------------------------------------------------------------
    public void setActiveWindowsSettings(WindowsSettings windowssettings) {
        // No initialization check: the workspace collection must already exist.
        m_workspaceCollection.getActiveWorkspace().setWindowsSettings(windowssettings);
    }

    //------------------------------------------------------------------------
    public void touchFsAccessTime() {
        // m_lastFSAccessTime is created only by initWorkspaces, so this needs that step to have
        // run.
        m_lastFSAccessTime.setLastUsedDate(new Date());
    }

    //------------------------------------------------------------------------
    public void initialize(AppContext appcontext) {
        initCore(appcontext);
        // Headless sessions stop after initCore, leaving sound, workspace, hotkey, trader, toolbar
        // and the other initWorkspaces parts as loaded or null.
        if (!appcontext.isHeadless())
            initWorkspaces(appcontext);
    }

    private void initCore(AppContext appcontext) {
        // Taken on every initialization, so a later save stores the palette in use now.
        m_colorPalletName = DefaultColorsFactory.getPaletteName();
        if (m_awayLocations == null)
            m_awayLocations = new ArAwayLocation();
        if (m_upgradeHistory == null) {
            // No upgrade history means a first run: the user is flagged new and the history starts
            // with these two flags set.
            m_upgradeHistory = new UpgradeHistory();
            m_isNewuser = true;
            m_upgradeHistory.setIntroLookAndFeel(false);
            m_upgradeHistory.setAlternatingRowBrightnessSettingMoved(true);
        }
        // Runs for loaded and new histories alike.
        m_upgradeHistory.init(appcontext);
        // Display and size types get defaults only when missing, so values from the file are kept.
        if (m_efpDisplay == null)
            m_efpDisplay = DisplayType.NORMAL;
        if (m_slbDisplayType == null)
            m_slbDisplayType = DisplayType.SLB_FEE_RATE;
        if (m_slbSizeDisplayType == null)
            m_slbSizeDisplayType = SizeDisplayType.SLB_FEE_RATE;
        if (m_sizeDisplayType == null)
            m_sizeDisplayType = SizeDisplayType.FACE_VALUE_SHORT;
        if (m_fxSizeDisplayType == null)
            m_fxSizeDisplayType = SizeDisplayType.FX_MK_MODE;
        if (m_clearingPairs == null)
            m_clearingPairs = new ArClearingPair();
        if (m_portfolioAggregation == null)
            m_portfolioAggregation = PortfolioAggregation.IB_ONLY;
        if (m_pluginSettings == null)
            m_pluginSettings = new PluginSettings();
        // Plugin settings are initialized on every run, loaded or new.
        m_pluginSettings.init();
        if (m_shortSaleSettings == null)
            m_shortSaleSettings = new ShortSaleSettingsMap();
        // Inactive short sale entries are dropped at each initialization.
        m_shortSaleSettings.removeInactive();
        // Records whether execution settings were created just now, for the blink-type rule below.
        boolean execSettingsCreated = false;
        // Remembers that the execution settings were made now, for the blink rule just below.
        if (m_execSettings == null) {
            m_execSettings = new ExecutionWindowSettings();
            execSettingsCreated = true;
        }
        // Existing system settings get the NEVER blink type for newly created execution settings
        if (m_system == null) {
            // When both parts are missing, as for a new user, the blink type stays at the
            // ExecutionWindowSettings default; only a file that already had system settings gets
            // NEVER.
            m_system = new SystemSettings();
        } else if (execSettingsCreated) {
            m_execSettings.setBlinkType(TradeBlinkType.NEVER);
        }
        // Runs for loaded and new system settings alike.
        m_system.init();
        if (m_exportSettings == null) {
            // New export settings start from what copyFrom takes from the system settings; loaded
            // ones are left as they are.
            m_exportSettings = new ExportSettings();
            m_exportSettings.copyFrom(m_system);
        }
        // Export preparation runs every time, even for loaded export settings.
        m_exportSettings.prepareExport();
        if (m_emailExportSettings == null) {
            // The email export's separator is set before copyFrom runs.
            m_emailExportSettings = new ExportSettings();
            m_emailExportSettings.setExportSeparator(" ");
            m_emailExportSettings.copyFrom(m_system);
        }
        m_emailExportSettings.prepareExport();
        if (m_newsSettings == null)
            m_newsSettings = new NewsSettings();
        // Defaults are made sure of even for loaded news settings.
        m_newsSettings.ensureDefaults();
        if (m_marketDataSettings == null)
            m_marketDataSettings = new MarketDataSettings();
        m_marketDataSettings.init();
        if (m_api == null)
            m_api = new ApiSettings();
        // The API part gets the context's connection settings on every initialization.
        m_api.initConnectionSettings(appcontext);
        if (m_order == null)
            m_order = new OrderSettings();
        m_order.init();
        if (m_mibsx == null)
            m_mibsx = new MibsxSettings();
        if (m_miscSettings == null)
            m_miscSettings = new MiscSettings();
        // Registers the misc settings' update listener on each initialization.
        m_miscSettings.registerUpdateListener();
        if (m_dividendsSettings == null)
            m_dividendsSettings = new DividendsSettings();
        if (m_analytics == null)
            m_analytics = new AnalyticsSettings();
        // Analytics are tied to portfolio updates through the context each time.
        m_analytics.initPortfolioUpdate(appcontext);
        if (m_researchNews == null)
            m_researchNews = new ResearchNewsSettings();
        m_researchNews.init(appcontext);
        if (m_ui == null) {
            m_ui = new UISettings();
        }
        // Layouts are set up before m_ui.init, which also receives the upgrade history.
        m_ui.initLayouts();
        m_ui.init(appcontext, m_upgradeHistory);
        // Only a root whose stored default is below version 13 is replaced; the null check comes
        // first, so findDefaultOrder always has a root to walk.
        if (m_orderDefaultRoot != null && !isAlwaysFalse && m_orderDefaultRoot.getOrderDefault().getVersion() < 13) {
            // The root takes a copy of the first valid child default, or a new default when no
            // child is valid.
            m_orderDefaultRoot.setOrderDefault(findDefaultOrder().copy());
            // The copied default loses its name, so the root's default is unnamed.
            m_orderDefaultRoot.getOrderDefault().setName(null);
        }
        if (m_smartRoutingSettings == null)
            m_smartRoutingSettings = new SmartRoutingSettings();
        m_smartRoutingSettings.resetArSmartMod();
        if (m_defParams == null) {
            // Defaults are applied only to newly made params; loaded ones keep their values.
            m_defParams = new AllocationParams();
            m_defParams.initDefaults();
        }
        m_defParams.init(appcontext);
        // Reads and writes the upgrade history of the settings the application context holds,
        // which need not be this object; once that flag is set, auto-close stays as the user left
        // it on later runs.
        if (!isAlwaysFalse && !appContext().getSettings().getUpgradeHistory().isIntroAutoClosePositions()) {
            m_defParams.setAutoClosePositions(true);
            appContext().getSettings().getUpgradeHistory().setIntroAutoClosePositions(true);
        }
        if (m_acountDefParams == null) {
            // Same pattern as the allocation params: defaults only when created here, init every
            // time.
            m_acountDefParams = new MultiAccountDefault();
            m_acountDefParams.initDefaults();
        }
        m_acountDefParams.init(appcontext);
        if (m_diagnostics == null)
            m_diagnostics = appcontext.getDiagnostics();
        m_diagnostics.init();
    }


    private void initWorkspaces(AppContext appcontext) {
        if (m_sound == null)
            m_sound = new SoundSettings();
        if (m_soundRows == null)
            m_soundRows = ArSoundRows.fromSettings(m_sound);
        m_soundRows.init();
        if (m_workspaceCollection == null)
            m_workspaceCollection = new WorkspaceCollection();
        // Every workspace collection, loaded or new, is tied to the context here.
        m_workspaceCollection.init(appcontext);
        if (m_hotkeyMgr == null)
            m_hotkeyMgr = new MainWinHotkeyMgr();
        m_hotkeyMgr.init(appcontext);
        if (m_traderSettings == null)
            m_traderSettings = new TraderSettings();
        // Trader settings are applied to the context on every initialization.
        m_traderSettings.applySettings(appcontext);
        if (m_toolbarSetting == null)
            m_toolbarSetting = new ToolbarSetting();
        // Both toolbars get their font upgrade even when loaded.
        m_toolbarSetting.upgradeFonts(appcontext);
        if (m_anchorToolbarSetting == null)
            m_anchorToolbarSetting = new AnchorToolbarSettings();
        m_anchorToolbarSetting.upgradeFonts(appcontext);
        if (m_listOfMostRecentBasketFiles == null)
            m_listOfMostRecentBasketFiles = new ListOfFileInfos();
        if (m_listOfMostRecentChartFiles == null)
            m_listOfMostRecentChartFiles = new ListOfStrings();
        if (m_defaultClearingMap == null)
            m_defaultClearingMap = new ClearingDefaultsList();
        if (m_arClearingProfiles == null)
            m_arClearingProfiles = new ArClearingProfiles();
        if (m_arFeatures == null)
            m_arFeatures = new ArFeatures();
        m_arFeatures.init();
        if (m_arLastUsedFeatures == null)
            m_arLastUsedFeatures = new ArFeatureUsage();
        m_arLastUsedFeatures.init();
        if (m_lastFSAccessTime == null) {
            // First use stamps the key LAST_USED_DIALOG with the current time.
            m_lastFSAccessTime = new FeatureUsage();
            m_lastFSAccessTime.setKey("LAST_USED_DIALOG");
            m_lastFSAccessTime.setLastUsedDate(new Date());
        }
        if (m_customerDisplayedItem == null) {
            m_customerDisplayedItem = new ListOfCustomerItem();
        }
        m_customerDisplayedItem.init();
        if (m_basketSettings == null)
            m_basketSettings = new BasketSettings();
        m_basketSettings.init();
        if (m_orderWizardSettings == null)
            m_orderWizardSettings = new OrderWizardSettings();
        m_orderWizardSettings.init(appcontext);
        if (m_searchSettings == null)
            m_searchSettings = new SearchSettings();
        // A newly made map is empty and skips cleanup unless isAlwaysFalse is true; a loaded map
        // is cleaned up.
        if (m_sharedAnnotations == null) {
            m_sharedAnnotations = new SharedAnnotationMap();
            if (isAlwaysFalse)
                m_sharedAnnotations.cleanup();
        } else {
            m_sharedAnnotations.cleanup();
        }
        // Same handling as the shared annotations.
        if (m_sharedMarkers == null) {
            m_sharedMarkers = new SharedMarkerMap();
            if (isAlwaysFalse)
                m_sharedMarkers.cleanup();

        } else {
            m_sharedMarkers.cleanup();

        }
        if (m_sharedTextAnnotation == null)
            m_sharedTextAnnotation = new SharedTextAnnotationMap();
        if (m_bobSettings == null)
            m_bobSettings = new BobSettings();
        m_bobSettings.init();
        if (m_accountSettings == null)
            m_accountSettings = new AccountSettings();
        m_accountSettings.initSupport();
        if (m_blotterSettings == null)
            m_blotterSettings = new BlotterSettings();
        m_blotterSettings.init();
        if (m_similarProductsSettings == null)
            m_similarProductsSettings = new SimilarProductsSettings();
        if (m_favoriteRoutes == null)
            m_favoriteRoutes = new FavoriteRoutes();
        if (m_hostProbeSettings == null)
            m_hostProbeSettings = new HostProbeSettings();
        m_hostProbeSettings.restoreEndPoints();
        // Both branches read the bond flag from the upgrade history, which initCore has made
        // non-null.
        boolean bondUpgradeDone = true;
        if (m_version != null) {
            // Files from before version 859 also stop showing the order submit confirmation.
            if (m_version.getNumber() < 859)
                ConfirmationMessages.CONFIRM_ORDER_SUBMIT.setShow(false);
            bondUpgradeDone = m_upgradeHistory.getBondSizeIncrementUpgrated();
        } else {
            bondUpgradeDone = m_upgradeHistory.getBondSizeIncrementUpgrated();
        }
        // An upgrade not yet recorded forces the size display to FACE_VALUE_SHORT and marks it
        // done, so this happens only once.
        if (!bondUpgradeDone) {
            m_sizeDisplayType = SizeDisplayType.FACE_VALUE_SHORT;
            m_upgradeHistory.setBondSizeIncrementUpgrated(true);
        }
        // Runs after the three shared maps are sure to exist.
        pruneSharedAnnotations();
        // Reads the new-user flag from the context's settings, so this fires only when those
        // settings are new and the session is not restricted.
        if (appcontext.getSettings().isNewUser() && !appcontext.isRestrictedMode())
            ClickTraderPanel.INSTANCE.initForNewUser(appcontext);

        // Cusip map and deleted cash presets get empty values when missing.
        if (m_cusipMap == null)
            m_cusipMap = new CusipMap();
        if (m_deletedCashPresets == null)
            m_deletedCashPresets = new ArString();
        // Debug sessions only: a value from the Settings2 file at its default path switches the
        // destroyed-Ec check, off when the key is absent.
        if (StringUtils.isDebugEnabled()) {
            Settings2 settings2 = new Settings2();
            settings2.load(Settings2.defaultPath());
            Contract2.setCheckDestroyedEc(settings2.getBoolean("Communication", "checkDestroyedEC", false));
        }
    }

    //------------------------------------------------------------------------
    // Do the validation of stored shared markers during the initialization
    // and remove the data that have expired.
    private void pruneSharedAnnotations() {
        // The keys are copied to a list first so entries can be removed from the map while
        // looping.
        Iterator iterator = new ArrayList(m_sharedAnnotations.keySet()).iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // Each value must be an ArrayList of TwsChartMarker, since isRemovable casts every
            // element.
            ArrayList arraylist = (ArrayList) m_sharedAnnotations.get(key);
            if (isRemovable(arraylist))
                m_sharedAnnotations.remove(key);
        }
        // The shared markers are pruned the same way.
        iterator = new ArrayList(m_sharedMarkers.keySet()).iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            ArrayList arraylist1 = (ArrayList) m_sharedMarkers.get(key);
            if (isRemovable(arraylist1))
                m_sharedMarkers.remove(key);
        }
        // And the shared text annotations.
        iterator = new ArrayList(m_sharedTextAnnotation.keySet()).iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            ArrayList arraylist2 = (ArrayList) m_sharedTextAnnotation.get(key);
            if (isRemovable(arraylist2))
                m_sharedTextAnnotation.remove(key);
        }
    }

    //------------------------------------------------------------------------
    // Checks whether a shared entry is removable: missing, or holding a marker
    // whose date lies before today.
    private static boolean isRemovable(ArrayList arraylist) {
        if (arraylist != null) {
            // Any marker with a positive expiry before today condemns the whole entry; expiry 0 or
            // less means none. If today() gives 100, expiries 0 and 120 keep the entry, while 0
            // and 90 remove it.
            int today = AttributeRenderer.today();
            for (Iterator iterator = arraylist.iterator(); iterator.hasNext(); ) {
                TwsChartMarker twschartmarker = (TwsChartMarker) iterator.next();
                if (twschartmarker.getExpiryDate() > 0 && twschartmarker.getExpiryDate() < today)
                    return true;
            }
            return false;
        }
        // A null entry counts as removable.
        return true;
    }

    //-----------------------------------------------------------------------
    // Finds the first valid order default, or creates a new one.
    private OrderDefault findDefaultOrder() {
        // Scans the root's children in order; the root's own default is not a candidate.
        for (Iterator iterator = m_orderDefaultRoot.getChildren().iterator(); iterator.hasNext(); ) {
            OrderDefaultNode orderdefaultnode = (OrderDefaultNode) iterator.next();
            if (orderdefaultnode.getOrderDefault().isValid())
                return orderdefaultnode.getOrderDefault();
        }
        // Nothing valid found: a fresh default for SecurityType.DEFAULT.
        return new OrderDefault(SecurityType.DEFAULT);
    }

    //------------------------------------------------------------------------
    public void setEfpDisplay(DisplayType displaytype) {
        // Validated before storing; the display manager is told every time, even for the same
        // value, and the ChartOrder listeners are not notified here.
        displaytype.validate();
        m_efpDisplay = displaytype;
        appContext().getDisplayManager().onDisplayTypeChanged(displaytype);
    }

    //------------------------------------------------------------------------
    public void setSlbDisplayType(DisplayType displaytype) {
        // Stores the value, tells the display manager, refreshes deep books, closes stock loan
        // click traders for the rebate rate, then aligns the SLB size type.
        displaytype.validate();
        m_slbDisplayType = displaytype;
        appContext().getDisplayManager().onDisplayTypeChanged(m_slbDisplayType);
        // Every market depth window whose frame is a DeepBookFrame is refreshed so it shows the
        // new rate.
        Iterator iterator = appContext().getWindowRegistry().getWindows(IRestrictedWindow.Type.MARKET_DEPTH_WINDOW).iterator();
        while (iterator.hasNext()) {
            BookWindow bookwindow = (BookWindow) iterator.next();
            if (bookwindow.getFrame() instanceof DeepBookFrame)
                ((DeepBookFrame) bookwindow.getFrame()).refresh();
        }
        if (m_slbDisplayType == DisplayType.SLB_REBATE_RATE) {
            boolean noticeShown = false;
            // Cast to List here, while the same call above is only iterated.
            List list = (List) appContext().getWindowRegistry().getWindows(IRestrictedWindow.Type.CLICK_TRADER_WINDOW);
            for (Iterator iterator1 = list.iterator(); iterator1.hasNext(); ) {
                BookWindow bookwindow1 = (BookWindow) iterator1.next();
                if (bookwindow1.getFrame() instanceof ClickTraderWindow2) {
                    Contract2 contract2 = bookwindow1.getContract();
                    // Only click traders on a stock loan contract are closed.
                    if (contract2 != null && bookwindow1.getContract().isStockLoan()) {
                        if (!noticeShown) {
                            // One notice per change, naming the first window closed; later ones
                            // close silently.
                            ConfirmationMessages.SLB_CLICK_TRADER_CLOSED.show(new String[]{
                                    bookwindow1.getContract().getDescription()
                            });
                            noticeShown = true;
                        }
                        bookwindow1.close(false);
                    }
                }
            }
        }
        // The size type follows the display: SLB_REBATE_RATE maps to SLB_REBATE_RATE, any other
        // display type to SLB_FEE_RATE.
        SizeDisplayType sizedisplaytype = m_slbDisplayType != DisplayType.SLB_REBATE_RATE ?
                SizeDisplayType.SLB_FEE_RATE : SizeDisplayType.SLB_REBATE_RATE;
        setSlbSizeDisplayType(sizedisplaytype);
    }

    //------------------------------------------------------------------------
    public void setSizeDisplayType(SizeDisplayType sizedisplaytype) {
        // Only a real change acts: both size confirmations show again, the bond API and bypass
        // flags on the context's settings are cleared, listeners hear of it, and users with bond
        // permission or positions see a notice.
        if (sizedisplaytype != m_sizeDisplayType) {
            m_sizeDisplayType = sizedisplaytype;
            appContext().getDisplayManager().onSizeDisplayTypeChanged(m_sizeDisplayType);
            ConfirmationMessages.SIZE_DISPLAY_WARNING.setShow(true);
            ConfirmationMessages.SIZE_DISPLAY_CONFIRM.setShow(true);
            appContext().getSettings().getUpgradeHistory().setBondSizeIncrementApi(false);
            appContext().getSettings().getApiSettings().setBypassBondWarning(false);
            notifyListeners();
            if (appContext().hasBondsPermission() || appContext().hasBondPositions())
                ConfirmationMessages.SIZE_DISPLAY_CHANGED.show();
        }
    }

    //------------------------------------------------------------------------
    public void setFxSizeDisplayType(SizeDisplayType sizedisplaytype) {
        // Same change check, but no confirmations are reset and no notice is shown.
        if (sizedisplaytype != m_fxSizeDisplayType) {
            m_fxSizeDisplayType = sizedisplaytype;
            appContext().getDisplayManager().onSizeDisplayTypeChanged(sizedisplaytype);
            notifyListeners();
        }
    }

    //------------------------------------------------------------------------
    private void setSlbSizeDisplayType(SizeDisplayType sizedisplaytype) {
        // Private; setSlbDisplayType is its only caller, and listeners hear only of a real change.
        if (sizedisplaytype != m_slbSizeDisplayType) {
            m_slbSizeDisplayType = sizedisplaytype;
            appContext().getDisplayManager().onSizeDisplayTypeChanged(sizedisplaytype);
            notifyListeners();
        }
    }

    //------------------------------------------------------------------------
    public void setPortfolioAggregation(PortfolioAggregation portfolioaggregation) {
        // Changes m_portfolioAggregation only; the separate aggregation field further down is not
        // touched.
        if (portfolioaggregation != m_portfolioAggregation) {
            m_portfolioAggregation = portfolioaggregation;
            appContext().getDisplayManager().onPortfolioAggregationChanged();
            notifyListeners();
        }
    }

    //------------------------------------------------------------------------
    public void applyDefaults() {
        // The first exception stops the remaining parts and is only logged.
        try {
            applyStringDefaults(m_ui);
            applyStringDefaults(m_system);
            applyStringDefaults(m_order);
            applyStringDefaults(m_api);
            applyStringDefaults(m_analytics);
            applyStringDefaults(m_mibsx);
            // Headless sessions stop after the six core parts; sound and toolbars, which
            // initWorkspaces never made there, are skipped.
            if (appContext().isHeadless())
                return;
            applyStringDefaults(m_sound);
            applyStringDefaults(m_toolbarSetting);
            applyStringDefaults(m_anchorToolbarSetting);
        } catch (Exception exception) {
            StringUtils.logException("Exception in setting the defaults", exception);
        }
    }

    //------------------------------------------------------------------------
    @Override
    public String toString() {
        // Only the version and workspace collection appear in the text.
        return "Settings: m_version [" + m_version + "] "
                + "m_workspaceCollection [" + m_workspaceCollection + "]";
    }

    //------------------------------------------------------------------------
    // Apply all String values that are null to point to their original default.
    public void applyStringDefaults(Object obj)
            throws Exception {
        try {
            // Every non-static String field OptionsScanner reports for the object's class that is
            // null becomes "", e.g. a null browser setting; non-null values stay. A null obj fails
            // at getClass, which is logged and rethrown.
            Class class1 = obj.getClass();
            InverseFormat ainverseformat[] = OptionsScanner.getInstance().getFields(class1);
            for (int i = 0; i < ainverseformat.length; i++) {
                InverseFormat inverseformat = ainverseformat[i];
                Class class2 = inverseformat.getType();
                if (String.class == class2 && !Modifier.isStatic(inverseformat.getModifiers())) {
                    // Opens private fields to reflective get and set.
                    inverseformat.makeAccessible();
                    if (inverseformat.get(obj) == null)
                        inverseformat.set(obj, "");
                }
            }
        } catch (Exception exception) {
            StringUtils.logException("Error in setting string defaults", exception);
            throw exception;
        }
    }

    //------------------------------------------------------------------------
    public byte[] toXmlBytes() {
        // The whole object graph becomes XML bytes, using SETTINGS_ENCODING.
        return XmlGenerator.generate(this, SETTINGS_ENCODING);
    }

    //------------------------------------------------------------------------
    /** Writes the settings to the main settings file. */
    public void save() {
        // A null path means the main settings file, which also gets a dated backup.
        save(AppContext.getInstance(), null);
    }

    //------------------------------------------------------------------------
    public void save(AppContext appcontext, String path) {
        // Other paths go through the same temp file and are renamed to the given path, with no
        // backup.
        boolean mainFile = path == null;
        String target = mainFile ? settingsFile(appcontext) : path;
        StringUtils.log("Saving settings to " + target);
        // The temp file always sits in the settings directory, whatever the target.
        String temp = tempFile(appcontext);
        // writeToFile also stamps m_version with the current version before writing.
        boolean saved = writeToFile(temp);
        if (saved) {
            StringUtils.log("Verifying saved file");
            // Reparsed before the rename, so a file that does not parse never replaces the
            // previous good one.
            saved = verifySaved(appcontext, temp);
            StringUtils.log("Verifying " + (saved ? "succeeded" : "failed"));
            if (saved) {
                StringUtils.log("Renaming saved file");
                // The verified temp file replaces the target only here.
                saved = FileUtils.rename(temp, target);
                StringUtils.log("Renaming " + (saved ? "succeeded" : "failed"));
                if (saved) {
                    try {
                        // Size logging is informational; a failure there is logged and does not
                        // undo the save.
                        StringUtils.log("Settings file size:" + (new File(target)).length());
                    } catch (Exception exception) {
                        StringUtils.logStackTrace(exception);
                    }
                    if (mainFile) {
                        String backup = backupFile(appcontext);
                        StringUtils.log("Copying file " + backup);
                        // The backup is copied from the new target; a failed copy is logged and
                        // still leaves the save counted as done.
                        boolean copied = StringUtils.copyFile(target, backup);
                        StringUtils.log("Copying " + (copied ? "succeeded" : "failed"));
                    }
                    String tempXml = tempXmlFile(appcontext);
                    // A leftover from saveTemporary is deleted once the real save has gone
                    // through.
                    if ((new File(tempXml)).exists()) {
                        StringUtils.log("Deleting file " + tempXml);
                        boolean deleted = FileUtils.delete(tempXml);
                        StringUtils.log("Deleting " + (deleted ? "succeeded" : "failed"));
                    }
                }
            }
        }
        if (saved) {
            // Palette and ini values are stored only after a successful save.
            AppContext.storePaletteName(m_colorPalletName);
            IniFile.store(IniFile.getInstance(), m_ui.getIniSetting());
            StringUtils.log("Done saving settings");
        } else {
            StringUtils.logError("Error: failed to save settings file " + target);
            // Any failed step ends here with a message naming the target.
            StringUtils.showMessage(appcontext.getMainFrame(), Language.get("Failed_to_save_settings_file") + " : " + target);
        }
    }

    //------------------------------------------------------------------------
    private static boolean verifySaved(AppContext appcontext, String path) {
        try {
            // Parses into a fresh Settings with apply false, so nothing is initialized and this
            // object and the session are untouched.
            Settings settings = new Settings();
            settings.loadFromFile(appcontext, path, false);
            return true;
        } catch (SettingsParseException settingsparseexception) {
            StringUtils.logError("Error: verification failed for settings file " + path);
        }
        return false;
    }

    //------------------------------------------------------------------------
    public void saveTemporary(AppContext appcontext) {
        // Written and renamed like save but without verification or backup.
        boolean alwaysFalse = isAlwaysFalse;
        String xmlFile = tempXmlFile(appcontext);
        StringUtils.log("Saving settings to temporary file " + xmlFile);
        String temp = tempFile(appcontext);
        boolean written = writeToFile(temp);
        if (alwaysFalse || written) {
            FileUtils.rename(temp, xmlFile);
            StringUtils.log("Done saving settings");
        } else {
            StringUtils.logError("Error saving temporary file " + xmlFile);
        }
    }

    //------------------------------------------------------------------------
    private boolean writeToFile(String path) {
        // Stamped before the write starts, so m_version changes even if writing fails.
        m_version = SettingsVersion.current();
        try {
            FileOutputStream fileoutputstream = new FileOutputStream(path);
            // The full XML is built in memory and written in one go.
            fileoutputstream.write(toXmlBytes());
            fileoutputstream.close();
            return true;
        } catch (Exception exception) {
            StringUtils.logException("Error writing to the file " + path, exception);
        }
        return false;
    }

    //------------------------------------------------------------------------
    public byte[] getXmlBytesForUpload() {
        // Unlike writeToFile, this does not stamp m_version, and a failure gives null instead of
        // an exception.
        try {
            return toXmlBytes();
        } catch (Exception exception) {
            StringUtils.logException("Error preparing settings for upload " + exception, exception);
        }
        return null;
    }

    //------------------------------------------------------------------------
    public boolean loadWithRecovery(AppContext appcontext, String path) {
        boolean loaded = false;
        // The message shown if loadFromFile just returns false, as it does for a missing file.
        String error = "File does not exist " + path;
        try {
            loaded = loadFromFile(appcontext, path);
        } catch (SettingsParseException settingsparseexception) {
            StringUtils.logException("Error loading settings file " + path, settingsparseexception);
            error = settingsparseexception.getMessage();
        } catch (Throwable throwable) {
            StringUtils.logException("Error loading settings file " + path, throwable);
            error = throwable.getMessage();
        }
        // A/D server mode cannot ask the user, so a failed load ends the process with status 1.
        if (!loaded && appcontext.isAdServerMode()) {
            StringUtils.logError("Error loading settings file " + path + "; quitting program since running in A/D server mode");
            System.exit(1);
        }
        if (!loaded) {
            // Only backups over 100 bytes are offered.
            String recoveryFiles[] = findRecoveryFiles(appcontext);
            if (recoveryFiles.length > 0) {
                // Whether the auto-recovery notice is hidden is read once, before the dialog.
                boolean showNotice = !ConfirmationMessages.AUTO_RECOVERY.isHidden();
                String chosen[] = new String[1];
                final String lastError = error;
                final String localFiles[] = recoveryFiles;
                final String lastFileRef[] = chosen;
                try {
                    // Blocks until the user chooses; SwingUtilities.invokeAndWait throws an Error
                    // when called on the event dispatch thread, which this catch does not handle,
                    // so callers must be off that thread.
                    SwingUtilities.invokeAndWait(new Runnable() {
                        @Override
                        public void run() {
                            // Let the user pick a backup file to load instead
                            Object choice = JOptionPane.showInputDialog(null, lastError, null,
                                    JOptionPane.WARNING_MESSAGE, null, localFiles, localFiles[0]);
                            // showInputDialog gives null when the dialog is cancelled, which
                            // leaves the load failed.
                            lastFileRef[0] = (String) choice;
                        }
                    });
                } catch (Exception exception) {
                    StringUtils.logStackTrace(exception);
                }
                if (chosen[0] != null)
                    loaded = loadWithRecovery(appcontext, pathIn(appcontext, chosen[0]));
                if (loaded && showNotice) {
                    // The notice after a recovery carries the original load error.
                    StringUtils.showMessage((Component) null, Language.get("AutoRecovery_placeholder", new String[]{
                            error
                    }));
                }
            }
        }
        return loaded;
    }

    //------------------------------------------------------------------------
    public boolean loadDefault(AppContext appcontext, boolean flag) throws SettingsParseException {
        // The flag is not used; the main file is always loaded and applied.
        return loadFromFile(appcontext, settingsFile(appcontext), true);
    }

    //------------------------------------------------------------------------
    public boolean loadFromFile(AppContext appcontext, String s)
            throws SettingsParseException {
        // The two-argument form always applies what it loads.
        return loadFromFile(appcontext, s, true);
    }

    //------------------------------------------------------------------------
    public boolean loadFromFile(AppContext appcontext, String path, boolean apply)
            throws SettingsParseException {
        boolean alwaysFalse = isAlwaysFalse;
        File file = new File(path);
        // A missing file returns false after logging; it never throws for that.
        if (file.exists() | alwaysFalse) {
            try {
                // Parses into this same object, not a new one.
                XmlParser.parse(this, new FileInputStream(file));
                boolean loaded = true;
                if (!alwaysFalse) {
                    loaded = true;
                    // With apply set, the loaded values are initialized and given defaults at
                    // once.
                    if (apply)
                        applyLoaded(appcontext);
                }
                return loaded;
            } catch (Exception exception) {
                String message = "Error reading settings file " + path;
                Exception exception1 = exception;
                if (!alwaysFalse) {
                    StringUtils.logException(message, exception1);
                    // Even after a failed parse, apply still runs applyLoaded, so a partly read
                    // object gets its defaults before the exception leaves.
                    if (apply)
                        applyLoaded(appcontext);
                    // The rethrown exception's message becomes just the file name.
                    message = file.getName();
                    exception1 = exception;
                }
                throw SettingsParseException.create(message, exception1);
            }
        }
        StringUtils.logError("Settings : loadFromXMLFile : Could not find settings file " + path);
        return false;
    }

    //------------------------------------------------------------------------
    public void applyLoaded(AppContext appcontext) {
        // initialize must come first, since applyDefaults needs the parts it creates.
        initialize(appcontext);
        applyDefaults();
        // A static shared by every input panel, so the last Settings applied sets it for the whole
        // process.
        BaseInputPanel.s_inputPanelSetting = m_ui.getInputPanelSetting();
    }

    //------------------------------------------------------------------------
    public static String[] findRecoveryFiles(AppContext appcontext) {
        // Candidate names follow the order WeekdayUtils returns; the first one found is the
        // dialog's preselected choice.
        String days[] = WeekdayUtils.previousDays(AttributeRenderer.currentDay());
        ArrayList arraylist = new ArrayList();
        for (int i = 0; i < days.length; i++) {
            String name = join(ROOT, days[i], EXT);
            if (isValidFile(appcontext, name))
                arraylist.add(name);
        }
        return (String[]) arraylist.toArray(new String[arraylist.size()]);
    }

    /**
     * A file counts only if it exists and is longer than 100 bytes; otherwise the result is false,
     * as i stays 0.
     */
    private static boolean isValidFile(AppContext appcontext, String name) {
        int i = 0;
        File file = new File(appcontext.getSettingsDir() + name);
        if (file.exists() && file.length() > 100L)
            return true;
        else
            return i != 0;
    }

    public boolean isShowPct() {
        // These getters read m_ui fields directly and need UISettings to exist.
        return m_ui.m_showPct;
    }

    public boolean isUseRatios() {
        return m_ui.m_useRatios;
    }

    public boolean isAutoMeter() {
        return m_ui.m_autoMeter;
    }

    public boolean isBigScaleSizes() {
        return m_ui.m_bigScaleSizes;
    }

    public boolean isBigScalePrices() {
        return m_ui.m_bigScalePrices;
    }

    public boolean isRoundOrderSizes() {
        return m_ui.m_roundOrderSizes;
    }

    public boolean isContractDisplay() {
        return m_ui.m_contractDisplay;
    }

    public int getTipIndexOrDelay() {
        return m_ui.getTipIndexOrDelay();
    }

    public String getBrowser() {
        return m_ui.getBrowser();
    }

    //------------------------------------------------------------------------
    public int getDelayForFilled() {
        boolean alwaysFalse = isAlwaysFalse;
        // When the context does not allow custom delays the fixed value 30 is returned; the stored
        // value is kept but ignored.
        if (!alwaysFalse && !appContext().allowsCustomDelays())
            return 30;
        return m_ui.m_delayForFilled;
    }

    public int getDelayForCanceled() {
        boolean alwaysFalse = isAlwaysFalse;
        // Same rule with the fixed value 10.
        if (!alwaysFalse && !appContext().allowsCustomDelays())
            return 10;
        return m_ui.m_delayForCanceled;
    }

    public int getTipIndex() {
        return m_ui.m_tipIndex;
    }

    public boolean isEnableOrderSort() {
        return m_ui.m_enableOrderSort;
    }

    public boolean isAutoRemoveFinishedOrder() {
        return m_ui.m_autoRemoveFinishedOrder;
    }

    public boolean isDisplayServerTime() {
        return m_ui.m_displayServerTime;
    }

    public boolean isUseLargeTextForServerTime() {
        return m_ui.m_useLargeTextForServerTime;
    }

    public boolean isAlwaysOnTop() {
        return m_ui.m_alwaysOnTop;
    }

    public boolean isFlashBulletin() {
        return m_ui.m_flashBulletin;
    }

    public boolean isLastLoginDisplay() {
        return m_ui.m_lastLoginDisplay;
    }

    public boolean isColorText() {
        return m_ui.m_colorText;
    }

    public boolean isAudit() {
        return m_ui.m_audit;
    }

    public boolean isAutoRollover() {
        return m_ui.m_autoRollover;
    }

    public boolean isUseCondensedComboDesc() {
        return m_ui.m_useCondensedComboDesc;
    }

    public boolean isDetachMainTradeWin() {
        return m_ui.m_detachMainTradeWin;
    }

    public boolean isWbFlag() {
        return m_ui.isWbFlag();
    }

    public boolean isUFlag() {
        return m_ui.isUFlag();
    }

    public boolean isWFlag() {
        return m_ui.isWFlag();
    }

    public boolean isXFlag() {
        return m_ui.isXFlag();
    }

    //------------------------------------------------------------------------
    /** Same as getOrderSettings. */
    public OrderSettings getOrderPreferences() {
        return getOrderSettings();
    }

    //------------------------------------------------------------------------
    public OrderSettings getOrderSettings() {
        return m_order;
    }

    /**
     * Order getters read m_order fields directly.
     */
    public boolean isKing() {
        return m_order.m_king;
    }

    public boolean isReuseRejectedOrd() {
        return m_order.m_reuseRejectedOrd;
    }

    public int getTriggerMethod() {
        return m_order.m_triggerMethod;
    }

    public boolean isSaveAsDefaultSize() {
        return m_order.m_saveAsDefaultSize;
    }

    public boolean isFilterRfq() {
        return m_order.m_filterRfq;
    }

    //------------------------------------------------------------------------
    public boolean isShowTipAtStartup() {
        return m_ui.m_showTipAtStartup;
    }

    public String getBrowserSetting() {
        return m_ui.m_browser;
    }

    public boolean isShowMultiplierInSecDef() {
        return m_ui.m_showMultiplierInSecDef;
    }

    public boolean isWbFlagOrder() {
        return m_ui.isWbFlagOrder();
    }

    //------------------------------------------------------------------------
    public int getApiPort() {
        // API getters read m_api fields directly.
        return m_api.m_port;
    }

    public boolean isSocketClient() {
        return m_api.m_socketClient;
    }

    public boolean isAutoOpenOrdDownload() {
        return m_api.m_autoOpenOrdDonwload;
    }

    public boolean isFireOpenOrderToApiOnModify() {
        return m_api.m_fireOpenOrderToAPIOnModify;
    }

    //------------------------------------------------------------------------
    public boolean isSafety() {
        // System getters read m_system fields directly.
        return m_system.m_safety;
    }

    public String getSystemX() {
        return m_system.getSystemX();
    }

    public String getLastReadTime() {
        return m_system.m_lastReadTime;
    }

    public int getLastReadNumber() {
        return m_system.m_lastReadNumber;
    }

    public int getCcpSocketBufferSizes() {
        return m_system.m_ccpSocketBufferSizes;
    }

    public int getApiSocketBufferSizes() {
        return m_system.m_apiSocketBufferSizes;
    }

    //------------------------------------------------------------------------
    public String getColorPalletName() {
        return m_colorPalletName;
    }

    public boolean isDarkPalette() {
        // Case is ignored, and a null palette name gives false.
        return "dark".equalsIgnoreCase(m_colorPalletName);
    }

    //------------------------------------------------------------------------
    public MibsxSettings getMibsxSettingsAlias() {
        return m_mibsx;
    }

    //------------------------------------------------------------------------
    public ExecutionWindowSettings getExecutionWindowSettings() {
        // Cast to the concrete class; initCore only creates that class.
        return (ExecutionWindowSettings) m_execSettings;
    }

    //------------------------------------------------------------------------
    public boolean isAnalyticsL() {
        return m_analytics.isAnalyticsL();
    }

    //------------------------------------------------------------------------
    public int getUiT() {
        return m_ui.getUiT();
    }

    public void setUseRatios(boolean flag) {
        // UI setters write m_ui fields straight through, with no listener call and no change to
        // pendingChanges.
        m_ui.m_useRatios = flag;
    }

    public void setLastVersionPrompted(int i) {
        m_ui.setLastVersionPrompted(i);
    }

    public void setShowPct(boolean flag) {
        m_ui.m_showPct = flag;
    }

    public void setBigScalePrices(boolean flag) {
        m_ui.m_bigScalePrices = flag;
    }

    public void setRoundOrderSizes(boolean flag) {
        m_ui.m_roundOrderSizes = flag;
    }

    public void setBigScaleSizes(boolean flag) {
        m_ui.m_bigScaleSizes = flag;
    }

    public void setAutoMeter(boolean flag) {
        m_ui.m_autoMeter = flag;
    }

    public void setBrowser(String s) {
        m_ui.m_browser = s;
    }

    public void setDelayForFilled(int i) {
        m_ui.m_delayForFilled = i;
    }

    public void setDelayForCanceled(int i) {
        m_ui.m_delayForCanceled = i;
    }

    public void setShowTipAtStartup(boolean flag) {
        m_ui.m_showTipAtStartup = flag;
    }

    public void setShowMultiplierInSecDef(boolean flag) {
        m_ui.m_showMultiplierInSecDef = flag;
    }

    public void setTipIndex(int i) {
        m_ui.m_tipIndex = i;
    }

    public void setAutoRemoveFinishedOrder(boolean flag) {
        m_ui.m_autoRemoveFinishedOrder = flag;
    }

    public void setEnableOrderSort(boolean flag) {
        m_ui.m_enableOrderSort = flag;
    }

    public void setDisplayServerTime(boolean flag) {
        m_ui.m_displayServerTime = flag;
    }

    public void setUseLargeTextForServerTime(boolean flag) {
        m_ui.m_useLargeTextForServerTime = flag;
    }

    public void setAlwaysOnTop(boolean flag) {
        m_ui.m_alwaysOnTop = flag;
    }

    public void setFlashBulletin(boolean flag) {
        m_ui.m_flashBulletin = flag;
    }

    public void setLastLoginDisplay(boolean flag) {
        m_ui.m_lastLoginDisplay = flag;
    }

    public void setColorText(boolean flag) {
        m_ui.m_colorText = flag;
    }

    public void setContractDisplay(boolean flag) {
        m_ui.m_contractDisplay = flag;
    }

    public void setAudit(boolean flag) {
        m_ui.m_audit = flag;
    }

    public void setAutoRollover(boolean flag) {
        m_ui.m_autoRollover = flag;
    }

    public void setUseUnderlyingForExptRpt(boolean flag) {
        m_ui.m_useUnderlyingForExptRpt = flag;
    }

    public void setUseCondensedComboDesc(boolean flag) {
        m_ui.m_useCondensedComboDesc = flag;
    }

    public void setDetachMainTradeWin(boolean flag) {
        m_ui.m_detachMainTradeWin = flag;
    }

    public void setShowLegExecOnly(boolean flag) {
        m_ui.setShowLegExecOnly(flag);
    }

    public void setShowCustomerPanelInPecentage(boolean flag) {
        m_ui.setShowCustomerPanelInPecentage(flag);
    }

    public void setShowCustomerPanelAsValue(boolean flag) {
        m_ui.setShowCustomerPanelAsValue(flag);
    }

    public void setAutoEditOnFocus(boolean flag) {
        m_ui.setAutoEditOnFocus(flag);
    }

    /** Whether a cell outside a sparse table starts editing in place: the auto edit on focus setting. */
    public boolean isEditingAllowed() {
        return m_ui.isAutoEditOnFocus();
    }

    public void setReuseRejectedOrd(boolean flag) {
        // Order, system and API setters write the fields of those parts directly.
        m_order.m_reuseRejectedOrd = flag;
    }

    public void setSaveAsDefaultSize(boolean flag) {
        m_order.m_saveAsDefaultSize = flag;
    }

    public void setApiSocketBufferSizes(int i) {
        m_system.m_apiSocketBufferSizes = i;
    }

    public void setCcpSocketBufferSizes(int i) {
        m_system.m_ccpSocketBufferSizes = i;
    }

    public void setLastReadTime(String s) {
        m_system.m_lastReadTime = s;
    }

    public void setLastReadNumber(int i) {
        m_system.m_lastReadNumber = i;
    }

    public void setExportDir(String s) {
        // Only the system settings get the new directory.
        m_system.setExportDir(s);
    }

    public void setAutoOpenOrdDownload(boolean flag) {
        m_api.m_autoOpenOrdDonwload = flag;
    }

    public void setFireOpenOrderToApiOnModify(boolean flag) {
        m_api.m_fireOpenOrderToAPIOnModify = flag;
    }

    public void setSocketClient(boolean flag) {
        m_api.m_socketClient = flag;
    }

    public void setPort(int i) {
        m_api.m_port = i;
    }

    public void setNeedsCleanup(boolean flag) {
        // Read and cleared by the next cleanupSettings.
        m_needsCleanup = flag;
    }

    public void setColorPalletName(String s) {
        m_colorPalletName = s;
    }

    public void setFontSize(int i) {
        // Font size and name go to both m_ui and the active workspace's fonts, so the workspace
        // collection must exist, which it does not in headless sessions.
        m_ui.setFontSize(i);
        getWorkspaceCollection().getActiveWorkspace().getFontSettings().setFontSize(i);
    }

    public void setFontName(String s) {
        m_ui.setFontName(s);
        getWorkspaceCollection().getActiveWorkspace().getFontSettings().setFontName(s);
    }

    //------------------------------------------------------------------------
    // Runs the registered cleanups and resets settings flagged for cleanup.
    public void cleanupSettings() {
        // OATS defaults are updated first, when OATS is on and the session is not headless.
        if (appContext().isOatsEnabled() && !appContext().isHeadless())
            getTraderSettings().getOatsSettings().getDefaults().update(appContext());
        // Each registered cleanup runs once; the set is then cleared.
        for (Iterator iterator = m_cleanupSettings.iterator(); iterator.hasNext(); )
            ((ICleanupSettings) iterator.next()).cleanup();

        m_cleanupSettings.clear();
        // A pending cleanup clears the short sale data and flags, adds the extra toolbar button at
        // insertIndex when missing, and for restricted users removes column 3060 from the default
        // layout.
        if (m_needsCleanup) {
            getShortSaleSettings().clear();
            getUISettings().setShortSaleFlag(false);
            getUISettings().setShortSaleWarning(false);
            if (appContext().hasExtraToolbarButton()) {
                Toolbar toolbar = m_toolbarSetting.getToolbar();
                int i = toolbar.indexOf(JtsToolbar.EXTRA_BUTTON);
                if (i == -1)
                    toolbar.add(JtsToolbar.insertIndex(toolbar), JtsToolbar.EXTRA_BUTTON);
            }
            if (appContext().getUserPermissions().isRestricted())
                LayoutKind.DEFAULT_KIND.getLayout().getColumnLayout().removeColumn(3060);
        }
        // Cleared whether or not a cleanup ran.
        m_needsCleanup = false;
        // The OATS description is logged only in debug, non-headless sessions with OATS on.
        if (appContext().isHeadless() || !StringUtils.isDebugEnabled() || !appContext().isOatsEnabled())
            return;
        try {
            StringUtils.logError("Old OATS defaults:\n" + getTraderSettings().getOatsSettings().getDefaults().describe());
            StringUtils.logError("New OATS defaults:\n" + getTraderSettings().getOatsSettings().getDefaults().getNewDefaults().describe());
        } catch (Exception exception) {
            StringUtils.logStackTrace(exception);
            // A failed description skips the per-order log too.
            return;
        }
        try {
            // With no account group the single account is described; with a group the account is
            // null and the group's list is used.
            String s = appContext().getAccountGroup() != null ? null : appContext().getAccount();
            AcctUtils acctutils = appContext().getAccountGroup();
            List list = null;
            if (acctutils != null) {
                acctutils = appContext().getAccountGroup();
                list = acctutils.getAccounts();
            }
            String s1 = getTraderSettings().getOatsSettings().describeForOrder(s, list);
            StringUtils.logError("OATS settings to be used on order:\n" + s1);
        } catch (Exception exception) {
            StringUtils.logStackTrace(exception);
        }
    }

    //------------------------------------------------------------------------
    // Reset column layout cache
    public void resetColumnLayout() {
        // Tolerates a missing UISettings or column layout; any exception is logged.
        try {
            if (getUISettings() == null)
                return;
            if (getUISettings().getColumnLayout() == null)
                return;
            getUISettings().getColumnLayout().reset();
        } catch (Exception exception) {
            StringUtils.logStackTrace(exception);
        }
    }

    //------------------------------------------------------------------------
    // Resets trading related settings; without trading permission the reset is recorded once.
    public void resetTradingState() {
        // All four parts must exist, which needs initWorkspaces to have run.
        m_traderSettings.resetTrading();
        m_hotkeyMgr.reset();
        m_toolbarSetting.reset();
        m_ui.reset();
        // Users who may trade leave here; for others the reset is marked done in the context's
        // upgrade history, once.
        if (appContext().getTradingPermissions().allowsTradingAction())
            return;
        UpgradeHistory upgradehistory = appContext().getSettings().getUpgradeHistory();
        if (!upgradehistory.isTradingResetDone())
            upgradehistory.setTradingResetDone(true);
    }

    public void addListener(ChartOrder chartorder) {
        // Adding the same ChartOrder twice keeps one entry.
        m_listeners.add(chartorder);
    }

    public void removeListener(ChartOrder chartorder) {
        m_listeners.remove(chartorder);
    }

    private void notifyListeners() {
        // Iterates the live HashSet, so a listener must not add or remove listeners inside
        // onSettingsChanged or iteration fails with ConcurrentModificationException.
        for (Iterator iterator = m_listeners.iterator(); iterator.hasNext(); )
            ((ChartOrder) iterator.next()).onSettingsChanged();
    }

    //------------------------------------------------------------------------
    // What the configuration window changed and has not applied yet.
    private transient boolean pendingChanges;

    public boolean hasPendingChanges() {
        return pendingChanges;
    }

    public void setPendingChanges(boolean pendingChanges) {
        this.pendingChanges = pendingChanges;
    }

    /** The changes count as applied; with applyToSession the session takes the settings again. */
    public void apply(boolean applyToSession) {
        // With applyToSession the current fields go through applyLoaded again; either way the
        // changes count as applied.
        if (applyToSession) {
            applyLoaded(AppContext.getInstance());
        }
        pendingChanges = false;
    }

    /** Reads the stored settings file again, without applying it. */
    public void reload() {
        AppContext appcontext = AppContext.getInstance();
        try {
            // Parses the main file into this object with apply false; a parse error is only
            // logged, and a missing file just returns false.
            loadFromFile(appcontext, settingsFile(appcontext), false);
        } catch (SettingsParseException e) {
            StringUtils.logException(e);
        }
    }

    /** Drops the changes not applied yet by reading the stored settings again. */
    public void restore() {
        // Clears the flag before reloading, so only a pending change triggers a reload.
        if (pendingChanges) {
            pendingChanges = false;
            reload();
        }
    }

    /**
     * Starts false and is separate from the percent setting inside VolatilitySettings.
     */
    private boolean displayAsPercentage;

    /** Implied volatilities are shown as percentages. */
    public boolean isDisplayAsPercentage() {
        return displayAsPercentage;
    }

    public void setDisplayAsPercentage(boolean displayAsPercentage) {
        this.displayAsPercentage = displayAsPercentage;
    }

    // Named values that windows keep between openings, such as the sort dialog's last keys.
    private java.util.HashMap m_namedValues = new java.util.HashMap();

    /**
     * The map is recreated if it is null; HashMap accepts null keys and values.
     */
    public void put(String key, Object value) {
        if (m_namedValues == null) {
            m_namedValues = new java.util.HashMap();
        }
        m_namedValues.put(key, value);
    }

    public Object get(String key) {
        // A missing map or key gives null.
        return m_namedValues == null ? null : m_namedValues.get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        // toString of the stored value, or null when there is none.
        return value == null ? null : value.toString();
    }

    private UserList users = new UserList();

    /** The user names an order's owner can be chosen from. */
    public UserList getUsers() {
        // Recreated on demand if the field is null.
        if (users == null) {
            users = new UserList();
        }
        return users;
    }

    /** The sign-on page that links in the settings pages open. */
    public feature.ssoserver.SsoAction getSsoTarget() {
        // Always the shared INSTANCE; nothing is stored here.
        return feature.ssoserver.SsoAction.INSTANCE;
    }

    private FrameSettings frameSettings = new FrameSettings();

    /** How the application's frames are drawn. */
    public FrameSettings getFrameSettings() {
        return frameSettings;
    }

    /**
     * Separate from m_portfolioAggregation: setPortfolioAggregation does not change it, and this
     * setter tells no one.
     */
    private PortfolioAggregation aggregation = PortfolioAggregation.IB_ONLY;

    /** Which portfolios the user's positions are summed over; IB positions only by default. */
    public PortfolioAggregation getAggregation() {
        return aggregation;
    }

    public void setAggregation(PortfolioAggregation aggregation) {
        this.aggregation = aggregation;
    }

    /**
     * Starts true, so status tooltips show until turned off.
     */
    private boolean showStatus = true;

    /** Whether order status details are shown as tooltips. */
    public boolean isShowStatus() {
        return showStatus;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    /**
     * Starts null, so getDetailsSource returns null, not an empty string, until a source is set.
     */
    private String detailsSource;

    /** Where contract details come from for users without full access; empty when none is set. */
    public String getDetailsSource() {
        return detailsSource;
    }

    public void setDetailsSource(String detailsSource) {
        this.detailsSource = detailsSource;
    }
}
