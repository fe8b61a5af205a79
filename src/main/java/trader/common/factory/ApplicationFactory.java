/*
 * Creates and holds the trading client's feature managers for one session, and drives them through
 * restore, save, disconnect and teardown. The constructor builds each final manager, most from the
 * shared AppContext singleton, and registers a subset as ResolvedValue components in the windows
 * list. The lifecycle methods walk that list through WindowIterator to notify, refont, release,
 * destroy, save, restore or check each one. Disconnect callbacks are handed to task objects run on
 * the AWT thread, and restoreFromHibernation, which warns when called off the event thread, marks
 * the factory started and queues the startup prompts. Other services are created lazily under the
 * factory's lock or fetched from AppContext on every call.
 */
package trader.common.factory;

import feature.activitymonitor.ActivityMonitorManager;
import feature.ad.AdManager;
import feature.aggbook.ui.AggBookManager;
import feature.analystaction.ui.AnalystActionManager;
import feature.blotter.BlotterManager;
import feature.bulletin.BulletinManager;
import feature.calendars.CalendarFactory;
import feature.group.GroupManager;
import feature.company.CompanyFeatures;
import feature.company.CompanyManager;
import feature.company.CompanyWindowManager;
import feature.company.fundamentals.FundamentalsManager;
import feature.company.fundamentals.FundamentalsModel;
import feature.company.marketwatch.MarketWatchManager;
import feature.configure.data_holders.layout.LayoutDataHolder;
import feature.ctt.CttManager;
import feature.customerpanel.CustomerPanelManager;
import feature.demo.DemoManager;
import feature.description.DescriptionManager;
import feature.dmm.DmmManager;
import feature.farm.FarmManager;
import feature.farm.FarmWindow;
import feature.fx.matrix.FxMatrixManager;
import feature.integratedticket.IntegratedTicketManager;
import feature.lineup.LineupManager;
import feature.marketprice.MarketPriceManager;
import feature.messages.ConfirmationMessages;
import feature.mt.MtModel;
import feature.mt.MtService;
import feature.mt.MtServiceImpl;
import feature.mt.MtWindowManager;
import feature.oats.OatsManager;
import feature.optionchain.ui.OptionChainManager;
import feature.rss.FeedManager;
import feature.rss.NewsArticleFormatter;
import feature.rss.details.NewsDetailsManager;
import feature.rss.newswire.NewsConstants;
import feature.rss.research.ResearchManager;
import feature.rss.topnews.TopNewsManager;
import feature.search.SearchManager;
import feature.search.ui.SearchWindowManager;
import feature.selector.SelectorManager;
import feature.slb.SlbManager;
import feature.toolbox.ToolboxManager;
import feature.welcome.WelcomeManager;
import feature.xmlalgo.XmlAlgoManager;

import app.brabeto.IaWindowManager;
import ia.ma.MaManager;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

import jalrotor.AccountWindowManager;

import tordenex.BasketManager;

import lannovio.BookTraderManager;

import norveza.ClickTraderManager;

import jclient.AccountInfoSource;
import jclient.AppContext;
import jclient.ClientComponent;
import jclient.ClientPanelManager;
import jclient.ClientViewManager;
import jclient.ClientWorkspace;
import jclient.ColumnRow;
import jclient.MainFrame;
import jclient.login.LoginManager;
import jclient.page.PageManager;
import jclient.pd.PdWindowFactory;
import jclient.prodchooser.ProductChooser;
import jclient.status.StatusManager;

import jalrorio.ComboManager;

import jconnection.service.ConnectionDetails;
import jconnection.service.ServiceType;

import talrenex.ExecutionManager;
import talrenex.ExecutionWindowManager;
import talrenex.history.ExecutionHistory;

import jfix.BuildInfo;

import jhelp.HelpManager;

import jindexmeter.IndexMeterManager;

import jtable.layout.TableLayoutManager;

import veldaren.TsComponentManager;
import veldaren.wintab.WintabHandler;
import veldaren.wintab.grid.InverseFormat;
import veldaren.wintab.grid.WintabGridManager;

import jutils.LazyInstance;
import jutils.StringUtils;

import nia.gui.NiaDialogManager;
import nia.gui.NiaViewManager;
import nia.gui.NiaWindowManager;

import optionmodel.OptionModel;

import scanner.ScannerManager;
import scanner.defaulttickers.DefaultTickersManager;
import scanner.similarproducts.SimilarProductsManager;

import trader.action.ConfigureAction;
import trader.alert.AlertManager;
import trader.alert.AlertWindowManager;
import trader.common.data.CommonDataManager;
import trader.common.tag.ActionTags;
import trader.exercise.ExerciseManager;
import trader.option.logic.OptionLogic;
import trader.permticket.PermTicketUtil;
import trader.quotedetails.QuoteDetailsWindow;
import trader.quotematrix.QuoteMatrixWindowFactory;
import trader.rebalance.RebalanceManager;
import trader.tab.TabManager;

import obtator.jconnection.DisconnectReason;
import obtator.jutils.AppFlags;

/**
 * One factory holds one instance of each manager. The package-private static methods near the end
 * let other classes of this package reach its private list, flags and steps.
 */
public class ApplicationFactory {

    /**
     * Raw list of the ResolvedValue components registered by addWindow in the constructor.
     * findComponent and forEachComponent walk it in registration order, and the lifecycle methods
     * reach it through windowIterator.
     */
    final private ArrayList windows = new ArrayList();
    private final StatusManager status = new StatusManager();
    /**
     * Set by the first markStarted call so that the observer check is queued only once;
     * setStartedOf can set it back.
     */
    private boolean started;
    /**
     * A plain flag with no locking; it only reflects the last setActive call.
     */
    private boolean active;
    
