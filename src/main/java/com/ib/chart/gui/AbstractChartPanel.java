/*
 * Hosts one chart in a Swing panel and ties its data, view, toolbar, status bar, order and
 * execution layers to the chart window and the application services. The constructor builds the
 * shared axes, ChartData and ChartContext2, and registers the historical data source and
 * listeners. restore resolves contracts in requestGraphData and counts the outstanding requests;
 * as onRequestDone brings that count to zero, checkPendingRequests subscribes to the historical
 * service and refreshes the views. initialize then marks the panel CREATED, rebuilds the view and
 * starts news feeds, and the query callbacks drive messages, redraws and live updates. The
 * volatile state and isDestroyed guard many entry points, and destroy tears everything down,
 * leaving chartWindow null.
 */
package com.ib.chart.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.ChartWindow2;
import com.ib.chart.CompositeContractHandler;
import com.ib.chart.ChartContracts;
import com.ib.chart.charting.ChartColors;
import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.ChartOverlay;
import com.ib.chart.charting.ChartTheme;
import com.ib.chart.charting.PrintColors;
import com.ib.chart.charting.axis.AxisFactory;
import com.ib.chart.charting.axis.DomainAxis;
import com.ib.chart.charting.gui.ChartLayerUI;
import com.ib.chart.charting.gui.ChartPanelControl;
import com.ib.chart.charting.gui.ChartPopupMenuBase;
import com.ib.chart.charting.gui.ChartScrollModel;
import com.ib.chart.charting.gui.HmdsChartPanel;
import com.ib.chart.charting.gui.OverlayEntityCollection;
import com.ib.chart.charting.tooltip.TooltipConfig;
import com.ib.chart.data.ChartData;
import com.ib.chart.execution.ExecutionChartListener;
import com.ib.chart.order.ChartOrderPanel;
import com.ib.chart.settings.gui.GoToDialog;
import com.ib.chart.settings.gui.SettingsDialog;
import com.ib.chart.settings.gui.SettingsEditor;
import com.ib.chart.timesales.TimeSalesFactory;
import com.ib.chart.timesales.gui.TimeSalesPanel;
import com.ib.chart.trader.ChartTraderController;

import feature.group.ChartRange;
import feature.lh.EventPayload;
import feature.lineup.LineupPanel;
import feature.mdbuttons.Toolbar;
import feature.rss.AggregatorSource;
import feature.rss.RssListener;
import feature.rss.RssSubscription;
import feature.selector.EventListener2;
import feature.selector.TradingFeatures;

import torlerel.TickTags;

import solleza.ChartDataSource;
import solleza.ChartSupport;
import solleza.DataClient;
import solleza.DataSubscription;
import solleza.IHmdsDataClient;
import solleza.QueryListener;
import solleza.SubscriptionListener;
import solleza.VirtualBroker;
import solleza.data.DataEvent;
import solleza.indicator.IndicatorSpec;
import solleza.SymbolClassifier;
import solleza.settings.TimeSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ContractHolder;
import jclient.ContractUtils;
import jclient.Instrument2;
import jclient.TickListener;
import jclient.TradeRecord;
import jclient.record.RecordListener;

import jalrorio.ConidExchangeComboKey;

import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;

import jfix.ConidExchangePair;
import jfix.ConidExchangeRequest;
import jfix.SecurityType;
import jfix.VolType;

import cybezo.ResolveTarget;
import cybezo.SecDefRequestWrapper;
import cybezo.data.HistoricalDataSource;
import cybezo.data.series.DataSeries;
import cybezo.hotkey.HotkeyProvider;
import cybezo.hotkey.KeyHandler;
import cybezo.settings.ChartWindowConfig;

import pelbetec.HotkeyTarget;

import ji18n.Language;

import belvalio.chart.ChartContractData;
import belvalio.chart.ChartSettingsException;
import belvalio.chart.CompositeChartContractData;
import belvalio.chart.GraphKey;
import belvalio.chart.GraphKeyComparator;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsGraphSettingsMap;

import veldaren.StatusBar;
import veldaren.wintab.grid.WintabViewMode;

import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.ContractDetails;
import jutils.StringUtils;
import jutils.thread.TaskTimer;

import org.jdesktop.jxlayer.JXLayer;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;

import trader.action.ActionHandler;
import trader.action.ActionTarget;
import trader.action.CopyAction;
import trader.common.AccountContext;
import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.QuoteTable;
import trader.common.tag.ActionTags;

import obtator.jconnection.DisconnectReason;
import obtator.jutils.AppFlags;
import obtator.jutils.ColorUtils;
import obtator.jutils.thread.DelayedTask;
import obtator.trader.common.ConditionComponent;

/**
 * Wrapper for charting features
 */