    /**
     * Each final manager below is assigned once in the constructor, as Java requires, so every
     * getter returns the same instance for the factory's whole life.
     */
    private final TabManager tabs;
    private final BookTraderManager bookTrader;
    private final ClickTraderManager clickTrader;
    private final CommonWindowManager commonWindows;
    private final IndexMeterManager indexMeter;
    private final AccountWindowManager account;
    private final ExecutionWindowManager executionWindows;
    private final IntegratedTicketManager integratedTicket;
    private final ExerciseManager exercise;
    private final AlertManager alerts;
    private final AlertWindowManager alertWindows;
    private final RebalanceManager rebalance;
    private final OatsManager oats;
    private final IaWindowManager iaWindows;
    private final NiaWindowManager niaWindows;
    private final NiaViewManager niaViews;
    /**
     * Holds the HelpManager singleton rather than a new instance, and is typed as ResolvedValue so
     * that it can be registered with the other components.
     */
    private final ResolvedValue help;
    private final CustomerPanelManager customerPanel;
    private final DescriptionManager description;
    private final BulletinManager bulletin;
    private final SearchWindowManager searchUi;
    private final ClientPanelManager clientPanels;
    private final BasketManager basket;
    private final QuoteMatrixWindowFactory quoteMatrix;
    private final QuoteDetailsWindow quoteDetails;
    private final PermTicketUtil permTicket;
    private final TopNewsManager topNews;
    private final NewsConstants newsWire;
    private final ResearchManager research;
    /**
     * Not final because setMtHolder can replace it; getMtService asks it for the service on each
     * call.
     */
    private LazyInstance mtHolder;
    private final MtWindowManager mtWindows;
    private final OptionLogic optionLogic;
    private final MtModel mtModel;
    private final FeedManager feedManager;
    private final ExecutionManager execution;
    private final MarketWatchManager marketWatch;
    private final NewsDetailsManager rssDetails;
    private final ProductChooser prodChooser;
    private final ToolboxManager toolbox;
    private final ScannerManager scanner;
    private final WintabGridManager grid;
    /**
     * Created with the field, before the constructor body runs, and never reassigned.
     */
    private final InverseFormat tabFactory = new InverseFormat();
    /**
     * Null until showFarm creates a window; nullWindows disposes of it and sets it back to null.
     */
    private FarmWindow farmWindow;
    private final SearchManager search;
    private final FundamentalsManager fundamentals;
    private final FundamentalsModel fundamentalsModel;
    private final BlotterManager blotter;
    private final PageManager pageManager;
    private final CompanyManager companyManager;
    private final CommonDataManager commonData;
    private final OptionModel optionModel;
    private final MarketPriceManager marketPrice;
    private final CttManager ctt;
    private final MaManager maManager;
    private final XmlAlgoManager xmlAlgo1;
    private final XmlAlgoManager xmlAlgo2;
    private final XmlAlgoManager xmlAlgo3;
    private final ExecutionHistory executionHistory;
    /**
     * Stays null until initAfterLogin runs while AppContext reports SLB as enabled, so
     * getSlbManager can return null before then or when SLB is off.
     */
    private SlbManager slbManager;
    private final SimilarProductsManager similarProducts;
    private final LayoutDataHolder layoutData;
    private final TableLayoutManager tableLayout; 
    private final CompanyWindowManager companyWindows;
    private final ClientViewManager clientViews;
    private final DefaultTickersManager defaultTickers;
    private final ComboManager combos;
    private final DmmManager dmm;
    private final AdManager ads;
    private final DemoManager demo;
    private final ClientComponent clientComponent;
    private final CalendarFactory calendars;
    private final TsComponentManager tsComponents;
    private final NiaDialogManager niaDialogs;
    private final ClientWorkspace clientWorkspace;
    private final ActivityMonitorManager activityMonitor;
    private final AnalystActionManager analystAction;
    private final OptionChainManager optionChain;
    private final FarmManager farm;
    private final AggBookManager aggBook;
    private final FxMatrixManager fxMatrix;
    private final LineupManager lineup;
    private final LoginManager login;
    /**
     * Field initializers run before the constructor body, so the handler receives this factory
     * while most manager fields are still null.
     */
    private final WintabHandler wintabHandler = new FactoryWintabHandler(this, null);
    private final FactorySupport factorySupport;

    private final feature.hedging.HedgingManager hedgingManager = new feature.hedging.HedgingManager();

    public feature.hedging.HedgingManager getHedgingManager() {
        return hedgingManager;
    }

    /** The participation monitor ticks the PM columns request: one tag for each kind of PM bond. */
    private torlerel.TickTag[] pmTickTags;

    /**
     * Synchronized so that concurrent first calls cannot build two arrays; the result always holds
     * two tags, CORP first and MUNI second.
     */
    public synchronized torlerel.TickTag[] pmTickTags() {
        if (pmTickTags == null) {
            pmTickTags = new torlerel.TickTag[] {
                    new torlerel.ParticipationMonitorTag(feature.ctt.BondTypeManager.BondType.CORP),
                    new torlerel.ParticipationMonitorTag(feature.ctt.BondTypeManager.BondType.MUNI) };
        }
        return pmTickTags;
    }

    public boolean isActive() {
        return active;
    }

    private final feature.calendars.StreetCalendarFacade streetCalendarFacade = new feature.calendars.StreetCalendarFacade();
    private final feature.disaster.ContentRegistry contentRegistry = new feature.disaster.ContentRegistry();

    public feature.calendars.StreetCalendarFacade getStreetCalendarFacade() {
        return streetCalendarFacade;
    }

    public feature.disaster.ContentRegistry getContentRegistry() {
        return contentRegistry;
    }

    private final cybezo.HmdsNotices hmdsNotices = new cybezo.HmdsNotices();

    public cybezo.HmdsNotices getHmdsNotices() {
        return hmdsNotices;
    }

    public TabManager getTabs() {
        return tabs;
    }

    public BookTraderManager getBookTrader() {
        return bookTrader;
    }

    public ClickTraderManager getClickTrader() {
        return clickTrader;
    }

    /**
     * Returns the same instance as getTabs.
     */
    public TabManager getTabManager() {
        return tabs;
    }

    public CommonWindowManager getCommonWindows() {
        return commonWindows;
    }

    public IndexMeterManager getIndexMeter() {
        return indexMeter;
    }

    public AccountWindowManager getAccount() {
        return account;
    }

    private final feature.company.CompanyInfoLoader companyInfoLoader = new feature.company.CompanyInfoLoader();

    /** Loads the companies the company detail columns show. */
    public feature.company.CompanyInfoLoader getCompanyInfoLoader() {
        return companyInfoLoader;
    }

    private final TableServices tables = new TableServices();

    /** The registries of the application's tables. */
    public TableServices getTables() {
        return tables;
    }

    /**
     * Starts true and changes only through setCompletedOrdersSupported.
     */
    private boolean completedOrdersSupported = true;

    /** Whether the session keeps the day's completed orders. */
    public boolean isCompletedOrdersSupported() {
        return completedOrdersSupported;
    }

    public void setCompletedOrdersSupported(boolean supported) {
        this.completedOrdersSupported = supported;
    }

    public ExecutionWindowManager getExecutionWindows() {
        return executionWindows;
    }

    public IntegratedTicketManager getIntegratedTicket() {
        return integratedTicket;
    }

    public ExerciseManager getExercise() {
        return exercise;
    }

    public AlertManager getAlerts() {
        return alerts;
    }

    /**
     * Returns the same instance as getAlerts.
     */
    public AlertManager getAlertManager() {
        return alerts;
    }

    public AlertWindowManager getAlertWindows() {
        return alertWindows;
    }

    public RebalanceManager getRebalance() {
        return rebalance;
    }

    public OatsManager getOats() {
        return oats;
    }

    public CustomerPanelManager getCustomerPanel() {
        return customerPanel;
    }

    /** The tabs setting of the option trader pages (jts.ini, section Option, key Tabs); null when unset. */
    public String getTabsSetting() {
        // Reads the setting on each call instead of caching it, so a changed value shows up on the
        // next call.
        return obtator.belvalio.Settings2.readString("Option", "Tabs", null);
    }

    /** The trader dashboard: the customer panel. */
    public CustomerPanelManager getTraderDashboard() {
        return customerPanel;
    }

    public NewsConstants getNewsWire() {
        return newsWire;
    }

    public ResearchManager getResearch() {
        return research;
    }

    public DescriptionManager getDescription() {
        return description;
    }

    /**
     * Returns the same instance as getDescription.
     */
    public DescriptionManager getDescriptionWindows() {
        return description;
    }

    public BulletinManager getBulletin() {
        return bulletin;
    }

    public SearchWindowManager getSearchUi() {
        return searchUi;
    }

    public IaWindowManager getIaWindows() {
        return iaWindows;
    }

    public NiaWindowManager getNiaWindows() {
        return niaWindows;
    }

    public ClientPanelManager getClientPanels() {
        return clientPanels;
    }

    public NiaViewManager getNiaViews() {
        return niaViews;
    }

    public MarketPriceManager getMarketPrice() {
        return marketPrice;
    }

    public CttManager getCtt() {
        return ctt;
    }

    public QuoteMatrixWindowFactory getQuoteMatrix() {
        return quoteMatrix;
    }

    public QuoteDetailsWindow getQuoteDetails() {
        return quoteDetails;
    }

    public NewsDetailsManager getRssDetails() {
        return rssDetails;
    }

    public CalendarFactory getCalendars() {
        return calendars;
    }

    /** The manager of the window groups, shared by the whole application. */
    public GroupManager getGroupManager() {
        // Not held in a field; each call asks GroupManager for its shared instance.
        return GroupManager.getInstance();
    }

    public AnalystActionManager getAnalystAction() {
        return analystAction;
    }

    public OptionChainManager getOptionChain() {
        return optionChain;
    }

    public NiaDialogManager getNiaDialogs() {
        return niaDialogs;
    }

    /** The session's plug-in manager, which also keeps the imported plug-ins. */
    public jclient.PluginManager getPluginManager() {
        // Looked up through AppContext on every call rather than cached here.
        return getContext().getPluginManager();
    }

    public ToolboxManager getToolbox() {
        return toolbox;
    }

    public PermTicketUtil getPermTicket() {
        return permTicket;
    }

    /** The persistent order tickets, opened through the ticket util. */
    public trader.permticket.PermanentTicketManager getPermanentTickets() {
        // Returns the permTicket field under its PermanentTicketManager type, which compiles only
        // because PermTicketUtil is that type, so it is the same object getPermTicket returns.
        return permTicket;
    }

    public ActivityMonitorManager getActivityMonitor() {
        return activityMonitor;
    }

    public AggBookManager getAggBook() {
        return aggBook;
    }

    public FxMatrixManager getFxMatrix() {
        return fxMatrix;
    }

    public FarmManager getFarm() {
        return farm;
    }

    public LineupManager getLineup() {
        return lineup;
    }

    public TopNewsManager getTopNews() {
        return topNews;
    }

    public MtService getMtService() {
        // The LazyInstance creates the MtServiceImpl on its first get. If setMtHolder was given
        // null, this throws NullPointerException.
        return (MtService) mtHolder.get();
    }

    public MtWindowManager getMtWindows() {
        return mtWindows;
    }

    public OptionLogic getOptionLogic() {
        return optionLogic;
    }

    public StatusManager getStatus() {
        return status;
    }

    public MtModel getMtModel() {
        return mtModel;
    }

    private final jclient.EvPrices evPrices = new jclient.EvPrices();
    private final jclient.MarketDataPermissions permissions = new jclient.MarketDataPermissions();

    /** The converted (EV) prices of the session. */
    public jclient.EvPrices getEvPrices() {
        return evPrices;
    }

    /** The market data permissions of the session. */
    public jclient.MarketDataPermissions getPermissions() {
        return permissions;
    }

    /** Whether news may be shown: the news sources are ready and hold a source. */
    public jclient.SourceRegistry getNewsPermissions() {
        // Returns the same registry object as getNewsSources.
        return getNewsSources();
    }

    /** The news providers of the session. */
    public jclient.NewsModule getNewsProviders() {
        return getContext().getNewsModule();
    }

    private final jclient.prodchooser.ProductChoosers productChoosers = new jclient.prodchooser.ProductChoosers();

    /** The product choosers of the session, by key. */
    public jclient.prodchooser.ProductChoosers getProductChoosers() {
        return productChoosers;
    }

    /** What keeps the market value table's columns: the UI settings of the session. */
    public belvalio.UISettings getMarketValueSupport() {
        // Goes through the static AppContext.getSettings rather than the instance that getContext
        // returns.
        return jclient.AppContext.getSettings().getUISettings();
    }

    /** The news sources of the session. */
    public jclient.SourceRegistry getNewsSources() {
        // Every call walks AppContext, the news module and the registry, and nothing is stored
        // here.
        return getContext().getNewsModule().getSourceRegistry();
    }

    /** The chooser of the news products of the session. */
    public jclient.prodchooser.ProductChooser getProductChooser() {
        // The first call stores a new chooser on the news module; later calls return that stored
        // chooser and do not create another.
        jclient.NewsModule module = getContext().getNewsModule();
        if (module.getProductChooser() == null) {
            module.setProductChooser(new jclient.prodchooser.ProductChooser());
        }
        return module.getProductChooser();
    }

    /** Same as getNewsSources. */
    public jclient.SourceRegistry getNewswireRegistry() {
        // Returns the registry that getNewsSources returns.
        return getNewsSources();
    }

    /** The news selections of the session, found by name. */
    public jclient.SourceRegistry getNewsSelections() {
        // Returns the registry that getNewsSources returns as well.
        return getNewsSources();
    }

    public FeedManager getFeedManager() {
        return feedManager;
    }

    public CompanyFeatures getCompanyFeatures() {
        return CompanyFeatures.getInstance();
    }

    public SearchManager getSearch() {
        return search;
    }

    /** The search of contracts and of the application; the same as getSearch. */
    public SearchManager getSearchService() {
        // Returns the same instance as getSearch.
        return search;
    }

    private final feature.search.recorder.SearchRecorder recorder = new feature.search.recorder.SearchRecorder();

    /** What the search records of the application's windows. */
    public feature.search.recorder.SearchRecorder getRecorder() {
        return recorder;
    }

    public FundamentalsManager getFundamentals() {
        return fundamentals;
    }

    private final trader.option.ContractAnalyzer contractAnalyzer = new trader.option.ContractAnalyzer();

    public trader.option.ContractAnalyzer getContractAnalyzer() {
        return contractAnalyzer;
    }

    private final feature.rss.newswire.NewswireTabFactory newsWindow = new feature.rss.newswire.NewswireTabFactory();

    /** Opens the news pages of contracts. */
    public feature.rss.newswire.NewswireTabFactory getNewsWindow() {
        return newsWindow;
    }

    public FundamentalsModel getFundamentalsModel() {
        return fundamentalsModel;
    }

    public CompanyManager getCompanyManager() {
        return companyManager;
    }

    public LayoutDataHolder getLayoutData() {
        return layoutData;
    }

    public BlotterManager getBlotter() {
        return blotter;
    }

    public PageManager getPageManager() {
        return pageManager;
    }

    public CommonDataManager getCommonData() {
        return commonData;
    }

    public OptionModel getOptionModel() {
        return optionModel;
    }

    private final torlerel.DataPublisher dataPublisher = new torlerel.DataPublisher();

    /** Hands the price ticks of instruments to their subscribed filters. */
    public torlerel.DataPublisher getDataPublisher() {
        return dataPublisher;
    }

    public ExecutionManager getExecution() {
        return execution;
    }

    public MaManager getMaManager() {
        return maManager;
    }

    public SlbManager getSlbManager() {
        return slbManager;
    }