public abstract class AbstractChartPanel extends JPanel implements ChartHost, ChartPanelControl,
    PropertyChangeListener, ActionTarget, QueryListener, ConditionComponent {

    /**
     * Base of getPanelName, which appends chartId so each panel has its own key in the data
     * registry and in log lines.
     */
    public static final String PANEL_NAME="ChartPanel";
    /** date/time format */
    private static final String DATE_TIME_PATTERN = "MM/dd/yy HH:mm:ss";

    /**
     * Minimum gap shouldRefresh requires between refreshes, also the period of refreshTimer and
     * the upper bound checkPendingUpdate accepts for a deferred re-check.
     */
    public static final int REFRESH_INTERVAL_MS = 5000;
    private static final boolean DEBUG_LOG = false;
    private static final int DEFAULT_MIN_BARS = 4;


    /** x-axis */
    private DomainAxis xAxis = new DomainAxis();

    /** y-axis system */
    private AxisFactory yAxis = new AxisFactory();

    /** chart data wrapper */
    private final ChartData chartData;

    /** view and user interactions */
    private final ChartContext2 chart;
    /**
     * Null unless isOverlayEnabled returned true during construction; callers in this class check
     * isOverlayEnabled before touching it.
     */
    private final ChartOverlay overlay;

    /**
     * Built with this panel, handed to ChartData, registered in the data registry under
     * getPanelName, and removed from the service manager by unsubscribeData during destroy.
     */
    private HistoricalDataSource historicalData;
    /**
     * Created lazily by getTimeSalesPanel; clearTimeSales drops it once its inner window reports
     * closed, so the next request builds a fresh one.
     */
    private TimeSalesPanel timeSalesPanel;
    /**
     * Replaced by a new dialog on every getSettingsDialog call; destroy cancels and disposes only
     * the one held here.
     */
    private SettingsDialog settingsDialog;


    /** external components */
    private ChartWindow2 chartWindow;

    /** a chart id used in data logging */
    private final int chartId;

    /** gui state */
    private volatile AbstractChartContentPanel.State state = AbstractChartContentPanel.State.INIT;

    /** date/time formatter */
    private final DateFormat chartDateFormat = new SimpleDateFormat(DATE_TIME_PATTERN);
    /**
     * Same pattern as chartDateFormat, but in liquid-hours mode setTimeZone gives it GMT while
     * chartDateFormat keeps the requested zone.
     */
    private final DateFormat displayDateFormat = new SimpleDateFormat(DATE_TIME_PATTERN);

    /**
     * Used by getTitle when the visible range starts in the current year; longDateFormat, which
     * adds the year, is used otherwise.
     */
    protected final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM/dd");
    protected final SimpleDateFormat longDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /** shared */
    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    /**
     * Shares the display time zone set by setTimeZone; getTitle reuses it to read the start year,
     * so it is not safe to use from several threads at once.
     */
    protected final GregorianCalendar calendar = new GregorianCalendar();
    /**
     * The application context singleton, taken once in the constructor and used for services,
     * registries and dialogs.
     */
    protected final AppContext client;

    /** primary and compare symbols */
    private final Vector graphKeys = new Vector();
    /**
     * Rebuilt together with graphKeys by sortGraphKeys; compare graphs land here even when hidden,
     * while graphKeys gets only visible non-compare graphs.
     */
    private final Vector compareKeys = new Vector();

    /** requested data count and status */
    private int pendingRequests;
    /**
     * Lets showNoHitsPrior show its message once; initialize sets it back to true and
     * onDataMessage clears it when a data message arrives.
     */
    private  boolean noHitsPriorPending = true;
    /**
     * Same once-only rule for the adjusted-contract warning; reset to true in initialize.
     */
    private  boolean contractAdjWarningPending = true;

    /**
     * Set by showWarning after it applies a time zone, so later calls do nothing until initialize
     * clears it.
     */
    private boolean errorShown = false;
    /**
     * While true, showNoTradingMessage stays silent; initialize clears it, and a non-empty data
     * message or a shown no-trading message sets it again.
     */
    private boolean pendingSessionReset = true;
    /**
     * Set when a disconnect message is shown and cleared by resetConnection or initialize;
     * shouldRefresh refuses to refresh while it is set.
     */
    private boolean disconnected = false;
    /**
     * Chooses the path onParameterChanged takes; onParameterChanged sets it back to true after a
     * full refreshAll.
     */
    private boolean viewEnabled=true;
    /**
     * Stamped by restartRefresh; shouldRefresh and getElapsedTime measure from it.
     */
    private long lastRefreshTime;
    /**
     * True while the chart takes live updates; onPrimaryClosed, showNoTradingMessage and resetView
     * turn it off, and onEndAllQuery and onNewTradingDay turn it on.
     */
    private boolean updating;
    /**
     * Incremented by every resetView call, forced or not.
     */
    private int redrawCount=0;

    /**
     * Wall time captured in initialize; onGoTo falls back to it minus the configured time span
     * when no start is known.
     */
    private long nowTime;

    /** panel content */
    private final JPanel contentPanel = new JPanel( new BorderLayout() );
    /**
     * Rebuilt by rebuildView; it stays null until the first rebuild, so callers such as updateView
     * check it.
     */
    protected HmdsChartPanel chartView;
    /**
     * Wraps chartView so ChartLayerUI can paint over it; both are replaced together in
     * rebuildView.
     */
    private JXLayer layer;
    private ChartLayerUI layerUI;

    /** tool bar panel */
    private ChartToolbar toolbar;

    /** status bar */
    private  StatusBar statusBar;

    /** chart interactions */
    private ChartScrollModel mouseHandler;
    /**
     * Shared with ChartContext2 and the plot built in rebuildView; disposed in destroy.
     */
    protected ChartOrderPanel orderManager;
    protected ExecutionChartListener executionManager;
    private AccountContext accountContext;
    private ChartContracts contractManager;
    /**
     * Cleared when a query begins and set when all queries end or permissions change;
     * shouldRefresh refuses while it is false.
     */
    private boolean permissionsChanged;

    /**
     * Supplies the primary contract and the isMissing check used by the readiness and
     * pending-request logic.
     */
    private SelectableField                                   loadState;

    /** optional primary contract, overrides config */
    private ContractHolder                                    primaryContract;

    /** updaters */
    private final Set listeners = new HashSet();
    /**
     * Delayed task on the refresh interval; restartRefresh restarts it each time a refresh runs.
     */
    private final DelayedTask refreshTimer = DelayedTask.create(REFRESH_INTERVAL_MS, new RefreshTimerTask(this));
    /**
     * The update job run either at once on the event thread or through updateThrottler by
     * setRefreshing.
     */
    private final Runnable refreshTask = new UpdateTask(this);
    /**
     * Coalesces scheduled updates so refreshTask runs at most once per 250 ms window; destroyed
     * first in destroy.
     */
    private final TaskTimer updateThrottler = TaskTimer.create(250, refreshTask);
    /**
     * Added to the graph settings map elsewhere and removed in unregisterContractData.
     */
    protected final Observer settingsObserver = new SettingsObserver(this);

    /** data */
    private final SubscriptionListener dataListener = new ChartDataHandler(this);
    /**
     * Wraps dataListener; resetDataRequest resets it and onPrimaryClosed cancels it once the
     * primary market closes.
     */
    private final DataSubscription dataSubscription = new DataSubscription(dataListener);

    /**
     * Contract whose tick source carries tickListener; set only when setPrimaryData subscribes to
     * news.
     */
    private Instrument2 primaryRecord;
    /**
     * Non-null only while a news subscription is live; unsubscribeFeatures uses it as the sign
     * that listeners must be removed.
     */
    private RssSubscription    feedSubscription;
     private final RssListener  feedListener           = new SymbolSetListener(this);
     private final TickListener tickListener           = new TickHandler(this);
     private final EventListener2 featureListener = new FeatureHandler(this);

     /**
      * Set by subscribeSettings so the service listener is added only once; the refreshPendingOf
      * helper exposes it to the classes in this package.
      */
     private final AtomicBoolean refreshPending = new AtomicBoolean();
    private final ServiceListener serviceListener = new HistoricalServiceHandler(this);
    /**
     * Created once by initialize and registered with the vol type model; destroy removes it.
     */
    private PropertyChangeListener volumeListener;

    /** market data buttons */
    private final Toolbar mdButtons;

     private final RecordListener recordListener = new RecordHandler(this);

     /**
      * When set, every panel construction flips the global debug flag, so two constructions cancel
      * each other.
      */
     public static boolean debugMode;

    static boolean controlFlag;


    public AppContext getClient(){
        return client;
    }


    public ChartWindowConfig getChartWindowConfig() {
        return chartWindow.getConfig();
    }


    @Override
    public TwsChartSettings getSettings() {
        return chartData.getSettings();
    }


    @Override
    public ChartContext2 getChart() {
        return chart;
    }


    public List getGraphKeys() {
        return graphKeys;
    }


    public List getCompareKeys() {
        return compareKeys;
    }

    public ChartData getChartData() {
        return chartData;
    }

    public VirtualBroker getBroker() {
        return chartData.getBroker();
    }

    public boolean isUpdating() {
        return updating;
    }

    @Override
    public boolean isViewEnabled() {
        return viewEnabled;
    }

    public DateFormat getChartDateFormat() {
        return chartDateFormat;
    }

    public long getDataTime() {
        return chartData.getDataTime();
    }

    public long getNowTime() {
        return nowTime;
    }

    @Override
    public HmdsChartPanel getChartView() {
        return chartView;
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    public ChartOrderPanel getOrderManager() {
        return orderManager;
    }

    public ChartWindow2 getChartWindow() {
        return chartWindow;
    }

    public HistoricalDataSource getHistoricalData() {
        return historicalData;
    }


    /** @return true if this panel is destroyed */
    public boolean isDestroyed() {
        return state==AbstractChartContentPanel.State.DESTROYED;
    }

    /** @return true if this panel is created */
    public boolean isCreated() {
        return state==AbstractChartContentPanel.State.CREATED;
    }

    public AbstractChartContentPanel.State getState() {
        return state;
    }

    public AccountContext getAccountContext() {
        return accountContext;
    }


    public boolean isErrorShown(){
        return errorShown;
    }

    public SelectableField getLoadState() {
        return loadState;
    }

    public ExecutionChartListener getExecutionManager(){
        return executionManager;
    }

    public ContractHolder getPrimaryContract() {
        return primaryContract;
    }

    public ChartScrollModel getMouseHandler() {
        return mouseHandler;
    }

    /** Whether the view follows the data (auto-fit) rather than a range the user scrolled to. */
    public boolean isFitEnabled() {
        // A panel without a scroll model counts as auto-fit.
        return mouseHandler == null || mouseHandler.isAutoFit();
    }

    public void resetScroll() {
        if (mouseHandler != null)
            mouseHandler.reset();
    }

    /**
     * With timeAtTheRight the model scrolls back so the time sits at the right edge; otherwise
     * scrollTo positions it. Nothing happens before the scroll model exists.
     */
    public void scrollTo(long time, boolean timeAtTheRight) {
        if (mouseHandler == null)
            return;
        if (timeAtTheRight)
            mouseHandler.scrollBackTo(time);
        else
            mouseHandler.scrollTo(time);
    }

    /**
     * The refresh flag lets callers batch several toolbar changes and repaint once.
     */
    public void setScrollMode(boolean scrollable, boolean refresh) {
        if (toolbar != null) {
            toolbar.setScrollEnabled(scrollable);
            if (refresh)
                toolbar.refresh();
        }
    }

    /**
     * The chart context serves as the hotkey provider; rebuildView passes this to the new
     * HmdsChartPanel, so an override changes hotkey handling for every rebuilt view.
     */
    protected HotkeyProvider getHotkeyHandler() {
        return chart;
    }

    public AxisFactory getYAxis() {
        return yAxis;
    }

    public ChartOverlay getOverlay() {
        return overlay;
    }

     /**
      * Called from the constructor to decide whether an overlay is built, so an override must not
      * depend on subclass fields, which are unset at that point.
      */
     public boolean isOverlayEnabled()  {
        return false;
    }

     public boolean isDisconnected() {
        return false;
    }

    public Toolbar getMdButtons() {
        return mdButtons;
    }

    /**
     * For example chartId 7 gives "ChartPanel7".
     */
    public String getPanelName() {
        return PANEL_NAME+chartId;
    }

    public int getRedrawCount() {
        return redrawCount;
    }


    public JPanel getContentPanel() {
        return contentPanel;
    }

    /** The component the chart is shown in; a subclass puts it in its own layout. */
    public JPanel getChartComponent() {
        // Returns the same panel as getContentPanel.
        return contentPanel;
    }

    //=========================================================================

    public boolean hasPriceSubscription() {
        return false;
    }

    public boolean isRealtime() {
        return true;
    }

    public SymbolClassifier getContractFilter() {
        return null;
    }


    //=========================================================================

    public void setLive( boolean live ) {
        chartData.setLive(live);
    }
    public void setViewEnabled(boolean viewEnabled) {
        this.viewEnabled = viewEnabled;
    }

    public void setPrimaryContract(ContractHolder contract) {
        primaryContract = contract;
    }

    public QuoteTable getQuote() {
        return null;
    }
    public ChartTraderController getTraderPanel() {
        return null;
    }

    public boolean isTradable() {
        return false;
    }

    /**
     * The empty hooks and null or false defaults from here on are extension points a subclass
     * fills in.
     */
    public void onAddAnotherChart() {
    }

    public void onOpenChartTrader() {
    }

    public void onDataLoaded() {
    }

    protected void onInit() {
    }

    public void reset() {
    }

    public HotkeyHandler getTradeHotkeys() {
        return null;
    }

    public KeyHandler getKeyHandler() {
        return null;
    }

    public ActionHandler getActionHandler() {
        return null;
    }

    protected void onSettingsChanged() {
    }

    public void onGraphChanged(GraphKey key) {
    }

    public boolean isPrintable() {
        return false;
    }

    public void onConfigure() {
    }

    public void showMessage(String message, Color color) {
    }

    /** Opens the configuration at the node and section, over the chart's window. */
    protected void openConfiguration(String node, String section) {
        client.getSettingsDialogs().show(node, section, getChartWindow().getFrame());
    }
    //=========================================================================

    /** chart panel */
    public AbstractChartPanel( TwsChartSettings settings, ChartWindow2 chartWindow, AccountContext accountContext ) {
        // Uses a market data toolbar built with both flags false.
        this(settings, chartWindow, new Toolbar(false,false), accountContext);
    }

    /** chart panel */
    public AbstractChartPanel( TwsChartSettings settings
                                  , ChartWindow2 chartWindow
                                  , Toolbar mdButtons
                                  , AccountContext accountContext ) {
        // The order below matters: historicalData must exist before ChartData, and ChartData, the
        // contract manager, order panel and execution listener must exist before ChartContext2
        // receives them.
        super(new BorderLayout());
        this.client = AppContext.getInstance();
        this.chartWindow = chartWindow;
        this.chartId = client.getIdGenerator().next();
        this.mdButtons = mdButtons;

        this.historicalData = new HistoricalDataSource(this);
        // Receives the accountContext parameter, while the field assigned below holds a
        // PanelAccountContext around this panel.
        this.chartData = new ChartData( historicalData, settings, xAxis, yAxis, getChartWindowConfig()
                , isSubchartsEnabled(), mdButtons, accountContext);
        this.chartData.addListener(this);

        this.accountContext = new PanelAccountContext(this);
        this.loadState = new PrimaryLoadState(chartData, this, chartWindow.getConfig());
        this.contractManager = new ChartContracts(chartData.getSettings());
        this.orderManager = new ChartOrderPanel( client, contractManager, chartData, chartWindow.getConfig(), isBackgroundLoadEnabled() );
        this.executionManager = new ExecutionChartListener( client, contractManager, chartData );
        // createChartTheme is overridable and runs here, before subclass fields are assigned.
        this.chart = new ChartContext2( this, chartData, xAxis, yAxis, orderManager, executionManager
			, getChartWindowConfig(), this, false, createChartTheme(chartWindow.getConfig()), true);
        // isOverlayEnabled is checked only here, so the overlay is either built for the panel's
        // whole life or never.
        this.overlay = isOverlayEnabled() ? new ChartOverlay( chartData, new OverlayHandler(this)) : null;

        // Pushes the window configuration into the settings before the scroll model and toolbar
        // read them.
        settings.applyConfig(getChartWindowConfig());
        this.mouseHandler = new ChartScrollModel(this, this.chart);
        this.toolbar = new ChartToolbar(this.chart, this.mouseHandler);
        addMouseWheelListener(new ChartMouseWheelHandler(this));

        // The chart gets the scroll model only after both exist, because each refers to the other.
        this.chart.setScrollModel(mouseHandler);

        // register data handler
        client.getDataRegistry().register(getPanelName(), historicalData);
        client.getFeatureSelector().addListener(TradingFeatures.newsAndResearch, featureListener);
        client.getServices().getRecords().addListener(recordListener);

        // Toggles rather than sets, so the global flag ends up on only after an odd number of
        // panel constructions in debug mode.
        if(debugMode) {
            AppFlags.debugFlag = !AppFlags.debugFlag;
        }
    }


    /**
     * All five conditions must hold: not destroyed, permissionsChanged set, data ready, not
     * disconnected, and more than 5000 ms since lastRefreshTime. For example a refresh at 10,000
     * ms allows the next only after 15,000 ms.
     */
    public boolean shouldRefresh(){
        if (isDestroyed())
            return false;
        if(!permissionsChanged)
            return false;
        if(!isDataReady())
            return false;
        if(disconnected)
            return false;
        long diff = System.currentTimeMillis() - lastRefreshTime;
        return diff > REFRESH_INTERVAL_MS;
    }

    /**
     * For example 800 by 400 gives 2.0; a zero height returns 1 to avoid dividing by zero.
     */
    public double getAspectRatio() {
        if (getHeight()==0)
            return 1d;
        return (double)getWidth()/getHeight();
    }

    //=========================================================================

    protected SettingsDialog getSettingsDialog() {
        // Sorts the graph keys first so the new dialog sees the current primary and compare lists;
        // each call builds a fresh dialog and replaces the held one.
        sortGraphKeys();
        settingsDialog = SettingsDialog.create(this);
        return settingsDialog;
    }

    /**
     * Called from the constructor; the default ignores the config and returns the default colors.
     */
    protected ChartTheme createChartTheme(ChartWindowConfig config) {
        return ChartColors.DEFAULT;
    }

    /** runs the update now on the event thread, or through the throttler */
    public void setRefreshing(boolean immediate) {
        // Immediate requests skip the throttler entirely; others go through updateThrottler's 250
        // ms coalescing.
        if (immediate) {
            StringUtils.invokeInEdt(refreshTask);
            return;
        }
        updateThrottler.schedule();
    }

    public void addListener(ChartLifecycleListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChartLifecycleListener listener) {
        listeners.remove(listener);
    }

    /** The binder is told the contract each time the panel starts showing data. */
    public void addBinder(FieldBinder binder) {
        // Wraps the binder in a lifecycle listener, so it is told through notifyStart like any
        // other listener.
        addListener(new BinderListener(this, binder));
    }

    public void removeBinder(FieldBinder binder) {
        // Iterates a copy of the set so entries can be removed during the loop; every wrapper
        // around the same binder instance is removed.
        for (Object listener : listeners.toArray()) {
            if (listener instanceof BinderListener && ((BinderListener) listener).getBinder() == binder) {
                listeners.remove(listener);
            }
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void notifyStart() {
        // Called from initialize after the view is rebuilt, so listeners see a started chart.
        for (ChartLifecycleListener listener : (Set<ChartLifecycleListener>) listeners) {
            listener.onStarted();
        }
    }

    public void notifyEnd() {
        for (ChartLifecycleListener listener : (Set<ChartLifecycleListener>) listeners) {
            listener.onEnded();
        }
    }

    public boolean isDelayed() {
        return getSettings().isDelayed();
    }


    public boolean isRealtimeSupported() {
        // Real-time support counts either real-time or delayed settings.
        return getSettings().isRealtime() || getSettings().isDelayed();
    }

    /** queue invoked operation on the event thread */
    public void invokeLater() {
        // Queues a ConnectionTask on the event thread; the resetConnection helper exposes the
        // private reset to such tasks.
        StringUtils.invokeInEdt(new ConnectionTask(this));
    }

    /**
     * Clears the disconnect state and message, then lets the window recompute its state; does
     * nothing once destroyed.
     */
    private void resetConnection() {
        if(isDestroyed())
            return;
        disconnected = false;
        clearMessage();
        chartWindow.updateState();
    }

     public void onDisconnected(DisconnectReason reason) {
        showDisconnectMessage(Language.get("Hmds_server_disconnected"));
    }

     public void onConnectFailed() {
        showDisconnectMessage(Language.get("Hmds_connect_failed"));
    }

    /**
     * The flag is set at once so shouldRefresh stops refreshing, while the message itself is shown
     * later on the event thread.
     */
    private void showDisconnectMessage(String message) {
        if(isDestroyed())
            return;
        disconnected = true;
        StringUtils.invokeInEdt(new DisconnectMessageTask(this, message));
    }
    //=========================================================================

    /**
     * Factory method
     * @return timeSalesPanel
     */
    private TimeSalesPanel getTimeSalesPanel() {
        // Drops a closed panel first, so a user who closed the time and sales window gets a new
        // one instead of the closed instance.
        clearTimeSales();

        if(timeSalesPanel==null){
            timeSalesPanel = ((TimeSalesFactory)client.getTimeSalesFactory()).create(getChartData(), getChartWindow().getTradingContext()
				, client.getConfig().getChartSettings().getTimeSales().getRowLimit(), this);
        }
        return timeSalesPanel;
    }

    private void clearTimeSales() {
        if (timeSalesPanel == null)
            return;

        // reset if inner window is closed
        if(timeSalesPanel.isClosed())
            timeSalesPanel = null;
    }

    /**
     * Safe to call during construction or teardown; it does nothing while the chart context is
     * null.
     */
    public final void refreshChart(){
        if(chart==null)
            return;
        chart.refresh();
    }

    /** applies the time zone once, when the exchange is the primary one */
    public void showWarning( String timeZoneId, String exchange) {

        // Applies a time zone at most once per initialize: later calls, locked time zones and
        // exchanges that are not primary are ignored. For example a first call for the primary
        // exchange with an unlocked zone sets the zone and sets errorShown, so a second call
        // returns at once.
        if(errorShown)
            return;

        if(chartData.getSettings().isTimeZoneLocked())
            return;

        if(!chartData.isPrimaryExchange(exchange))
            return;

        setTimeZone(timeZoneId);
        errorShown = true;
    }

    public void onTimeZoneChanged() {
        // Reapplies the chart format's zone only when the display format's zone differs, for
        // example after liquid hours switched the display to GMT.
        if(StringUtils.equalsSafe(chartDateFormat.getTimeZone().getID(), displayDateFormat.getTimeZone().getID()))
            return;
        setTimeZone(chartDateFormat.getTimeZone().getID());
    }

    /**
     * Outside liquid hours, the chart, display, date, year formats and calendar all get the
     * requested zone. In liquid hours the display side gets GMT while chartDateFormat keeps the
     * requested zone.
     */
    private void setTimeZone(String timeZoneId) {

        // set date/time formatters
        String timeZone = chartData.isLiquidHours() ? "GMT" : timeZoneId;

        // note: time zone must be known, otherwise getTimeZone returns GMT
        TimeZone tz = TimeZone.getTimeZone(timeZone);
        // A reference comparison: it holds exactly when the zone was not replaced by "GMT" above.
        if(timeZone == timeZoneId)
            chartDateFormat.setTimeZone(tz);
        else
            chartDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        displayDateFormat.setTimeZone(tz);
        shortDateFormat.setTimeZone(tz);
        longDateFormat.setTimeZone(tz);
        // yearFormat is static, so this changes it for every panel, and the last panel to set a
        // zone decides its zone.
        yearFormat.setTimeZone(tz);
        calendar.setTimeZone(tz);
        AppLogger.log(ChartLogWriter.DebugArea.AXIS, Level.FINE, getPanelName(), new Object[]{"Chart TZ", timeZoneId, "Display TZ", timeZone});
    }

  public void setTitle( String title) {
        chartData.setTitle(title);
    }


    public  void onShowButtonPanel() {
    }

    public void onSessionExit() {
        // Leaving the session fully destroys the panel.
        destroy();
    }

    //=========================================================================

    /**
     * WARNING: Constructs popup menu.
     */
    protected void rebuildView() {

        // Resets the menu controller before the old view is detached so the popup menu built for
        // the new view starts clean.
        if(chartWindow.getMenuController()!=null)
            chartWindow.getMenuController().reset();

        // Detaching the old view as a change listener keeps the discarded panel from receiving
        // chart events.
        if( chartView!=null) {
            chartView.getChart().removeChangeListener( chartView);
            if(contentPanel!=null)
                this.contentPanel.remove(chartView);
        }
        // The plot and mouse controller are built only on the first rebuild and then reused by
        // every later view.
        if( chart.getPlotInfo() == null)
            chart.setPlotInfo( new com.ib.chart.charting.gui.ChartMouseController( new com.ib.chart.charting.plot.ChartPlot2( chartData, chart.getPrimaryPlot(), chart.getColorSettings(), new com.ib.chart.charting.ChartPainter( chart.getTheme()), orderManager, executionManager, this, getChartWindowConfig()), chart));
        chartView = new HmdsChartPanel( chart.getJFreeChart(), chartWindow.getMenuController(), chartWindow.getPopupMenu()
                , getChartWindowConfig(), chart.getPlotInfo(), getHotkeyHandler(), chart );

        // apply ui delegate
        layerUI = new ChartLayerUI(chartView);
        // The new view is wrapped in a JXLayer with ChartLayerUI, and the layer, not the view,
        // goes into the content panel.
        layer = new JXLayer(chartView);
        layer.setUI(layerUI);

        // compose chart panel
        contentPanel.add( layer, BorderLayout.CENTER);

        // compose status bar
        statusBar = new StatusBar(toolbar);
        // A new status bar is built on each rebuild; addStatusBar is the override point for where
        // it goes.
        addStatusBar();

        // Gives the new view keyboard focus so hotkeys reach it.
        chartView.requestFocusInWindow();

        // compact mode only inside a lineup
        Container parent = SwingUtilities.getAncestorOfClass(LineupPanel.class, this);
        // Outside a LineupPanel ancestor the view keeps its default mode; only inside a lineup
        // does it switch to compact.
        if(parent == null)
            return;
        chartView.applyViewMode(WintabViewMode.COMPACT);
    }

    /**
     * Overridable so a subclass can place the status bar elsewhere than the south edge.
     */
    protected void addStatusBar() {
        contentPanel.add( statusBar, BorderLayout.SOUTH);
    }

    public void setToolbarMode(int toolbarModeWintab) {
        if(toolbar==null)
            return;
        toolbar.setMode(toolbarModeWintab);
    }

    public void updateView() {
        if(chartView==null)
            return;
        chartView.refresh();
    }
    //=========================================================================

    public void onBeginningOfQuery() {
        // Marks the chart unloaded and disables the status bar while the query runs; clearing
        // permissionsChanged makes shouldRefresh refuse until onEndAllQuery sets it again.
        if( chart!=null) {
            chart.setLoaded(false);
            chart.onBeginningOfQuery();
        }
        if( statusBar!=null) {
            statusBar.setEnabled(false);
        }
        this.permissionsChanged = false;
    }

    /** data callback entry point */
    public final void onDataUpdate( DataEvent evt) {
    }

    /**
     * Runs the post-query sequence in order: messages first, then trade subscriptions, then the
     * chart is marked loaded and redrawn. The status bar is enabled last, and composite primaries
     * also pull focus to the frame. statusBar must already exist, which rebuildView ensures.
     */
    public void onEndAllQuery() {
        if(isDestroyed())
            return;

        permissionsChanged = true;
         updating = true;
        chartWindow.updateState();
        showNoHitsPrior();
        onPrimaryClosed();
        showNoTradingMessage();
        showAdjustmentWarning();
        subscribeTradeUpdates();
        chart.setLoaded(true);
        redraw();
        statusBar.setEnabled(true);
        if( getSettings().getPrimaryGraph().isComposite() )
            chartWindow.getFrame().requestFocus();
    }

      /**
       * Shows the adjusted-contract warning once per initialize, and only when the data is
       * adjusted.
       */
      private void showAdjustmentWarning() {
        if(chartData.isAdjusted()){
            String message = Language.get("Contract_adj_chart_error");
            if( contractAdjWarningPending)
                showMessage(message, null);
            contractAdjWarningPending = false;
        }
    }

    /**
     * Reads the contract before the feature check; when trade updates are on, it resolves that
     * contract asynchronously through TradeContractHandler.
     */
    private void subscribeTradeUpdates() {
        Instrument2 contract = accountContext.getContract();
        if(getClient().getConfig().getFeatures().isTradeUpdatesDisabled())
            return;

        getClient().getServices().getResolver().resolve(contract, new TradeContractHandler(this, contract));
    }

    /**
     * For example symbol "XYZ" and secType "STK" give "XYZ <font size=\"-2\">STK</font> " followed
     * by the security type's label, meant for an HTML-rendering component.
     */
    private static String formatTitle(String symbol, String secType, SecurityType securityType){
        return symbol+" <font size=\"-2\">" + secType + "</font> " +
				securityType.getLabel();
    }


     /**
      * Resets day-scoped state in order: message, data request, chart day, data day, then enters
      * updating mode and fills the gap since lastClose.
      */
     private void onNewTradingDay(long lastClose) {
         if(isDestroyed())
            return;

         AppLogger.log(ChartLogWriter.DebugArea.LIQUID_HOURS, Level.INFO, getPanelName(),
                 new Object[]{"Updating chart for new trading day"
             , Instrument2.describe(getLoadState().getContract())});


        clearMessage();
        resetDataRequest();
        chart.resetDay();
        chartData.resetDay();
        chart.setUpdating(true);
        requestGapFill(lastClose);
        updating=true;
    }

    /**
     * Routes the event to the first series key of the primary graph; getSeriesKeys must return at
     * least one key.
     */
    private void handleEvent(EventPayload payload) {
        TwsGraphSettings graphSettings = chartData.getSettings().getPrimaryGraph();
        String seriesKey = graphSettings.getSeriesNamer().getSeriesKeys(graphSettings, graphSettings.getGraphName())[0];
        historicalData.handleEvent(seriesKey, payload);
    }

    /**
     * A null message with no color clears whatever showMessage displayed.
     */
    protected void clearMessage() {
        showMessage((String)null, null);
    }


    /**
     * The gap fill starts at the later of lastClose and one bar-size duration before now, and is
     * requested only if a whole bar fits before now. For example now=1,000,000 ms, duration 60,000
     * ms, 60-second bars and lastClose 900,000 give start 940,000; 940,000+60,000 ≤ 1,000,000, so
     * it is requested. With lastClose 950,000 no query is sent and the chart redraws unless
     * queries are still pending.
     */
    private void requestGapFill(long lastClose) {
        long now = ContractDetails.now();
        long gapFillTime = Math.max(lastClose, now - chartData.getSettings().getBarSize().getDurationMs());

        // runtime gap check
        if(gapFillTime + 1000L * chartData.getBarSeconds() <= now) {
            chartData.getBroker().requestGapFill(null, gapFillTime);
            return;
        }
        AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, getPanelName(), new Object[]{"No need for gap fill query"});

        // no redraw until last query
        if(chartData.hasPendingQueries()) {
            AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, getPanelName(), new Object[]{"Pending queries left, not redrawing"});
            return;
        }
        redraw();
    }

    /**
     * Removes the historical data source from the service manager; called only from destroy.
     */
    private void unsubscribeData(){
        client.getServiceManager().removeClient(historicalData);
    }

    /**
     * WARNING: clients must reset noHitsPrior flag, when view changed.
     */
    private void showNoHitsPrior() {
        // A no-data-for-period message takes priority; otherwise the no-data-prior message with
        // the end time and zone ID is shown once while noHitsPriorPending is true.
        if( showNoHitsForPeriod())
            return;

        if( chartData.hasNoDataPrior() ) {
            String message =  Language.get("No_Hits_Mkt_Data_Prior") + " " + chartDateFormat.format(new Date(chartData.getEndTime()))
                    + " " + chartDateFormat.getTimeZone().getID();
            if( noHitsPriorPending)
                showMessage(message, null);
            noHitsPriorPending = false;
        }
    }

    /**
     * Uses the custom range bounds when one is set, else the loaded start and end times, all in
     * chartDateFormat with the zone ID after each date. This message has no once-only flag and
     * shows on every call.
     */
    private boolean showNoHitsForPeriod() {
        if(chartData.hasNoDataForPeriod()){
            Date startDate = new Date(getSettings().hasCustomRange()
                    ? chartData.getSettings().getRangeStart()
                    : chartData.getStartTime());

            Date endDate = new Date(getSettings().hasCustomRange()
                    ? chartData.getSettings().getRangeEnd()
                    : chartData.getEndTime());

            String message =  Language.get("No_Hits_Mkt_Data_For_Period") + " " +
                    chartDateFormat.format(startDate)
                    + " " + chartDateFormat.getTimeZone().getID() + " - "
                    + chartDateFormat.format(endDate) + " "
                    + chartDateFormat.getTimeZone().getID()
                    + " " + Language.get("Period");

            showMessage(message, null);
            return true;
        }
        return false;
    }
    //=========================================================================

    public void onPrimaryClosed(){
        // Stops live updates only when the primary is closed, its close time is known and the
        // chart is still updating, so repeated calls after the first do nothing. After the repaint
        // it cancels the data subscription.
        if( !chartData.isPrimaryClosed())
            return;

        if(!StringUtils.isNotBlank(chartData.getCloseTime()))
            return;   // not ready

        if(!updating)
            return;

        AppLogger.log(ChartLogWriter.DebugArea.UPDATE, Level.INFO, getPanelName(),
            new Object[]{"Primary is closed, stopping updates"});

        updating=false;
        chartData.stopUpdates();
        refreshChart();
        repaintChart();
        onRedrawn();

        dataSubscription.cancel();
    }

    /**
     * Applies the given time setting to the primary graph.
     * If repaint is true recreates the chart view, then updates the icon of the copy action.
     * @param settings time settings
     * @param copyAction clipboard action
     * @param repaint set true to repaint the chart
     */
    public void applySetting(TimeSettings settings, CopyAction copyAction, boolean repaint){
        // Builds an editor over the single time setting. If update reports false, the refresh is
        // told to invalidate that setting; otherwise it gets an empty set. The copy action's icon
        // then shows not-applied or applied to match.
        TwsGraphSettings graphSettings = getSettings().getPrimaryGraph();
        if(graphSettings!=null){
            Set set = new HashSet();
            set.add(settings);
            HashSet invalidated = new HashSet();

            //Apply settings properties to primary
            SettingsEditor editor = new SettingsEditor( getChart(), getSettings(), graphSettings
                    , (TimeSettings[])set.toArray(new TimeSettings[set.size()]));
            boolean on = editor.update(settings);
            editor.refresh(!on ? set : invalidated,false,false);

            if (repaint) {
                recreateView();
            }

            if(copyAction!=null){
                copyAction.setIcon(!on
                        ? ImageCatalog.ICON_NOT_APPLIED.getIcon()
                        : ImageCatalog.ICON_APPLIED.getIcon()
                );
            }
        }

    }


    /**
     * Null while no settings exist; callers such as sortGraphKeys check for it.
     */
    protected TwsGraphSettingsMap getGraphSettingsMap() {
        return getSettings()== null ? null : getSettings().getGraphSettingsMap();
    }

    /**
     * Shows the message only when there is no data and no session reset is pending, then sets
     * pendingSessionReset so it is not repeated. It reads graphKeys.get(0), so at least one
     * visible primary graph must exist.
     */
    private void showNoTradingMessage(){
        if( chartData.hasData() || pendingSessionReset)
            return;

        updating=false;
        String message = "";

        GraphKey graphKey = (GraphKey)graphKeys.get(0);
        TwsGraphSettings graphSettings = getGraphSettingsMap().getGraph(graphKey);

        message+=chartData.getSettings().isRegularHoursOnly() ? Language.get("No_Regular_Trading") +" " : Language.get("No_Trading")+" ";
        message+=graphSettings.getSymbol()+"@"+graphSettings.getExchange()+" ";
        message+=Language.get("During_the_requested_period");
        chartData.markNoTrading();
        showMessage(message, null);

        pendingSessionReset = true;
    }
    //=========================================================================

    public void onDataMessage(String message)  {
        // A non-empty message also suppresses the no-trading and no-hits-prior messages for this
        // load; an empty one just clears the display.
        if( isDestroyed() )
            return;

        if(StringUtils.isNotEmpty(message)){
            pendingSessionReset = true;
            noHitsPriorPending = false;
        }
        showMessage(message, null);
    }

    /**
     * Builds "first Vs second, third", where graphs after the first get "*" and their formatted
     * periods when their first series exists and has periods. For example A, B with periods and C
     * without a series give "A Vs B*periods, C", with the localized Vs text. Composite graphs use
     * their composite title when the composite data is valid and complete.
     */
    public void updateTitle() {

        String title = "";
        boolean first = true;
        for(Iterator iterator = graphKeys.iterator(); iterator.hasNext();) {
            GraphKey graphKey = (GraphKey) iterator.next();
            TwsGraphSettings twsGraphSettings = getGraphSettingsMap().getGraph(graphKey);

            if(twsGraphSettings.getCompositeData()!=null && twsGraphSettings.getCompositeData().isValid() && twsGraphSettings.getCompositeData().isComplete()){
                title+=twsGraphSettings.getCompositeData().getTitle(true, true);
            } else {
                title+=twsGraphSettings.getDisplayName();
            }

            // the first graph gets no periods
            if(first) {
                if( iterator.hasNext())
                    title += " "+Language.get("Vs")+" ";
                first = false;
                continue;
            }

            DataSeries series0 = (DataSeries) chartData.getSeriesMap().get(
                twsGraphSettings.getSeriesNamer().getSeriesKeys(twsGraphSettings, graphKey.getName())[0]);

            if(series0==null) {
                if( iterator.hasNext())
                    title += ", ";
                continue;
            }

            String periods = ChartContext2.formatPeriods(series0.getPeriods());
            if(StringUtils.isEmpty(periods)) {
                if( iterator.hasNext())
                    title += ", ";
            } else {
                title += "*" + periods;
                if(iterator.hasNext())
                    title += ", ";

            }
        }

        chartData.getSettings().setTitle( title);
        chart.setTitle(title);
    }

    /**
     * The start time falls back to the configured start date, or to nowTime minus the time span,
     * when the go-to time is 0 or Long.MAX_VALUE. The last dialog argument is true when the start
     * equals the last time minus 500 ms in crosshair mode or 1000 ms otherwise.
     */
    public void onGoTo(){
        long startTime = chartData.getGoToTime();
        if(startTime==0 || startTime==Long.MAX_VALUE){
            if(chartData.getSettings().getStartDate()!=null)
                startTime = chartData.getSettings().getStartDate().getTimeInMillis();
            else
                startTime = nowTime-chartData.getSettings().getTimeSpan().getDurationMs();
        }
        final long minDuration = chartData.isCrosshairMode() ? 500 : 1000;

        getSettings().setOwner(chartWindow.getFrame());
        boolean open = chart.getNavigator().isLive();
        GoToDialog dlg = new GoToDialog(this, startTime, getSettings(), chartDateFormat, startTime==chartData.getLastTime()-minDuration);
        if (dlg.showDialog())
            chart.applyRange(open);
    }

    /**
     * Leaving a historical position asks the user to confirm first; when the chart is already live
     * it goes straight to now.
     */
    public void onGoToNow() {
        boolean live = chart.getNavigator().isLive();
        if(!live) {
            GraphKey graphKey = (GraphKey) graphKeys.get(0);
            StringBuilder buffer = new StringBuilder();
            buffer.append(Language.get("Return_To_Now"));
            buffer.append(graphKey!=null ? " " + graphKey.getName() + " ?" : "?");
            String message = buffer.toString();

            if(!StringUtils.confirm(this, message))
                return;
        }
        chart.goToNow(live);
    }

    //=========================================================================

    public void onRefresh() {
        // Only queues RefreshRunnable when shouldRefresh holds at the time of the call.
        if(!shouldRefresh())
            return;

        AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.INFO, getPanelName(), new Object[]{"Queuing chart refresh"});
        SwingUtilities.invokeLater(new RefreshRunnable(this) );
    }

    /**
     * Checks shouldRefresh again, since conditions may change between queueing and running; then
     * it stamps the time, restarts the timer and restarts the chart.
     */
    private void restartRefresh() {
        if(!shouldRefresh())
            return;

        AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.INFO, getPanelName(), new Object[]{"Refreshing chart"});

        lastRefreshTime = System.currentTimeMillis();
        refreshTimer.restart();
        restart();
    }

    public  void onActivate() {
    }

    /**
     * Applies changed window settings, redraws only when the config requires it, then resets and
     * revalidates.
     */
    public void canClose() {
        if( isDestroyed() )
            return;

        applyChartTags();
        if(getChartWindowConfig().isRedrawRequired())
            redraw();
        reset();
        revalidateAll();
    }

    /**
     * The overlay flag is read before applyTo copies the config into the settings, and the overlay
     * is refreshed only when overlays are enabled and that flag was set.
     */
    protected void applyChartTags() {
        boolean visible = getChartWindowConfig().isChanged(ActionTags.OVERLAY);
        if(getChartWindowConfig().isChanged(ActionTags.LAYOUT))
           chartWindow.getLayoutHandler().apply(getChartWindowConfig().getLayoutData());

        if(getChartWindowConfig().isOrdersChanged())
            orderManager.reload();

        getChartWindowConfig().applyTo(getSettings());
        if(getChartWindowConfig().isOrderDisplayChanged())
            getChartData().updateOrders();
        if(getChartWindowConfig().isExecutionDisplayChanged())
            getChartData().updateExecutions();

        if(isOverlayEnabled() && visible)
            overlay.refresh();
    }

    public  void revalidateAll() {
        validateChart();
    }

    public void showChart(){
        validateChart();
        setVisible( true);
    }

    /**
     * Lays out the window panels before validating this panel, runs the settings hook, and
     * validates the frame last.
     */
    protected void validateChart() {
        chartWindow.layoutPanels();
        chartWindow.setLayoutMode( getChartWindowConfig().getLayoutMode());
        this.validate();
        onSettingsChanged();
        validateFrame();
    }

    protected void validateFrame() {
        this.validate();
        JFrame frame = chartWindow.getFrame();
        if( frame!=null)
            frame.validate();
    }
    //=========================================================================

    /**
     * Re-display chart in a new inner frame
     */
    public void redraw() {
        // Missing data shows a message in place of the chart; data that is merely not ready leaves
        // the view untouched. Otherwise the content is cleared, the view rebuilt and the series
        // cleared before the chart is refreshed and listeners are told the data changed.
        if(isMissingData()){
            showMissingDataMessage();
            return;
        }else if(!isDataReady())
            return;

        AppLogger.log(ChartLogWriter.DebugArea.PLOTTING, Level.FINER, getPanelName(), new Object[]{"Redraw start"} );

        contentPanel.removeAll();
        chart.reset();
        rebuildView();
        getChartData().clearSeries();
        refreshChart();
        chartData.notifyChanged();
        repaintChart();
        onRedrawn();
        AppLogger.log(ChartLogWriter.DebugArea.PLOTTING, Level.FINER, getPanelName(), new Object[]{"Redraw done"} );
    }

    /**
     * Milliseconds since the last refresh, narrowed to int.
     */
    public int getElapsedTime() {
        return (int)(System.currentTimeMillis()- lastRefreshTime);
    }

    //=========================================================================

     public void addIndicator(IndicatorSpec spec) {
        // Each call builds a new settings dialog through getSettingsDialog.
        getSettingsDialog().addIndicator(spec);
    }

    public void updateIndicator(GraphKey graphKey, IndicatorSpec spec) {
        getSettingsDialog().editIndicators(graphKey, spec);
    }

    public void onCompareToIndex() {
        getSettingsDialog().compareToIndex();
    }

    //=========================================================================

    protected void notifyMessage(String message, String folderName) {
        // When the settings are delayed, a NotifyTask is also scheduled with no delay after the
        // notification.
        client.getNotifier().showNotification(message, folderName, getChartWindow().getFrame());
        if(!getSettings().isDelayed())
            return;
        DelayedTask.schedule(0, new NotifyTask(this) );
    }

    public  void onClose() {}

    /**
     * Toggles trader and cross-hair of each graph
     */
    public  void onToggleCrosshair() {
        chart.toggleCrosshair();
    }

    public void onEdit() {
        // Only acts when the window's edit action is enabled, then returns focus to the chart view
        // for keyboard editing.
        if(getChartWindow().getActions().getEditAction().isEnabled()) {
            chart.edit();
            getChartView().requestFocusInWindow();
        }
    }

    public  void onRemoveCrosshair() {
        // Does nothing outside crosshair mode.
        if( !chartData.isCrosshairMode() )
            return;

        chart.removeCrosshair();
    }

    public  void onRemoveAllText() {
        getChart().removeAllText();
    }

    public  void onClearAllAnnotation() {
        getChart().clearAllAnnotation();
    }

    public void onAddHorizontalMarker() {
        chart.addHorizontalMarker();
    }

    public void onAddVerticalMarker() {
        chart.addVerticalMarker();
    }

    public void onInflateBar() {
        chart.resizeBars(true);
    }

    public void onDeflateBar() {
        chart.resizeBars(false);
    }

    /**
     * Builds a printable copy of the chart and prints it on the event thread.
     */
    private  void onPrintPreview() {
        // Builds a separate print chart with its own x-axis and print colors so printing does not
        // move the live view. The axis gets the live chart's current range, and printing itself
        // runs later on the event thread.
        DomainAxis axis = new DomainAxis();
        ChartContext2 p = new PrintChart(this
			, this, getChartData(), axis, yAxis, orderManager
			, executionManager, getChartWindowConfig(), this, true, PrintColors.DEFAULT, false);
        p.reset();

        String title = getChartData().hasData() ? getTitle() : null;

        // The title is the settings name, followed by " - " and the date range only when data
        // exists and the range text is not empty.
        p.setTitle("" + getChartData().getSettings().getName() + (!StringUtils.isNotEmpty(title) ? "" : (" - " + title)));

        final HmdsChartPanel mainPanel = new HmdsChartPanel( p.getJFreeChart(), null, null, getChartWindowConfig(), p.getPlotInfo(), p, p );

        // print in the event thread
        axis.getRange().set( chart.getMinX(), chart.getMaxX());
        SwingUtilities.invokeLater(new PrintRunnable(this, mainPanel, p));
    }

    public  void onPrint() {
        // Starts a ChartTask named "ChartPrint"; the printPreview helper gives such tasks access
        // to the private preview method.
        new ChartTask(this, "ChartPrint").start();
    }



    /**
     * Returns "" when minX is Long.MAX_VALUE. Short "MM/dd" dates are used when the start year
     * equals the year read from a new ContractDetails, else "yyyy/MM/dd". Equal ends collapse to
     * one date. For example Jan 5 to Mar 2 of that year gives "01/05-03/02".
     */
    public String getTitle() {
        long minX = (long)getChart().getMinX();
        long maxX = (long)getChart().getMaxX();
        // In liquid hours the end is taken one millisecond back before formatting.
        if( getChartData().isLiquidHours() )
            maxX-=1;
        if(minX==Long.MAX_VALUE)
            return "";
        calendar.setTimeInMillis(minX);
        int startYear = calendar.get( GregorianCalendar.YEAR);
        int thisYear = new ContractDetails().get( GregorianCalendar.YEAR);
        boolean showYear = startYear==thisYear;

        Date minTime = new Date(minX);
        Date maxTime = new Date(maxX);
        String start = showYear
                ? shortDateFormat.format(minTime)
                : longDateFormat.format(minTime);

        String end = showYear
                ? shortDateFormat.format(maxTime)
                : longDateFormat.format(maxTime);

        StringBuilder sb = new StringBuilder();
        if(start.equals(end))
            sb.append(end);
        else
            sb.append(start).append("-").append(end);
        return sb.toString();
    }
    //=========================================================================

    public  void onRemoveMarker() {
        chart.removeMarker();
    }

    public  void onRemoveAllMarker() {
        chart.removeAllMarkers();
    }


    public  void onSaveImage() {
        // Gives up when no file is chosen or no chart exists, adds ".png" when missing, and asks
        // before overwriting. The image is written at 640 by 480 with exporting turned on around
        // the write; write errors are logged, not thrown.
        String fileName = ChartWindow.chooseSavePath(ChartWindow.IMAGE_FILE_FILTER, getChartWindow());
        if(!StringUtils.isNotEmpty(fileName)|| getChart().getJFreeChart() ==null)
            return;

        if(!fileName.toLowerCase().endsWith(".png"))
            fileName = fileName+".png";

        File newFile = new File(fileName);
        try {
            if(newFile.exists()
                    && !StringUtils.confirm(this,
                    Language.get("Overwrite_image_file")))
                return;

            getChart().setExporting(true);
            ChartRenderingInfo info = new ChartRenderingInfo();
            info.setEntityCollection(new OverlayEntityCollection(getChart()));
            ChartUtilities.saveChartAsPNG(newFile, getChart().getJFreeChart(), 640, 480, info);
            getChart().setExporting(false);
            if(client==null)
                return;
            client.onImageSaved(fileName);
        } catch (IOException e) {
            AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.WARNING, getPanelName(), new Object[]{"Error writing image file."} );
            StringUtils.logError(e);
        }
    }
    //=========================================================================

    public  void onZoomIn() {
        // Each navigation action changes the chart and then asks the window to repaint it.
        chart.zoomIn();
        repaintChart();
    }

    public  void onMoveData(){
        chart.moveData();
        repaintChart();
    }


    public  void onZoomOut() {
        chart.zoomOut();
        repaintChart();
    }

    public  void onChangeBarSize() {
        chart.getNavigator().nextBarSize();
        repaintChart();
    }

    public  void onToggleBarType() {
        // Flips between candle and bar display on the primary graph and rebuilds the view through
        // redraw.
        TwsGraphSettings graphSettings = getSettings().getPrimaryGraph();
        boolean candleBar = graphSettings.isCandle();
        graphSettings.setCandle( !candleBar);
        redraw();
        repaintChart();
    }

    public  void onShowHideVolume() {
        //First we change the setting
        getSettings().toggleVolume();
        //Secondly we notify the chart data that setting has been changed
        getChartData().setVolumeVisible(getSettings().isVolumeVisible());
        redraw();
    }

    public void onTimeSales() {
        getChart().showTimeSales();
    }

    public void onAddHorizontalSpace() {
        chart.addHorizontalSpace();
        repaintChart();
    }

    public void onRemoveHorizontalSpace() {
        chart.removeHorizontalSpace();
        repaintChart();
    }

    public boolean isSubchartsEnabled() {
        return false;
    }

    public boolean isTradingEnabled() {
        return false;
    }

    public boolean isBackgroundLoadEnabled() {
        return false;
    }

    //=========================================================================

    public void onRefreshAll() {

        // Resets and re-sorts the keys, subscribes and retitles before refreshing all views; once
        // destroyed it does nothing.
        if(isDestroyed())
            return;
        closeTimeSales();
        reset();
        resetGraphKeys();
        subscribeSettings();
        updateTitle();

        if(graphKeys==null)
            return;
        refreshAllViews();
    }

    /**
     * Does not request chart data.
     */
    protected void resetContent() {
        // Re-sorts keys and retitles without a data request; showMissingDataMessage uses it.
        sortGraphKeys();
        updateTitle();
        reset();
    }

    /**
     * Hides a still-open time and sales panel without closing it, where closeTimeSales closes it.
     */
    protected void clearTimeSalesDisplay() {
        clearTimeSales();
        if (timeSalesPanel == null)
            return;

        timeSalesPanel.setActive(false);
    }

    private void closeTimeSales() {
        clearTimeSales();
        if (timeSalesPanel == null)
            return;

        timeSalesPanel.onClose();
    }

    /**
     * Populates chart display with the current settings and requests the graph data.
     */
    public final void restore() throws ChartSettingsException {

        // The state becomes RESTORED before requestGraphData so later steps see it. Any exception,
        // including a number format error from a conid, is rethrown as ChartSettingsException.
        try {
            reset();
            restoreGraphs();
            resetView( false);
            getSettings().onRestored();
            state = AbstractChartContentPanel.State.RESTORED;
            requestGraphData();
        } catch (Exception ex) {
            throw new ChartSettingsException("Chart parameters are corrupted", ex);
        }
    }

    /**
     * Skips composite members and invalid contracts. A contract that needs no resolution gets its
     * contract data at once; others are resolved asynchronously through GraphContractHandler.
     */
    private void restoreGraphs() {
        ResolveTarget handler = getClient().getServices().getResolver();
        for(TwsGraphSettings graph : getGraphSettingsMap().values()) {

            // composites
            if(graph.getCompositeId()!=0)  continue;

            Instrument2 contract = graph.getContract(client);
            if(Instrument2.isInvalid(contract))
                continue;

            if(!handler.needsResolve(contract.getConid(), contract.getExchange())){
                graph.setContractData(contract.toContractData());
                continue;
            }

            handler.resolve(contract, new GraphContractHandler(this, graph, contract));
        }
    }




    /**
     * Counts outstanding requests: one per composite, one per combo, and one shared by all
     * security definitions. For example one composite plus two graphs needing definitions gives 2.
     * When everything is ready it checks pending requests at once, or later when the settings
     * defer loading.
     */
    private void requestGraphData() {
        ConidExchangeRequest request = new ConidExchangeRequest("Chart");
        pendingRequests = 0;
        boolean primaryReady = true;
        boolean firstSecDef = true;

        List def = new ArrayList();
        for(Iterator iterator = getGraphSettingsMap().keySet().iterator(); iterator.hasNext();) {
            GraphKey graphKey = (GraphKey) iterator.next();
            TwsGraphSettings graph = getGraphSettingsMap().getGraph(graphKey);
            // composite
            if (graph.isComposite()) {
                pendingRequests++;
                primaryReady = false;
                AppLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.INFO, getPanelName(), new Object[]{"request composite", graphKey});
                for (ChartContractData chartContractData : (Iterable<ChartContractData>) graph.getCompositeData().getContracts()) {
                    ConidExchangePair idPair = new ConidExchangePair(chartContractData.getConid(), chartContractData.getExchange());
                    idPair.setRequired(true);
                    client.getContractResolver().resolve(idPair, (TradeRecord) getChartWindow(), "ChartWindow"
                        , new CompositeContractHandler(this, graph, chartContractData));
                }
                continue;
            }

            Instrument2 contract = graph.getContract(client);
            // A valid contract that needs no update is used as is and adds no request.
            if (!Instrument2.isInvalid(contract) && !ContractUtils.needsUpdate(contract, graph.getSubSymbol())) {
                AppLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.INFO, getPanelName(), new Object[]{"EC ready", graphKey, Instrument2.describe(contract)});
                graph.setContract(contract);
                continue;
            }

            if (graph.isCombo()) {
                pendingRequests++;
                primaryReady = false;
                AppLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.INFO, getPanelName(), new Object[]{"request combo", graphKey, graph.getComboKey()});
                requestCombo(client, graph.getComboKey(), graph);
                continue;
            }

            if (!graph.needsSecDef())
                continue;

            AppLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.INFO, getPanelName(), new Object[]{"request sec.def.", graphKey, graph.getConid(), graph.getExchange()});
            // all sec.defs are sent in one request
            if (firstSecDef) {
                pendingRequests++;
                firstSecDef = false;
                primaryReady = false;
            }
            // The conid is parsed as an int, so a non-numeric conid throws here.
            ConidExchangePair idPair = new ConidExchangePair(Integer.parseInt(graph.getConid())
                    , graph.getExchange(), graph.getSubSymbol());
            idPair.setRequired(true);
            request.add(idPair);
            def.add(idPair);
        }

        // The handler is registered under the request ID before the request is sent, so the reply
        // can find it.
        if(request.size()>0) {
            SecDefHandler receiver = new SecDefHandler(this );
            SecDefRequestWrapper secDefRequest = new SecDefRequestWrapper(client, receiver);
            secDefRequest.setPairs(def);
            client.registerSecDefHandler( request.getRequestId(), secDefRequest);
            client.secDefQueue.send(request);
        }

        // With outstanding requests the callbacks finish the load through onRequestDone.
        if(!primaryReady)
            return;
        if(isDestroyed())
            return;
        if (getSettings().isDeferredLoad()) {
            getClient().invokeWhenReady(new PendingRequestsTask( this));
            return;
        }
        checkPendingRequests();
    }


    private boolean hasPendingRequests() {
        return pendingRequests > 0 ;
    }

    //================ ConditionComponent ================================

    public void onRequestDone() {
        // The count never drops below zero; each call re-checks whether loading can proceed.
        if( pendingRequests>0)
            pendingRequests--;
        checkPendingRequests();
    }

    /**
     * Proceeds only when not destroyed, the primary is present and no request is outstanding; then
     * it closes time and sales, re-sorts, subscribes, retitles and refreshes the views.
     */
    protected void checkPendingRequests() {
        if(isDestroyed())
            return;
        if ( loadState.isMissing())
            return;

        if (hasPendingRequests()) {
            AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.INFO
							, getPanelName(), new Object[]{"Waiting for sec.def.", Integer.valueOf(pendingRequests)});
            return;
        }
        closeTimeSales();
        resetGraphKeys();
        subscribeSettings();
        updateTitle();
        refreshAllViews();
    }
    //=========================================================================

    public void restart(){

        // Resets the view without forcing, so the state goes back to INIT, then marks the chart
        // loaded and subscribes again before repainting.
        AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.INFO, getPanelName(), new Object[]{"restart"} );

        closeTimeSales();
        resetView(false);
        chart.setLoaded(true);
        subscribeSettings();
        repaintChart();
        onRedrawn();
    }

    /** Loads the chart again with its current settings. */
    public void reload() {
        restart();
    }

    public void onAddFibonacciLine() {
        chart.addFibonacciLine();
    }

    //=========================================================================

    public void onPrimaryChartParameters() {
        getSettingsDialog().setVisible( true);
    }


    public void onParameterChanged() {

        // With the view enabled it restarts and retitles; otherwise it rebuilds the whole view and
        // then enables it.
        if (viewEnabled){
            restart();
            resetGraphKeys();
            updateTitle();
            return;
        }
        refreshAll();
        viewEnabled = true;
    }

    /**
     * Does nothing until data is ready. Clears content, chart and series before refreshing the
     * views and rebuilding, so the new view starts from empty series.
     */
    protected void recreateView(){
        if( !isDataReady())
            return;

        closeTimeSales();
        resetGraphKeys();
        contentPanel.removeAll();
        chart.reset();
        getChartData().clearSeries();

        refreshAllViews();
        updateTitle();
        rebuildView();
        clearMessage();
        refreshChart();
        chartData.notifyChanged();
    }

    /**
     * Revalidates the frame after the rebuild so the new components are laid out.
     */
    public void refreshAll() {
        recreateView();
        validateFrame();
    }

    private void resetDataRequest(){
        if(dataSubscription==null)
            return;
        dataSubscription.reset();
    }

    /**
     * Resets graph panel and stops data updates
     */
    protected void resetView( boolean force ) {
        // A normal reset sets the state to INIT. It always cancels queries, stops updating, bumps
        // redrawCount and resets the broker and query manager. Then it resets the data request,
        // clears the cache and empties the content panel, skipping revalidate and repaint when
        // destroyed.
        if (!force)
            state = AbstractChartContentPanel.State.INIT;
        if (isDestroyed() && !force)
            return;

        chartData.cancelQueries();
        updating = false;
        redrawCount++;
        chartData.getBroker().reset();
        chartData.getQueryManager().clear();

        if(contentPanel==null)
            return;

        resetDataRequest();
        chartData.clearCache();
        contentPanel.removeAll();
        if(isDestroyed())
            return;
        revalidate();
        repaint();
    }


    /**
     * Subscribes to the historical data service
     * WARNING: Can be called multiple times, avoid subscribing more than once
     */
    public void subscribeSettings() {
        // getAndSet lets only the first caller add the service listener while refreshPending stays
        // true, so repeated calls do not register it twice.
        if(isDestroyed())
            return;
        if(refreshPending.getAndSet(true))
            return;
        getClient().getServiceManager().addListener(serviceListener);
    }

    /**
     * Requires a present primary and supported data; then it marks the panel CREATED and resets
     * every once-only message flag. Live mode follows whether the primary is historical only.
     * Steps run in order: prepare, init data, reset, set overlay contract and default time zone,
     * rebuild view, refresh, notify listeners, start feeds, start chart. The volume listener is
     * added only once.
     */
    protected void initialize() {
        if(isDestroyed())
            return;
        if ( loadState.isMissing()) {
              AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.WARNING, getPanelName(), new Object[]{"Missing primary", getSettings()});
            return;
        }
        chartWindow.updateState();
        if (isMissingData()) {
            showMissingDataMessage();
            return;
        }

        state = AbstractChartContentPanel.State.CREATED;
        noHitsPriorPending = true;
        contractAdjWarningPending = true;
        errorShown = false;
        pendingSessionReset = false;
        disconnected = false;
        resetDataRequest();
        nowTime = new Date(ContractDetails.now()).getTime();
        setLive(!chartData.getSettings().getPrimaryGraph().isHistoricalOnly());
        clearMessage();
        chart.prepare();
        chartData.init();
        chart.reset();
        if(isOverlayEnabled())
            overlay.setContract(loadState.getContract());
        setTimeZone(TimeZone.getDefault().getID());
        rebuildView();
        refreshChart();
        chartData.notifyChanged();
        notifyStart();
        setPrimaryData(loadState.getContract());
        chart.start();
        if(volumeListener==null){
            volumeListener = new VolumeChangeHandler(this);
            getClient().getVolTypeModel().addListener(volumeListener);
        }
    }

    /**
     * The message is "missing" when the bar size is supported and "not permitted" otherwise,
     * centred in place of the chart.
     */
    private void showMissingDataMessage() {
        clearMessage();
        resetContent();

        trader.common.tag.ActionTag message = ChartSupport.isSupported(getSettings().getBarSize())
            ? ActionTags.HISTORICAL_DATA_MISSING
            : ActionTags.HISTORICAL_DATA_NOT_PERMITTED;

        JLabel label = createMessageLabel(message.getText());
        JPanel panel = SwingUiUtils.createCenteredPanel((Component) label);
        setContent(panel);

        chartData.onMissingData();
    }

    /**
     * Glue before and after the panel's content centres it vertically; both the panel and the
     * content panel take the theme background.
     */
    protected void setContent(JPanel panel) {
        getContentPanel().removeAll();
        panel.add(Box.createVerticalGlue(), 0);
        panel.add(Box.createVerticalGlue());
        panel.setOpaque(true);
        panel.setBackground(getBackgroundColor());

        getContentPanel().add(panel, BorderLayout.CENTER);
        getContentPanel().setBackground(getBackgroundColor());
        getContentPanel().setOpaque(true);
        revalidate();
        repaint();
    }

    /**
     * The message is wrapped in HTML for centring, so any markup in it is rendered; the text color
     * is softened from the label default.
     */
    protected JLabel createMessageLabel(String message) {
        JLabel label = new JLabel("<html><center>" + message + "</center></html>");
        label.setForeground(ColorUtils.soften(label.getForeground()));
        label.setAlignmentX(Component.CENTER_ALIGNMENT);
        label.setHorizontalAlignment(JLabel.CENTER);
        return label;
    }

    /** true when the primary contract is set but its historical data is not supported */
    private boolean isMissingData() {
        // Without a primary contract data is never reported missing.
        if (!getSettings().hasPrimaryContract())
            return false;

        return !ChartSupport.isSupported(getSettings());
    }

    protected Color getBackgroundColor() {
        return getChartWindowConfig().getTheme().getColors().getBackground();
    }

    /**
     * Has chart primary data?
     */
    public boolean isDataReady() {
        // Ready only with no outstanding requests, a present primary, valid and supported
        // settings, and an available historical data service.
        if (hasPendingRequests())
            return false;
        if ( loadState.isMissing())
            return false;

        if (!getSettings().isValid())
            return false;
        if (isMissingData())
            return false;
        return getClient().getServiceManager().isAvailable(ServiceType.HISTORICAL_DATA);
    }

    //=========================================================================

    protected  void refreshAllViews() {
        // Repaints before notifying the settings and updating the chart views.
        repaintChart();
        onRedrawn();
        getSettings().onViewsRefreshed();
        chart.updateViews();
    }
    //=========================================================================

    /**
     * If the primary contract no longer matches, drop it and restart.
     */
    public  void onPermissionChanged() {
        // Drops an override contract that no longer matches the account's contract, restarts, and
        // points the popup menu at the current contract when a popup exists.
        if(primaryContract!=null && !primaryContract.matches(accountContext.getContract()))
            primaryContract = null;

        reset();
        restart();
        resetGraphKeys();
        updateTitle();
        ChartPopupMenuBase popupMenu = chartWindow.getPopupMenu();
        if(popupMenu==null){
            return;
        }
        popupMenu.setContract(accountContext.getContract());
    }


    /**
     * Overridable point called before retitling and refreshing in the reload paths.
     */
    protected void resetGraphKeys() {
        sortGraphKeys();
    }

    /**
     * Delegates repainting to the chart window; does nothing once destroyed or before the chart
     * context exists.
     */
    public void repaintChart() {
        if(isDestroyed())
            return;
        if(chart==null)
            return;
        chartWindow.updateView();
    }

    protected void onRedrawn() {
    }

    /**
     * Splits the graphs into primary and compare keys, sorted by position.
     */
    public void sortGraphKeys(){
        // Both lists are cleared first, so with no settings map they stay empty. Each list is then
        // sorted with GraphKeyComparator over the same map.
        graphKeys.clear();
        compareKeys.clear();
        if(getGraphSettingsMap()==null)
            return;

        for (Iterator iterator = getGraphSettingsMap().keySet().iterator(); iterator.hasNext();) {
            GraphKey graphKey = (GraphKey) iterator.next();
            TwsGraphSettings twsGraphSettings = getGraphSettingsMap().getGraph(graphKey);
            if(!twsGraphSettings.isHidden() && !twsGraphSettings.isCompare())
                graphKeys.add(graphKey);
            if(twsGraphSettings.isCompare())
                compareKeys.add(graphKey);
        }
        Collections.sort(graphKeys, new GraphKeyComparator(getGraphSettingsMap()));
        Collections.sort(compareKeys, new GraphKeyComparator(getGraphSettingsMap()));
        refreshGraphs();
    }

    public void refreshGraphs(){
        repaintChart();
    }

    /**
     * Detaches the settings observer and releases the contracts of every valid composite.
     */
    private void unregisterContractData() {
        TwsGraphSettingsMap map = getGraphSettingsMap();
        if(map==null)
            return;
        map.removeObserver(settingsObserver);

        for(TwsGraphSettings twsGraphSettings : map.values()) {
            CompositeChartContractData data = twsGraphSettings.getCompositeData();

            if(data ==null || !data.isValid()) {
                continue;
            }

            for (ChartContractData chartContractData : (Iterable<ChartContractData>) data.getContracts()) {
                chartContractData.release();
            }
          }
    }
    //=========================================================================


    /**
     * Remove observers, dispose components
     */
    public void destroy() {

        // The state becomes DESTROYED early so guarded methods called during teardown return at
        // once. The forced resetView still cancels queries and clears content. Feeds, listeners,
        // services, overlay, chart, data, axes and managers are released next, and chartWindow is
        // set null last, after which getChartWindow returns null.
        if (isDestroyed())
            return;

        AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.INFO, getPanelName(), new Object[]{"destroy"} );
        client.getServices().getRecords().removeListener(recordListener);
        state = AbstractChartContentPanel.State.DESTROYED;

        updateThrottler.destroy();
        primaryContract = null;
        if(settingsDialog!=null){
            settingsDialog.onCancel();
            settingsDialog.dispose();
        }

        client.getFeatureSelector().removeListener(featureListener);
        unsubscribeFeatures();
        chart.getEventLayer().clear();
        chartData.removeListener(this);
        clearListeners();
        resetView(true);
        unsubscribeData();
        getClient().getServiceManager().removeClient(serviceListener);
        unregisterContractData();
        onInit();
        clearTimeSalesDisplay();
        if(isOverlayEnabled())
            overlay.destroy();
        chart.destroy();
        chartData.destroy();
        client.getDataRegistry().unregister(getPanelName());

        if(chartView!=null)
            chartView.getChart().removeChangeListener( chartView);


        if(volumeListener!=null)
            getClient().getVolTypeModel().removeListener(volumeListener);

        // destroy components
        StringUtils.dispose(xAxis);
        StringUtils.dispose(yAxis);

        graphKeys.clear();
        compareKeys.clear();

        orderManager.dispose();
        executionManager.dispose();

        chartWindow = null;
    }

    /**
     * Schedules a throttled refresh only when auto-scroll is on and the view is at now; the close
     * check runs on every call.
     */
    public void updateScrolling() {
        if (isDestroyed())
            return;
        if(getChartWindowConfig().isAutoScroll()) {
            if(getSettings().isScrolledToNow())
                setRefreshing(false);
        }
        onPrimaryClosed();
    }

    /**
     * Opens the time and sales panel around the given time.
     */
    public ChartRange showTimeSales( long relative) {
        // Long.MAX_VALUE means no time and returns null. The window spans one bar, capped at
        // 300,000 ms: 60-second bars give 60,000 ms, while 3600-second bars are capped at 300,000.
        if (relative == Long.MAX_VALUE)
            return null;

        long span = Math.min(
                getChartData().getBarDuration()*1000L,
                300000L);

        TimeSalesPanel panel = getTimeSalesPanel();

        panel.show(getAccountContext().getContract(), relative, span, getChartDateFormat().getTimeZone());
        return panel;
    }

    /** Opens the Time and Sales view around the time; null when none opens. */
    public feature.group.GroupEntry getTimeSales(long eventTime) {
        // Returns the opened panel only when it is also a group entry.
        ChartRange range = showTimeSales(eventTime);
        return range instanceof feature.group.GroupEntry ? (feature.group.GroupEntry) range : null;
    }

    public TooltipConfig getTooltip() {
        return chart.getTooltip();
    }


    public DateFormat getChartTimeFormat() {
        return chartDateFormat;
    }

    public DateFormat getDisplayTimeFormat() {
        return displayDateFormat;
    }

    public ChartPanelControl asChartListener() {
        return this;
    }


    /**
     * Notifies listeners right after the range changes.
     */
    @Override
    public void setRange( long time, long bars) {
        chartData.setRange( time, bars);
        chartData.notifyChanged();
    }

    /**
     * Reloads data and notifies listeners unless destroyed.
     */
    public void refreshData() {
        if (isDestroyed())
            return;
        chartData.reload();
        chartData.notifyChanged();
    }


    /** Query listener */
    public void onCompleted() {
        notifyEnd();
    }

    //=========================================================================

    public void updateVisibility( boolean crosshair, boolean marker) {
        // Enables the toolbar's marker controls when markers or annotations exist.
        toolbar.setMarkersEnabled(chartData.hasMarkers()
                || chartData.hasAnnotations());
    }

    //=========================================================================

    public void pause() {
        // isWorking reports whether the scroll model is paused.
        mouseHandler.pause();
    }


    public void resume() {
        mouseHandler.resume();
    }


    public boolean isWorking() {
        return mouseHandler.isPaused();
    }


    public boolean isToolbarEnabled() {
        return toolbar.isEnabled();
    }

    /**
     * Only the implied and historical vol types restart the chart; other new values are ignored.
     */
    public void propertyChange(PropertyChangeEvent event) {

        // refresh order entry fields.
        if(event.getNewValue()==VolType.IMPLIED ||
                event.getNewValue()==VolType.HISTORICAL) {
            restart();
        }
    }

     /** broadcast symbol to all containers */
    public void notifyListeners( Set targets) {
        // Runs the broadcast on the event thread.
        StringUtils.invokeInEdt(new NotifyTargetsTask(this, targets));
    }

    /**
     * Always drops any current news subscription first, so at most one feed is live. A new one
     * starts only when news is enabled and the contract is valid and supports news; it then adds a
     * tick listener and an aggregator subscription.
     */
    public void setPrimaryData( Instrument2 primaryContract) {
        unsubscribeFeatures();
        if(!client.isFeatureEnabled( TradingFeatures.newsAndResearch))
            return;
        if(Instrument2.isInvalid(primaryContract))
            return;
        if(!SecurityType.supportsNews(primaryContract))
            return;

        this.primaryRecord = primaryContract;
        primaryRecord.getTickSource().addListener(TickTags.TAG_R, tickListener);
        feedSubscription = client.getNewsService().getAggregator().subscribe(primaryRecord, AggregatorSource.CHARTS, feedListener);
    }

    /**
     * The event layer is cleared and disposed on every call; listener removal happens only while a
     * feed subscription exists.
     */
    public void unsubscribeFeatures() {
        getChart().getEventLayer().clear();
        getChart().getEventLayer().dispose();
        if(feedSubscription==null)
            return;

        primaryRecord.getTickSource().removeListener(TickTags.TAG_R, tickListener);
        feedSubscription.destroy();
        feedSubscription = null;
    }

      /**
       * Turning news off unsubscribes; turning it on resubscribes for the loaded primary contract.
       */
      private void onFeaturesChanged() {
        if(!client.isFeatureEnabled( TradingFeatures.newsAndResearch)) {
            unsubscribeFeatures();
           return;
        }
        setPrimaryData(loadState.getContract());
    }

    /**
     * Requests the combo with ComboHandler, which is expected to report completion through
     * onRequestDone.
     */
    private void requestCombo(AppContext client, ConidExchangeComboKey key, TwsGraphSettings graph) {
        client.getComboService().request( key, true
                , new ComboHandler(this, graph));
    }

    public Window getWindow() {
        return SwingUtilities.getWindowAncestor(this);
    }

     public boolean isExchangeSupported( Instrument2 contract) {
        return false;
    }

     public IHmdsDataClient.DelayedState getDelayedState(){
        return IHmdsDataClient.DelayedState.SUPPORTED;
    }



     public boolean isSnapshotOnly() {
        return false;
    }

     /**
      * Marks permissions as changed and schedules a PermissionsTask 3000 ms later.
      */
     public void onPermissionsChanged() {
        permissionsChanged = true;
        DelayedTask.schedule(3000, new PermissionsTask(this) );
    }

    /**
     * Acts only when the records service has an update for the loaded contract. It refreshes now
     * if allowed; otherwise, when 0 < elapsed ≤ 5000 ms, it re-checks after that many ms. For
     * example elapsed 2000 schedules a re-check after 2000 ms.
     */
    private void checkPendingUpdate() {
        SelectableField loadState = getLoadState();
        Instrument2 contract = loadState == null ? null : loadState.getContract();
        if(!getClient().getServices().getRecords().hasUpdate(contract))
            return;
        if(shouldRefresh()) {
            onRefresh();
            return;
        }
        int elapsed = getElapsedTime();
        if (elapsed <= 0 || elapsed > REFRESH_INTERVAL_MS) {
            return;
        }
        DelayedTask.schedule(elapsed, new PendingUpdateTask(this));
    }

    @Override
    public String toString() {
        // For example a chart named "Main" gives "Main" plus its bar size; without settings it
        // falls back to the panel's default text.
        TwsChartSettings settings = getChartData().getSettings();
        return settings==null
            ? "N/A (" + super.toString() + ")"
            : settings.getName() +
            " " +
            settings.getBarSize();
    }

    public DataClient getDataClient() {
        return getClient();
    }

    public ChartDataSource getChartDataSource() {
        return getChartData();
    }

    /**
     * These package-level static helpers give the task and handler classes built with this panel
     * access to its private fields and methods.
     */
    static ChartWindow2 chartWindowOf(AbstractChartPanel panel) {
        return panel.chartWindow;
    }

    static ChartLayerUI layerUIOf(AbstractChartPanel panel) {
        return panel.layerUI;
    }

    static void handleEvent(AbstractChartPanel panel, EventPayload payload) {
        panel.handleEvent(payload);
    }

    static void onNewTradingDay(AbstractChartPanel panel, long lastClose) {
        panel.onNewTradingDay(lastClose);
    }

    static ChartData chartDataOf(AbstractChartPanel panel) {
        return panel.chartData;
    }

    static void onFeaturesChanged(AbstractChartPanel panel) {
        panel.onFeaturesChanged();
    }

    static AtomicBoolean refreshPendingOf(AbstractChartPanel panel) {
        return panel.refreshPending;
    }

    static void checkPendingUpdate(AbstractChartPanel panel) {
        panel.checkPendingUpdate();
    }

    static ChartContext2 chartOf(AbstractChartPanel panel) {
        return panel.chart;
    }

    static ChartToolbar toolbarOf(AbstractChartPanel panel) {
        return panel.toolbar;
    }

    static void resetConnection(AbstractChartPanel panel) {
        panel.resetConnection();
    }

    static String titleOf(String symbol, String secType, SecurityType securityType) {
        return formatTitle(symbol, secType, securityType);
    }

    static void restartRefresh(AbstractChartPanel panel) {
        panel.restartRefresh();
    }

    static void printPreview(AbstractChartPanel panel) {
        panel.onPrintPreview();
    }
}