    private final feature.slb.SlbRerateMgr slbRerateMgr = new feature.slb.SlbRerateMgr();

    public feature.slb.SlbRerateMgr getSlbRerateMgr() {
        return slbRerateMgr;
    }

    public BasketManager getBasket() {
        return basket;
    }

    public TableLayoutManager getTableLayout() {
        return tableLayout;
    }

    public CompanyWindowManager getCompanyWindows() {
        return companyWindows;
    }

    public DmmManager getDmm() {
        return dmm;
    }

    public AdManager getAds() {
        return ads;
    }

    public DemoManager getDemo() {
        return demo;
    }

    /** The demo popups are shown by the demo manager. */
    public DemoManager getDemoPopups() {
        // getDemo, getDemoPopups and getDemoManager all return the one demo field.
        return demo;
    }

    public DemoManager getDemoManager() {
        return demo;
    }

    public ScannerManager getScannerManager() {
        return scanner;
    }

    /**
     * Returns the same instance as getScannerManager.
     */
    public ScannerManager getScanner() {
        return scanner;
    }

    /** Creates the window tabs of the grids. */
    public InverseFormat getTabFactory() {
        return tabFactory;
    }

    public WintabGridManager getGrid() {
        return grid;
    }

    public LoginManager getLogin() {
        return login;
    }

    public XmlAlgoManager getXmlAlgo1() {
        return xmlAlgo1;
    }

    /** The XML algo support that order tickets use: the first XML algo manager. */
    public XmlAlgoManager getAlgoSupport() {
        // Delegates to getXmlAlgo1, so it shares that manager's cache, which flushCaches clears.
        return getXmlAlgo1();
    }

    public SimilarProductsManager getSimilarProducts() {
        return similarProducts;
    }

    public XmlAlgoManager getXmlAlgo2() {
        return xmlAlgo2;
    }

    public XmlAlgoManager getXmlAlgo3() {
        return xmlAlgo3;
    }

    public ExecutionHistory getExecutionHistory() {
        return executionHistory;
    }

    public ClientViewManager getClientViews() {
        return clientViews;
    }

    public DefaultTickersManager getDefaultTickers() {
        return defaultTickers;
    }

    public ComboManager getCombos() {
        return combos;
    }

    public MarketWatchManager getMarketWatch() {
        return marketWatch;
    }

    public ClientComponent getClientComponent() {
        return clientComponent;
    }

    /** The tracker of the tools shown, which is the ad manager. */
    public AdManager getAdToolTracker() {
        // Returns the same instance as getAds.
        return getAds();
    }

    private feature.ssoserver.SsoServerConnection ssoServer;

    /** The connection to the single sign-on server, made on first use. */
    public synchronized feature.ssoserver.SsoServerConnection getSsoServer() {
        if (ssoServer == null) {
            ssoServer = new feature.ssoserver.SsoServerConnection();
        }
        return ssoServer;
    }

    public ProductChooser getProdChooser() {
        return prodChooser;
    }

    public ClientWorkspace getClientWorkspace() {
        return clientWorkspace;
    }

    public TsComponentManager getTsComponents() {
        return tsComponents;
    }

    public WintabHandler getWintabHandler() {
        return wintabHandler;
    }

    public FactorySupport getFactorySupport() {
        return factorySupport;
    }

    public void setActive(boolean active){
        this.active=active;
    }

    /**
     * Replaces the holder that the constructor created, and getMtService uses the new one from
     * then on.
     */
    public void setMtHolder(LazyInstance mtHolder) {
        this.mtHolder = mtHolder;
    }

    /**
     * Fetched on every call, never stored, so each method sees whatever AppContext.getInstance
     * returns at that moment.
     */
    private static AppContext getContext(){
        return AppContext.getInstance();
    }

    /** The manager of the session's column layouts. */
    public jtable.layout.ColumnLayoutManager getLayoutManager() {
        return getContext().getTableSettings().getColumnLayoutManager();
    }

    /** The configuration of the session's tools. */
    public jclient.ConfigManager getConfig() {
        return getContext().getConfigManager();
    }

    private final feature.rss.newswire.NewswireRegistry newswires = new feature.rss.newswire.NewswireRegistry();

    /** The newswires of the session by key. */
    public feature.rss.newswire.NewswireRegistry getNewswires() {
        return newswires;
    }

    /** Whether the application mode shows the activity section. */
    public boolean allowsActivitySection() {
        return getContext().getMode().allowsActivitySection();
    }

    /** Whether a post-trade revision carries the order's attributes: off, its plain default. */
    public boolean isPostTradeAttributesEnabled() {
        // Always returns the constant false, whatever the feature manager holds.
        return false;
    }

    /** Whether the integrated ticket may be used in this session. */
    public boolean isIntegratedTicketEnabled() {
        // One of several helpers that pass a fixed TradingFeatures key to isEnabled.
        return isEnabled(feature.selector.TradingFeatures.integratedTicket);
    }

    /** Whether the trading feature is enabled for this session. */
    public boolean isEnabled(feature.selector.FeatureKey key) {
        return getContext().getFeatureManager().isEnabled(key);
    }

    /** The path to the rebalance window in the feature tree; on when the whole path is. */
    public feature.selector.FeaturePath rebalanceWindowPath() {
        // Builds a new FeaturePath on every call, bound to the feature manager current at that
        // moment.
        return new feature.selector.FeaturePath(feature.selector.TradingFeatures.rebalanceWindowPath,
                getContext().getFeatureManager());
    }

    /**
     * Starts true, and nothing in this class changes it.
     */
    private boolean completedOrdersBlinkEnabled = true;

    /** Whether the completed orders button may blink; how it blinks is the blink type's setting. */
    public boolean isCompletedOrdersBlinkEnabled() {
        return completedOrdersBlinkEnabled;
    }

    public boolean adxDmi() {
        return isEnabled(feature.selector.TradingFeatures.adxDmi);
    }

    private final feature.company.issuer.IssuerFundamentalsRepository issuerFundamentals =
            new feature.company.issuer.IssuerFundamentalsRepository();

    public feature.company.issuer.IssuerFundamentalsRepository getIssuerFundamentalsRepository() {
        return issuerFundamentals;
    }

    private final jclient.CusipService cusipService = new jclient.CusipService();

    public jclient.CusipService getCusipService() {
        return cusipService;
    }

    /**
     * Starts false and changes only through setClearingEditable.
     */
    private boolean clearingEditable;

    /** Whether the user may choose the clearing of an order. */
    public boolean isClearingEditable() {
        return clearingEditable;
    }

    public void setClearingEditable(boolean clearingEditable) {
        this.clearingEditable = clearingEditable;
    }

    public boolean weightedMovingAverage() {
        return isEnabled(feature.selector.TradingFeatures.weightedMovingAverage);
    }

    /** Whether pegged orders may be placed. */
    public boolean allowsPegged() {
        return isEnabled(feature.selector.TradingFeatures.peggedOrders);
    }

    /** Whether the SMART C order type is offered; it goes with the order types feature. */
    public boolean allowsSmartC() {
        // Checks the general orderTypes key; there is no separate key for SMART C here.
        return isEnabled(feature.selector.TradingFeatures.orderTypes);
    }

    /**
     * Creates a new SelectorManager for the main window on every call; openTradeAction uses it,
     * while the configure prompt goes through the selector in the context's features.
     */
    private static SelectorManager getSelector(){
        return new SelectorManager(AppContext.getMainWindow());
    }
    
    /**
     * Builds the managers in a fixed order and marks progress on the welcome screen between
     * batches. It then registers 33 of them as components; the managers created after the
     * registration block are reachable only through their getters and are not visited by the
     * lifecycle loops.
     */
    public ApplicationFactory() {

        // Opens the welcome screen's progress step that the later step calls, and finish in
        // restoreFromHibernation, continue.
        obtator.feature.welcome.WelcomeScreen.beginStep("Step1","ApplicationFactory", "ApplicationFactory()-1");
        
        // Fetched once and passed to each manager whose constructor takes the context.
        AppContext context = getContext();     
        tabs = new TabManager(context);
        bookTrader = new BookTraderManager(context);
        clickTrader = new ClickTraderManager(context);
        commonWindows = new CommonWindowManager(context);
        indexMeter = new IndexMeterManager();
        account = new AccountWindowManager();
        executionWindows = new ExecutionWindowManager(context);
        integratedTicket = new IntegratedTicketManager(context);
        exercise = new ExerciseManager(context);
        alerts = new AlertManager();
        alertWindows = new AlertWindowManager();
        rebalance = new RebalanceManager(context);
        obtator.feature.welcome.WelcomeScreen.step("ApplicationFactory", "ApplicationFactory()-2");
        oats = new OatsManager(context);
        iaWindows = new IaWindowManager(context);
        niaWindows = new NiaWindowManager();
        // Assigned before the registration block because addWindow(help) below needs the field
        // already set.
        help = HelpManager.getInstance();
        newsWire = new NewsConstants();
        research = new ResearchManager();
        customerPanel = new CustomerPanelManager(context);
        description = new DescriptionManager(context);
        bulletin = new BulletinManager(context);
        searchUi = new SearchWindowManager(context);
        commonData = new CommonDataManager(context);
        
        // Built by PdWindowFactory instead of a constructor, so its runtime class depends on what
        // create returns.
        clientPanels = PdWindowFactory.create(context);
        niaViews = new NiaViewManager();
        basket = new BasketManager();
        defaultTickers = new DefaultTickersManager();
        combos = new ComboManager();
        quoteMatrix = new QuoteMatrixWindowFactory();
        quoteDetails = new QuoteDetailsWindow();
        rssDetails = new NewsDetailsManager();
        calendars = new CalendarFactory();
        prodChooser = new ProductChooser();
        aggBook = new AggBookManager(context);
        
        niaDialogs = new NiaDialogManager();
        toolbox = new ToolboxManager();
        permTicket = new PermTicketUtil();
        activityMonitor = new ActivityMonitorManager();
        analystAction = new AnalystActionManager();
        optionChain = new OptionChainManager();
        scanner = new ScannerManager();
        fxMatrix = new FxMatrixManager();
        lineup = new LineupManager(context);
        topNews = new TopNewsManager();
        
        // Only these components get disconnect, font, release, destroy, save, restore and observer
        // calls. findComponent also scans them in this order, so the first registered match of a
        // class is the one returned.
        addWindow(tabs);
        addWindow(bookTrader);
        addWindow(clickTrader);
        addWindow(commonWindows);
        addWindow(indexMeter);
        addWindow(account);
        addWindow(executionWindows);
        addWindow(integratedTicket);
        addWindow(exercise);
        addWindow(alerts);
        addWindow(alertWindows);
        addWindow(rebalance);
        addWindow(oats);
        addWindow(iaWindows);
        addWindow(niaWindows);
        addWindow(niaDialogs);
        addWindow(help);
        addWindow(customerPanel);
        addWindow(description);
        addWindow(bulletin);
        addWindow(searchUi);
        addWindow(clientPanels);
        addWindow(niaViews);
        addWindow(quoteMatrix);
        addWindow(aggBook);
        addWindow(quoteDetails);
        addWindow(rssDetails);
        addWindow(toolbox);
        addWindow(permTicket);
        addWindow(analystAction);
        addWindow(optionChain);
        addWindow(fxMatrix);
        addWindow(lineup);
        
        obtator.feature.welcome.WelcomeScreen.step("ApplicationFactory", "ApplicationFactory()-3");
        
        // The LazyInstance is only told the class here; no MtServiceImpl exists until getMtService
        // first calls get.
        mtHolder = new LazyInstance(MtServiceImpl.class);
        mtWindows = new MtWindowManager();
        optionLogic = new OptionLogic(context);
        mtModel = new MtModel();
        feedManager = new FeedManager();
        search = new SearchManager();
        fundamentals = new FundamentalsManager();
        fundamentalsModel = new FundamentalsModel();        
        layoutData = new LayoutDataHolder();
        pageManager = new PageManager(context);
        blotter = new BlotterManager();
        optionModel = new OptionModel();
        
        obtator.feature.welcome.WelcomeScreen.step("ApplicationFactory", "ApplicationFactory()-4");
        execution = new ExecutionManager();
        maManager = new MaManager();
        companyManager = new CompanyManager();
        // Three independent XmlAlgoManager instances, each with its own state; getAlgoSupport
        // hands out the first.
        xmlAlgo1 = new XmlAlgoManager();
        xmlAlgo2 = new XmlAlgoManager();
        xmlAlgo3 = new XmlAlgoManager();
        marketPrice = new MarketPriceManager();
        executionHistory = new ExecutionHistory();
        tsComponents = new TsComponentManager();
        ctt = new CttManager();
        similarProducts = new SimilarProductsManager();
        tableLayout = new TableLayoutManager();
        companyWindows = new CompanyWindowManager();
        clientViews = new ClientViewManager();
        dmm = new DmmManager();
        ads = new AdManager();
        marketWatch = new MarketWatchManager();
        demo = new DemoManager();
        clientComponent = new ClientComponent();
        clientWorkspace = new ClientWorkspace();
        farm = new FarmManager();
        grid = new WintabGridManager();
        login = new LoginManager();
        factorySupport = new FactorySupport();

    }

    /**
     * Creates the SLB manager only when none exists and AppContext enables SLB, so a second call
     * keeps the first instance. The grid is initialized again on every call.
     */
    public void initAfterLogin() {
        if (slbManager == null && getContext().isSlbEnabled()) {
            slbManager = new SlbManager();
        }
        grid.initialize();
        // a session without a workspace of its own starts in the predefined one
        if (getContext().getSettings().getWorkspaceCollection().getActiveWorkspace() == null) {
            trader.workspace.predefined.WorkspaceHost.openDefault();
        }
        // the automatic trade export runs as the system settings say
        getContext().getTradeExportManager().restart();
    }

    /**
     * The list is raw, so adding to it raises an unchecked warning that is suppressed here.
     */
    @SuppressWarnings("unchecked")
    private void addWindow(ResolvedValue window) {
        windows.add(window);
    }
    
    /**
     * Matches on the exact runtime class with ==, so a subclass or superclass of cl never matches.
     * For example, findComponent(TabManager.class) returns tabs, because tabs was built with new
     * TabManager. Returns the first match in registration order, or null when none matches.
     */
    public ResolvedValue findComponent(Class cl){
        for (int i = 0; i < windows.size(); i++) {
            Object window=windows.get(i);
            Class windowClass=window.getClass();
            if(windowClass==cl)
                return (ResolvedValue)windows.get(i);
        }

        return null;
    }

    /**
     * Walks the windows list directly and hands each component to the visitor in registration
     * order, instead of going through windowIterator.
     */
    public void forEachComponent(EndEventListener iResolvedValueVisitor) {
        for (Iterator iterator = windows.iterator(); iterator.hasNext();) {
            ResolvedValue stub = (ResolvedValue) iterator.next();
            iResolvedValueVisitor.visit(stub);
        }
    }
    
    /**
     * True whenever AppContext holds an orders object, whether or not it contains any orders.
     */
    public boolean hasOrders(){
        return getContext().getOrders()!=null;
    }
    
    /**
     * A disconnect caused by exiting the session is ignored here; any other reason queues a
     * DisconnectTask through StringUtils.runInAwt.
     */
    public void onDisconnect(DisconnectReason disconnectReason){
        if(disconnectReason != DisconnectReason.DISCONNECT_ON_EXIT_SESSION) {
            StringUtils.runInAwt(new DisconnectTask(this));
        }
    }
    
    /**
     * The steps run in a fixed order. Components are told first, settings are saved after that if
     * the context asks for it, the context then handles the disconnect, and only then are the
     * alert list model and the blotter cleared.
     */
    private void onDisconnectedAWT() {
        notifyWindows(true);
        AppContext appContext = getContext();
        if (appContext.isSaveOnDisconnect()) {
            saveSettings();
        }
        appContext = getContext();
        appContext.handleDisconnect();
        getAlerts().getList().getModel().clear();
        blotter.reset();
    }

    /**
     * Passes the flag unchanged to each component's notifyDisconnect; onDisconnectedAWT always
     * passes true.
     */
    public void notifyWindows(boolean skipMaximizedOnSaveOrders) {
        for (Iterator iterator = windowIterator(); iterator.hasNext();) {
            ResolvedValue stub = (ResolvedValue)iterator.next();
            stub.notifyDisconnect(skipMaximizedOnSaveOrders);
        }
    }
    
    /**
     * The try sits inside the loop, so a component that throws is logged and the remaining
     * components still get the font.
     */
    public void updateFont(Font font){
        for (Iterator iterator = windowIterator(); iterator.hasNext();) {
            try{
                ResolvedValue stub = (ResolvedValue)iterator.next();
                stub.updateFont(font);
            }catch(Exception exception){
                StringUtils.logError("Error while updating font", exception);
            }
        }
    }
    
    /**
     * Releases each component's windows, then disposes of the farm window and clears the reference
     * so that the next showFarm builds a new one.
     */
    public void nullWindows() {
        StringUtils.log("Nulling factory windows");
        ResolvedValue stub;
        for (Iterator iterator = windowIterator(); iterator.hasNext(); ) {
            stub = (ResolvedValue) iterator.next();
            stub.releaseWindows();
        }

        if (farmWindow != null) {
            farmWindow.dispose();
            farmWindow = null;
        }
    }
    
    /**
     * Closes every window the actions know of before destroying the components with
     * destroy(false). It then stops the feed manager and disables table layouts; the farm window
     * is left alone here.
     */
    public void destroyWindows() {
        StringUtils.log("Destroying factory windows");
        getContext().getActions().getWindows().closeAll();
        for (Iterator iterator = windowIterator(); iterator.hasNext();) {
            ResolvedValue window = (ResolvedValue) iterator.next();
            window.destroy(false);
        }
        getFeedManager().stop();
        tableLayout.setEnabled(false);
    }

    /**
     * Saves each component in iterator order, then the welcome manager's state.
     */
    public void saveSettings() {
        StringUtils.log("Saving factory settings");
        ResolvedValue stub;
        for (Iterator iterator = windowIterator(); iterator.hasNext(); ) {
            stub = (ResolvedValue) iterator.next();
            stub.saveSettings();
        }

        WelcomeManager.getInstance().save();
    }

    /**
     * A full restore: the non-demo path of restoreFromHibernation, then the welcome manager's
     * saved state.
     */
    public void restoreSettings() {
        restoreFromHibernation(false);
        WelcomeManager.getInstance().restore();
    }

    /**
     * assertAwt only logs a warning, so a call off the event thread still proceeds. Any exception
     * in the try block is logged and not rethrown. The finally block therefore always marks the
     * factory started and schedules the startup, and in non-demo mode it always restores the UI,
     * even after a failed component restore.
     */
    public void restoreFromHibernation(boolean isDemo) {
        assertAwt();
        try {
            StringUtils.log("Restoring factory settings");
            // Resets the column rows before any component restores, so each restore starts from a
            // clean column state.
            ColumnRow.reset();
            for (Iterator iterator = windowIterator(); iterator.hasNext(); ) {
                // Advances the welcome screen once for each component restored.
                obtator.feature.welcome.WelcomeScreen.step("ApplicationFactory", "restoreFromHibernation-1");
                ResolvedValue stub = (ResolvedValue) iterator.next();
                stub.restoreSettings(isDemo);
            }

            // Demo mode skips the saved layout, and also the main panel, toolbar, feed and news
            // steps in the finally block.
            if (!isDemo) {
                getContext().getLayout().restore();
            }

            // The saved account is selected again only when the session is multi-account, the
            // saved id is not empty and the id is still among the accounts; otherwise the current
            // selection stays.
            String accountId=getContext().getSettings().getAccountSettings().getAccountId();
            if (getContext().isMultiAccount()) {
                if (StringUtils.isNotEmpty(accountId)) {
                    if (getContext().getAccounts().contains(accountId)) {
                        getContext().selectAccount(accountId, false);
                    }
                }
            }

            // Refreshes each account source, skipping null entries in the list.
            for (int i = 0; i < getContext().getAccountSources().size(); i++) {
                AccountInfoSource accountInfoSource = getContext().getAccountSources().get(i);

                if (accountInfoSource != null) {
                    accountInfoSource.refresh();
                }
            }

        } catch (Exception exception) {
            StringUtils.logError("Error", exception);
        } finally {
            obtator.feature.welcome.WelcomeScreen.step("ApplicationFactory", "restoreFromHibernation-2");
            if (!isDemo) {
                getContext().getMainPanel().restore();
                getContext().getToolbar().refresh();
                getFeedManager().configure(getContext().getSettings());
                // Dispatches the News_Configuration action after the feed manager has been
                // configured from the settings.
                getContext().getActions().getDispatcher().dispatch(getContext().getActions().getAction("News_Configuration"));
                obtator.feature.welcome.WelcomeScreen.finish();
            }

            // Runs in both modes: markStarted queues the observer check only on the first call,
            // and scheduleStartup queues a StartupTask every time.
            markStarted();
            scheduleStartup();

            // License, account, cutoff, message and startup-dialog checks, the ad start and the
            // article formatter run only outside demo mode.
            if (!isDemo) {
                checkVersionAndNotify();
                AdManager.start();
                NewsArticleFormatter.initialize();
            }
        }
    }

    /**
     * The account status check is skipped when a license dialog was queued. The cutoff check,
     * messages and startup dialogs always follow, in that order.
     */
    private void checkVersionAndNotify() {
        boolean bool = false;
        bool = checkLicense();
        if (!bool){
            checkAccountStatus();
        }
        checkCutoffVersion();
        showMessages();
        showStartupDialogs();
    }
    
    /**
     * Returns true only when a license agreement is needed, after queuing the LicenseTask; the
     * caller uses that result to skip the account check.
     */
    private boolean checkLicense(){
        boolean bool = getContext().getSettings().getFeatureFlags().needsLicenseAgreement();
        if (bool) {
            SwingUtilities.invokeLater(new LicenseTask(this));
            return true;
        }
        return false;
    }

    private void showMessages() {
        boolean hasMessages = getContext().hasMessages();
        if (hasMessages) {
            // The context's message becomes the only argument of the startup confirmation.
            ConfirmationMessages.STARTUP_MESSAGE.show(new String[]{getContext().getMessage()});
        }
    }

    /**
     * The trade prompt shows only outside demo mode, and the configure prompt only when the user
     * settings ask for it. The trading startup task is queued only when the account type allows
     * trading, trading is enabled or allowed (for example disabled but allowed still passes), and
     * the user settings want it.
     */
    private void showStartupDialogs() {
        MarketPriceManager.initialize();
        boolean bool = isNotDemo();
        if (bool) {
            openTradeAction();
        }
        if (getContext().getUserSettings().showConfigurePrompt()) {
            ConfigureAction configureAction = AppContext.getInstance().getActions().createAction(new ConfigureActionListener(this));
            Map configureActionMap = new HashMap<>();
            configureActionMap.put(ActionTags.CONFIGURE_LINK.getKey(), configureAction);
            getContext().getFeatures().getSelector().show(ActionTags.CONFIGURE_PROMPT.getText(), 3, true, configureActionMap);
        }
        if (!getContext().getAccountType().allowsTradingAction()) {
            return;
        }
        // Returns only when both checks are false; either one being true is enough to continue.
        if (!getContext().isTradingEnabled() && !getContext().isTradingAllowed()) {
            return;
        }
        if (getContext().getUserSettings().showTradingStartup()) {
            SwingUtilities.invokeLater(new TradingStartupTask(this));
        }
    }
    
    private boolean isNotDemo(){
        return !getContext().getSettings().getFeatureFlags().isDemo();
    }
    
    /**
     * Maps the TRADE_LINK key to an action built on TradeActionListener and shows the prompt
     * through a new SelectorManager.
     */
    private void openTradeAction(){
        ConfigureAction configureAction = AppContext.getInstance().getActions().createAction(new TradeActionListener(this));
        Map configureActionMap = new HashMap<>();
        configureActionMap.put(ActionTags.TRADE_LINK.getKey(), configureAction);
        getSelector().show(ActionTags.TRADE_PROMPT.getText(), 2, true, configureActionMap);
    }

    /**
     * Queues the AccountStatusTask only when the session is not read-only, requires an account,
     * has no ready account and is not suppressed; each failed guard returns early.
     */
    private void checkAccountStatus() {
        boolean bool = getContext().isReadOnly();
        if (bool){
            return;
        }
        bool = getContext().isAccountRequired();
        if (!bool){
            return;
        }
        bool = getContext().isAccountReady();
        if (bool){
            return;
        }
        bool = getContext().isSuppressed();
        if (!bool){
            SwingUtilities.invokeLater(new AccountStatusTask(this));
        }
    }
    
    /**
     * Does nothing when no farm window exists; the window is hidden, not disposed.
     */
    public void hideFarm(){
        if (farmWindow != null) {
            farmWindow.hideWindow();
        }
    }
    
    public void showFarm(){
        // a visible farm window is reused, otherwise a new one is created
        if (farmWindow == null || !farmWindow.isVisible()) {
            // The new window is owned by the main frame and shows the factory's farm manager.
            farmWindow = new FarmWindow(MainFrame.getOwnerFrame(), farm);
        }
        // Centered on the owner on every call, including for a reused window, then made visible
        // and brought to the front.
        StringUtils.centerOnOwner(farmWindow, MainFrame.getOwnerFrame());
        farmWindow.setVisible(true);
        farmWindow.toFront();
    }

    /**
     * Unlike onDisconnect, no reason is filtered; every service disconnect is queued with all its
     * details through StringUtils.runInAwt.
     */
    public void onServiceDisconnect(ConnectionDetails connectionDetails, ServiceType serviceType, boolean reconnecting, DisconnectReason disconnectReason) {
        StringUtils.runInAwt(new ServiceDisconnectTask(this, connectionDetails, serviceType, reconnecting, disconnectReason));
    }
    
    /**
     * Compares the integer build number with the context's cutoff, and warns only when the build
     * is lower. A NumberFormatException from either value is caught and logged with the cutoff
     * text, and no warning is shown.
     */
    private void checkCutoffVersion(){
        try{
            if (Integer.parseInt(BuildInfo.BUILD_NUMBER) < Integer.parseInt(getContext().getCutoffVersion())) {
                // The cutoff is divided by ten before formatting, so a cutoff of 975 is shown as
                // 97.5.
                String version = StringUtils.createNumberFormat(null, 1, 1, false).format(Double.parseDouble(getContext().getCutoffVersion()) / 10.0);
                String msg = ActionTags.CUTOFF_VERSION_WARNING.format(new String[]{BuildInfo.VERSION, getContext().getCutoffInfo(), version});
                String demoMsg = getContext().getMessages().getCutoffText();
                boolean bool = false;
                // The context's custom cutoff text replaces the default warning only when the
                // context asks for it and that text is not empty.
                bool = getContext().useCustomCutoffMessage();
                if (bool){
                    if (StringUtils.isNotEmpty(demoMsg))
                        msg = demoMsg;
                }
                msg=AppFlags.format(msg, new String[]{});
                StringUtils.showMessage(AppContext.getFrame(), msg);
            }
        }catch(NumberFormatException exception){
            StringUtils.log("can't parse cutoffVersion ["+getContext().getCutoffVersion()+"]");
        }
    }
    
    /**
     * Always queued with invokeLater, so the StartupTask runs after the current event, even when
     * called on the event thread.
     */
    private void scheduleStartup(){
        SwingUtilities.invokeLater(new StartupTask(this));
    }
    
    /**
     * Only the first call queues the ObserverCheckTask; later calls do nothing unless setStartedOf
     * has cleared the flag.
     */
    public void markStarted() {
        if (!started) {
            started = true;
            SwingUtilities.invokeLater(new ObserverCheckTask(this));
        }
    }
    
    /**
     * Asks each component, in iterator order, to check its observers.
     */
    private void checkObservers(){
        StringUtils.log("checking observers");
        ResolvedValue stub;
        for (Iterator iterator = windowIterator(); iterator.hasNext(); ) {
            stub = (ResolvedValue) iterator.next();
            stub.checkObservers();
        }
    }
    
    /**
     * Clears the first two XML algo managers and the market price manager; the third XML algo
     * manager is left as it is.
     */
    public void flushCaches(){
        xmlAlgo1.clear();
        xmlAlgo2.clear();
        marketPrice.clear();
    }
    
    /**
     * Returns a new WindowIterator over this factory on every call, so each loop starts from the
     * beginning.
     */
    private Iterator windowIterator() {
        return new WindowIterator(this,null);
    }
    
    /**
     * Logs a warning when called off the event dispatch thread, but does not throw or stop the
     * caller.
     */
    private static void assertAwt() {
        if (!SwingUtilities.isEventDispatchThread())
            StringUtils.logWarning("Should be called in AWT only");
    }
    
    /**
     * Lets other classes of the package run the disconnect steps on this factory.
     */
    static void dispatchDisconnect(ApplicationFactory factory){
        factory.onDisconnectedAWT();
    }
    
    /**
     * Gives static access to the same AppContext instance that getContext returns.
     */
    static AppContext getContextStatic(){
        return getContext();
    }
    
    /**
     * Returns the live list itself, so changes made through it affect findComponent and the
     * lifecycle loops.
     */
    static ArrayList getWindowsOf(ApplicationFactory factory){
        return factory.windows;
    }

    /**
     * Sets the started flag and returns the value just assigned; setting false lets the next
     * markStarted queue the observer check again.
     */
    static boolean setStartedOf(ApplicationFactory factory,boolean started){
        return factory.started=started;
    }

    static void checkObserversOf(ApplicationFactory factory){
        factory.checkObservers();
    }

    static FarmManager getFarmManagerOf(ApplicationFactory factory) {
        return factory.farm;
    }

    static Iterator windowIteratorOf(ApplicationFactory factory) {
        return factory.windowIterator();
    }


    /**
     * These five services are created on first request by their synchronized getters and then
     * reused.
     */
    private jclient.ContractSelector contractSelector;
    private jclient.ContractEvents contractEvents;
    private feature.evrule.RuleCalculator ruleCalculator;
    private feature.company.fundamentals.FundamentalsLauncher fundamentalsLauncher;
    private feature.company.fundamentals.FundamentalsService fundamentalsService;

    /**
     * Synchronized, so concurrent first calls share one selector.
     */
    public synchronized jclient.ContractSelector getContractSelector() {
        if (contractSelector == null) {
            contractSelector = new jclient.ContractSelector();
        }
        return contractSelector;
    }

    /** The session's portfolio calendar, the one its toolbar shows. */
    public feature.company.ShowCompanyEventsAction getPortfolioCalendar() {
        // Fetched from the context's features on every call, not held here.
        return jclient.AppContext.getInstance().features().portfolioCalendar();
    }

    private final feature.destination.ControlFlags destinationManager = new feature.destination.ControlFlags();

    /** Looks up, checks and applies the destinations chosen for orders. */
    public feature.destination.ControlFlags getDestinationManager() {
        return destinationManager;
    }

    private final feature.lh.OrderEvents orderEvents = new feature.lh.OrderEvents();
    private final trader.order.OrderPanelSupport orderPanel = new trader.order.OrderPanelSupport();
    private final trader.order.VolatilityRules volatilityRules = new trader.order.VolatilityRules();

    /** The schedule events of the session's orders. */
    public feature.lh.OrderEvents orderEvents() {
        return orderEvents;
    }

    /** What the order entry offers for an order. */
    public trader.order.OrderPanelSupport orderPanel() {
        return orderPanel;
    }

    public trader.order.VolatilityRules volatilityRules() {
        return volatilityRules;
    }

    /**
     * Created on first request under the factory's lock, like the other lazy services.
     */
    public synchronized jclient.ContractEvents getContractEvents() {
        if (contractEvents == null) {
            contractEvents = new jclient.ContractEvents();
        }
        return contractEvents;
    }

    public synchronized feature.evrule.RuleCalculator getRuleCalculator() {
        if (ruleCalculator == null) {
            ruleCalculator = new feature.evrule.RuleCalculator();
        }
        return ruleCalculator;
    }

    public synchronized feature.company.fundamentals.FundamentalsLauncher getFundamentalsLauncher() {
        if (fundamentalsLauncher == null) {
            fundamentalsLauncher = new feature.company.fundamentals.FundamentalsLauncher();
        }
        return fundamentalsLauncher;
    }

    public synchronized feature.company.fundamentals.FundamentalsService getFundamentalsService() {
        if (fundamentalsService == null) {
            fundamentalsService = new feature.company.fundamentals.FundamentalsService();
        }
        return fundamentalsService;
    }

    /** What runs the services' tasks: the factory, on the event thread. */
    public ApplicationFactory getDispatcher() {
        return this;
    }

    /** Runs the task on the event thread once the current event is handled. */
    public void dispatch(Runnable task) {
        // invokeLater always queues the task, even on the event thread, and queued tasks run in
        // the order they were submitted.
        javax.swing.SwingUtilities.invokeLater(task);
    }

    /** The features of the session resolve their own keys. */
    public feature.selector.FeatureResolver getFeatureResolver() {
        // Taken from the feature manager on each call.
        return getContext().getFeatureManager().getResolver();
    }

    private final cybezo.RightsChecker rightsChecker = new cybezo.RightsChecker();

    /** Tells which kinds of chart data the user may see. */
    public cybezo.RightsChecker getRightsChecker() {
        return rightsChecker;
    }

    /** The tick manager of the session's market data. */
    public torlerel.TorleRelManager getTickManager() {
        // Looked up through the context's managers on each call.
        return getContext().getManagers().getTorleRelManager();
    }

    /** Switches a feature on or off in the session's feature manager. */
    public void setEnabled(feature.selector.FeatureKey key, boolean enabled) {
        feature.selector.FeatureManager features = getContext().getFeatureManager();
        if (enabled) {
            features.enable(key);
        } else {
            features.disableFeature(key);
        }
    }

    /** Switches the features on or off together, as setEnabled does for one. */
    public void activate(feature.selector.FeatureKey[] keys, boolean enabled) {
        if (keys == null) {
            return;
        }
        for (feature.selector.FeatureKey key : keys) {
            setEnabled(key, enabled);
        }
    }

    /** The contract the trader last selected in a window. */
    public static class Selection {
        /**
         * volatile, so a contract set on one thread is seen by a later read on any other thread.
         */
        private volatile jclient.Contract2 contract;

        public jclient.Contract2 getContract() {
            return contract;
        }

        public void setContract(jclient.Contract2 contract) {
            this.contract = contract;
        }
    }

    /**
     * One Selection per factory, shared by every caller of getSelection.
     */
    private final Selection selection = new Selection();

    public Selection getSelection() {
        return selection;
    }

    private final jclient.record.RecordService records = new jclient.record.RecordService();

    /** The market data records of the session, as their listeners see them. */
    public jclient.record.RecordService getRecords() {
        return records;
    }

    private final cybezo.ResolveTarget resolver = new cybezo.ResolveTarget();

    /** Resolves chart contracts to their details. */
    public cybezo.ResolveTarget getResolver() {
        return resolver;
    }

    private final trader.common.data.ContractDetailsService contractDetails = new trader.common.data.ContractDetailsService();

    /** The details of contracts, as the settings dialogs ask for them. */
    public trader.common.data.ContractDetailsService getContractDetails() {
        return contractDetails;
    }

    /** Same as getContractDetails. */
    public trader.common.data.ContractDetailsService getDetailsService() {
        return contractDetails;
    }
}
