/*
 * Runs one ladder-trading window for a single contract. The constructor builds every part in a
 * fixed order: quote panel, ladder table in a scroll pane, activity view, buttons, quick entry and
 * account selector. It then lays them out and registers with the group manager, settings change
 * support and order defaults; closeWindow undoes those registrations. Contract changes go from
 * selectContract through switchContract to setContract, which updates the quote view, resolver,
 * priority tracker, book controller, size spinner and title. Recentering goes from onCenter
 * through centerLater to centerAroundSelected and scrollToRect. The static constructionDepth,
 * shared by all instances, decides which of two branches most methods take.
 */
package norveza;

import feature.group.GroupEvent;
import feature.group.GroupListener;
import feature.group.GroupManager;
import feature.group.LinkedFrame;
import feature.mdbuttons.Toolbar;
import feature.messages.ConfirmationMessages;
import feature.selector.TradingFeatures;
import feature.ui.ExpandablePanel;

import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodRegistry;

import jalrotor.AccountFilter;
import jalrotor.AccountOrGroup;
import jalrotor.def.AccountSpec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.BoundedRangeModel;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import lannovio.BookController;
import lannovio.BookModel;
import lannovio.BookOwner;
import lannovio.BookStatusBar;
import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.ContractLink;
import jclient.ContractQuery;
import jclient.Order;
import jclient.QueryResult;
import jclient.SymbolResolver;

import jfix.ConidExchangePair;
import jfix.SecurityType;

import jhelp.HelpManager;

import pelbetec.CancelAllOrdersAction;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyTarget;
import pelbetec.RecenterAction;
import pelbetec.ShowHotkeyPopup;
import pelbetec.selection.SelectionManager;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import ji18n.Language;

import elrelin.ContractDetails;
import elrelin.ContractList;
import elrelin.ContractLookup;
import elrelin.ContractsHandler;
import elrelin.RegistrationDelegate;

import belvalio.AbstractContent;
import belvalio.ClickTraderContent;
import belvalio.ComboDataKey;
import belvalio.IContentProvider;
import belvalio.OrderDefault;
import belvalio.OrderDefaultSet;
import belvalio.WindowConfiguration;

import veldaren.BaseMenu;
import veldaren.DefaultMenuBar;
import veldaren.Splitter;
import veldaren.TranslatedMenu;
import veldaren.plaf.DefaultColorsFactory;
import veldaren.plaf.PanelBorder;
import veldaren.spinner.DecimalScaleModel;
import veldaren.spinner.IntegerScaleModel;

import jutils.BooleanFlag;
import jutils.Colors;
import jutils.DelayedAction;
import jutils.StringUtils;
import jutils.thread.RepeatTimer;
import jutils.thread.TaskTimer;

import trader.action.ActionContext;
import trader.action.ActionException;
import trader.action.ActionHandler;
import trader.action.ActionList;
import trader.action.ActionProvider;
import trader.action.BaseAction;
import trader.action.HelpAction;
import trader.action.MethodAction;
import trader.common.ConfigurableWindow;
import trader.common.EntryPanel;
import trader.common.HelpTopics;
import trader.common.ImageCatalog;
import trader.common.PriorityTracker;
import trader.common.SettingsChangeListener;
import trader.common.StateButton;
import trader.common.SwingUiUtils;
import trader.common.ToolIdFilter;
import trader.common.activity.ActivityOwner;
import trader.common.activity.ActivityPane;
import trader.common.activity.ActivityView;
import trader.common.buttons.ButtonsPanel;
import trader.common.data.table.InputAccepter;
import trader.common.factory.WindowProduct;
import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.TableHotkeyBinding;
import trader.common.quote.QuotePanel;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.common.tag.TagOption;
import trader.order.WindowType;
import trader.order.entry.ScaleSpinner;
import trader.order.newfa.FaAccountSelector;

import obtator.jutils.AppFlags;
import obtator.jutils.thread.DelayedTask;
import obtator.trader.common.ConditionComponent;

/**
 * Implements many callback interfaces so the window itself can be handed to its parts as owner,
 * context, handler or delegate; the constructor passes this to QuotePanel, BookController, the
 * splitter and several listeners.
 */
public class ClickTraderWindow2 extends LinkedFrame implements HotkeyTarget, SelectionSource, InputAccepter,
		ConfigurableWindow, IContentProvider, WindowProduct, ActivityOwner, ActionProvider, ActionHandler,
		ActionContext, GroupListener, RegistrationDelegate, BookOwner, ChangeListener

{
    public static final int MODE_NORMAL = 0;
    public static final int MODE_COMPACT = 1;
    public static final int MODE_WIDE = 2;
    public static final TimePeriod DEFAULT_TIME_PERIOD = TimePeriodRegistry.DEFAULT;
    public static final int REFRESH_DELAY_MS = 1000;
    public static final String TITLE = "ClickTrader";
    /**
     * Size returned by getDefaultSize: 700 pixels wide by 650 high.
     */
    private static final Dimension DEFAULT_SIZE = new Dimension(700, 650);
    /**
     * Delay in milliseconds for recenterDelayTimer, which selectContract arms when centering is
     * automatic.
     */
    private static final int SCROLL_DELAY_MS = 2000;
    private AppContext app;
    private TradeWindow tableModel;
    private ClickTraderTable table;
    private JScrollPane tableScrollPane;
    /**
     * Written only through setScrolling; isScrollPending reads it at depth 0 when centering is
     * manual.
     */
    private boolean scrolling;
    private JPanel centerPanel;
    private final EntryPanel quickEntryPanel;
    /**
     * Starts as UNDEFINED and is replaced by the constructor argument before any part reads it;
     * switchContract compares it by reference, not by equality.
     */
    private Contract2 currentConid = Contract2.UNDEFINED;
    private final HotkeyRouter hotkeyRouter;
    private final SelectionManager selectionProvider;
    private JToolBar toolBar;
    private DefaultMenuBar menuBar = new DefaultMenuBar();
    private final ActivityPane activityPanel;
    private final ConditionComponent hotkeyRegistry;
    private final ConditionComponent hotkeyRegistrar;
    private final FaAccountSelector orderEntry;
    /**
     * When true at depth 0, buildLayout shows only the ladder panel, without the split pane, top
     * row, toolbar or status bar.
     */
    private boolean showOrderPanel = false;
    private final ClickTraderWindow windowManager;
    private boolean locked;
    private BookController bookHandler;
    /**
     * Exposed through getQuoteTimer; it receives this window and the CLICK_TRADER window type when
     * created.
     */
    private ToolIdFilter quoteTimer = new DepthPublisher(this, 6L, WindowType.CLICK_TRADER);
    private PriorityTracker priorityTracker = new PriorityTracker();
    private AccountSpec accountSpec = AccountSpec.ALL;
    /**
     * Wall-clock milliseconds of the most recent scrollToRect call, returned by
     * getLastCenteredTime.
     */
    private long lastCenteredTime;
    private final SettingsChangeListener settingsListener = new QuickEntrySettingsListener(this);
    private final ShowHotkeyPopup hotkeyPopup = new ShowHotkeyPopup();
    /**
     * Each quoted string after the image is the name of a public method declared below
     * (onClearLog, onCancelAll, onCenter, onConfigure, onHotkeysDetails). Renaming one of those
     * methods means changing its string here as well.
     */
    private BaseAction bookAction = new FileMenuAction(this, ActionTags.FILE_ACTION);
    private MethodAction clearLogAction = new MethodAction(this, "Clear_Log", ImageCatalog.CLEAR_LOG, "onClearLog");
    private MethodAction cancelAllAction = new MethodAction(this, "Cancel_All", ImageCatalog.CANCEL_ALL, "onCancelAll", CancelAllOrdersAction.class);
    private MethodAction recenterAction = new MethodAction(this, "Recenter", ImageCatalog.RECENTER, "onCenter", RecenterAction.class);
    private MethodAction configureAction = new MethodAction(this, "Configure", ImageCatalog.CONFIGURE, "onConfigure");
    private MethodAction hotkeyDetailsAction = new MethodAction(this, "Hotkey_Details", ImageCatalog.HOTKEY_DETAILS, "onHotkeysDetails",
            ShowHotkeyPopup.class);
    /**
     * Buttons are made while fields initialise, before the constructor body runs, and reach other
     * classes only through the static accessors near the end.
     */
    private JComponent configureButton = configureAction.createButton();
    private JComponent clearLogButton = clearLogAction.createButton();
    private JComponent cancelAllButton = cancelAllAction.createButton();
    private JComponent recenterButton = recenterAction.createButton();
    private JComponent hotkeyDetailsButton = hotkeyDetailsAction.createButton();
    private final Observer configObserver = new ConfigObserver(this);
    /**
     * Fired by triggerRefresh; 500 is passed as the timer's interval argument.
     */
    private final TaskTimer refreshRunner = TaskTimer.create(500, new LayoutContext(this));
    private final ContractsHandler quoteListener = new HistoryRequest(this);
    /**
     * Armed by selectContract, which also sets pendingShow; prepareHide refuses while pendingShow
     * is set.
     */
    private final DelayedAction recenterDelayTimer = new DelayedAction("Recenter Dialog delay bomb",
            SCROLL_DELAY_MS, new QuoteRequest(this));
    /**
     * Combines this window, as registration delegate, with quoteListener; acceptText hands it to
     * SymbolResolver so resolved symbols come back through it.
     */
    private final ContractLookup orderListener = new ContractLookup(this, this.quoteListener);
    private final JCheckBox modeCheckBox = new TagOption(ActionTags.MODE_OPTION);
    private final JCheckBox sellAsShortBox = new TagOption("Sell_as_Short");
    private final ScaleSpinner sizeSelector = new ScaleSpinner(ActionTags.SIZE_LABEL);
    private final QuotePanel quoteView;
    private final Splitter splitPane;
    private final ActivityView activityView;
    private final ButtonsPanel buttonPanel;
    private final BookStatusBar statusBar;
    private JPanel topPanel;
    private RepeatTimer refreshTimer;
    private CurrencyEntry extraPanel;
    private final Level1Type positionPanel;
    /**
     * Starts true. The constructor copies it into modeCheckBox, and applyModeSelection updates it,
     * notifying the models only when the value actually changes.
     */
    private BooleanFlag preferences = new BooleanFlag(true);
    /**
     * Set true by setContract at depth 0 and cleared at the start of centerAroundSelected, so it
     * stays true between a contract switch and the next centering.
     */
    private boolean updating;
    /**
     * True only while scrollToRect runs scrollRectToVisible; prepareHide returns false during that
     * window.
     */
    private boolean scrollingToRow;
    /**
     * Set by selectContract and cleared through setPendingShow; while true, prepareHide returns
     * false.
     */
    private boolean pendingShow;
    private final ConditionComponent listenerHandle;
    /**
     * Read and written only through overlayWindowOf and setOverlayWindow.
     */
    private JWindow overlayWindow;
    private final Toolbar mdButtons;
    /**
     * Set on the first closeWindow call at depth 0; it makes later calls return early and lets
     * setVisible(false) through.
     */
    private boolean disposed;
    /**
     * Public, static and shared by every window. It starts at 0, and the constructor raises it by
     * one at its end when AppFlags.ENABLED. Most methods below compare it with 0 and take a
     * different branch when it is not.
     */
    public static int constructionDepth;
    
    public Contract2 getContract()
    {
        return this.currentConid;
    }
    
    public ClickTraderTable getTable() {
        return this.table;
    }
    
    /**
     * The spinner reads the size in units of the scale model that applyDefaultSize installed for
     * the current contract.
     */
    public int getOrderSize() {
        return this.sizeSelector.getSize(this.getContract());
    }
    
    public TradeWindow getTableModel() {
        return this.tableModel;
    }
    
    public FaAccountSelector getAccountSelector() {
        return this.orderEntry;
    }
    
    /**
     * Fetched from the application settings on every call, so a replaced config object is seen at
     * once and nothing here caches it.
     */
    public ClickTraderConfig getConfig() {
        return this.app.getSettings().getTraderSettings().getClickTraderConfig();
    }
    
    public BookController getBookController() {
        return this.bookHandler;
    }
    
    public HotkeyMgr getHotkeyMgr() {
        return this.getConfig().getHotkeyMgr();
    }
    
    public boolean isUpdating() {
        return this.updating;
    }
    
    public ToolIdFilter getQuoteTimer() {
        return this.quoteTimer;
    }
    
    public PriorityTracker getPriorityTracker() {
        return this.priorityTracker;
    }
    
    public Component getSizeComponent() {
        return this.sizeSelector.getEditor();
    }
    
    public AccountSpec getAccountSpec() {
        return this.accountSpec;
    }
    
    public long getLastCenteredTime() {
        return this.lastCenteredTime;
    }
    
    /**
     * At depth 0 this is the negation of the auto-center setting: with auto-center on it returns
     * false. At any other depth the setting is returned unchanged.
     */
    public boolean isManualCenter() {
        boolean manual = this.getConfig().isAutoCenter();
        if (constructionDepth == 0) {
			manual = !manual;
		}
        return manual;
    }
    
    public ClickTraderWindow getWindowManager() {
        return this.windowManager;
    }
    
	public JFrame getFrame() {
        return this;
    }

    /** Orders marked in the ladder, such as 1 for an order whose cancel was sent. */
    private final java.util.Map<Order, Integer> orderMarks = new java.util.IdentityHashMap<Order, Integer>();

    /** Marks the order in the ladder (1: cancel sent) and repaints the ladder. */
    public void markOrder(Order order, int mark) {
        // A second mark for the same order replaces the first; repaint redraws the whole frame,
        // ladder included.
        orderMarks.put(order, Integer.valueOf(mark));
        repaint();
    }

    /** The mark of the order, 0 when it has none. */
    public int getOrderMark(Order order) {
        Integer mark = orderMarks.get(order);
        // An order that was never marked yields 0.
        return mark == null ? 0 : mark.intValue();
    }
    
	public RegistrationDelegate getRegistrationDelegate() {
        return this;
    }
    
	/**
	 * Keyboard focus lands on the quote panel's table rather than the ladder.
	 */
	public Component getFocusComponent() {
        return this.quoteView.getTable();
    }
    
	public IRestrictedWindow.Type getRestrictedType() {
        return IRestrictedWindow.Type.CLICK_TRADER_WINDOW;
    }
    
	public String getWindowTitle() {
        return ActionTags.CLICK_TRADER.getText();
    }
    
    public BooleanFlag getModePreference() {
        return this.preferences;
    }
    
    public boolean isModeSelected() {
        return this.modeCheckBox.isSelected();
    }
    
    public boolean isSellAsShort() {
        return this.sellAsShortBox.isSelected();
    }
    
    public Level1Type getPositionPanel() {
        return this.positionPanel;
    }

    /** Redraws the ladder after its order columns changed. */
    public void updateBracket() {
        this.getTable().repaint();
    }
    
    public long getHotkeyTimeout() {
        return this.getConfig().getHotkeyTimeout();
    }
    
    /**
     * Public entry to applyModeSelection; with save true, turning the mode on may ask for
     * confirmation at depth 0.
     */
    public void setModeSelected(boolean selected, boolean save) {
        this.applyModeSelection(selected, save);
    }
    
    /**
     * Builds the parts in dependency order and shows the window. The order matters: hotkeyRouter
     * before quoteView, the book controller before the activity view, the table model before the
     * table, the split pane, toolbar and status bar before the first layout, and the layout before
     * selection wiring and setContract.
     */
    ClickTraderWindow2(Contract2 contract, ClickTraderWindow wm) {
        super(AppContext.instance(), "ClickTrader", wm.getGroup().getName(), ImageCatalog.CLICK_TRADER, HelpTopics.CLICK_TRADER);
		// The shared depth is read once on entry, and every depth check in this constructor uses
		// this copy.
		int depth = constructionDepth;
        this.currentConid = contract;
        this.windowManager = wm;
        this.app = AppContext.instance();
        this.getApp().getFeatureTracker().markUsed(TradingFeatures.BOOK_TRADER);
        this.app.registerSettings("BookTrader", "Settings", this.app.getUserSettings());
        // Joins the group before the panels exist; closeWindow tells the window manager through
        // windowClosed.
        wm.getGroup().addWindow(this);
        this.setHeaderPanel(new BookTraderPanel(this, this, Language.get("Book_Trader")));
        this.buildMenus();
        // The router must exist before QuotePanel and ChildRegistry, which both take it.
        this.hotkeyRouter = new HotkeyRouter(this.windowManager, this.getHotkeyTimeout());
        this.quoteView = new QuotePanel(this.app, this, this.getConfig(), this, this.hotkeyRouter);
        final OrderTransferHandler orderTransferHandler = new OrderTransferHandler(this);
        this.quoteView.getTable().setTransferHandler(orderTransferHandler);
        this.quoteView.setTransferHandler(orderTransferHandler);
        // The book controller must exist before createActivityView and createActivityPane, which
        // it serves.
        this.bookHandler = new BookController(new Level1Data(this, null));
        this.activityView = this.bookHandler.createActivityView(this, this.getConfig().getActivitySettings());
        this.buttonPanel = new ButtonsPanel(this.getConfig(), this.getConfig().getButtonSettings());
        this.modeCheckBox.setSelected(this.preferences.get());
        // The ladder model is created before the table that displays it and is initialised later,
        // after the config observer is attached.
        this.tableModel = TradeWindow.create(this);
        this.table = new ClickTraderTable(this, this.tableModel);
        this.table.setBackground(Colors.TABLE_BACKGROUND);
        (this.tableScrollPane = new JScrollPane(this.table)).getVerticalScrollBar().addMouseListener(new OrderManager(this));
        this.tableScrollPane.getVerticalScrollBar().addAdjustmentListener(new ScrollAdjustmentListener(this));
        this.tableScrollPane.setTransferHandler(this.table.transferHandler());
        this.mdButtons = new Toolbar(true, false);
        final JComponent contentPanel = this.mdButtons.getComponent();
        contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 4, 0));
        // The model is given the market-data toolbar, whose component sits above the ladder in
        // centerPanel.
        this.tableModel.setButtons(this.mdButtons);
        this.centerPanel = new JPanel(new BorderLayout());
        this.centerPanel.add(contentPanel, "North");
        this.centerPanel.add(this.tableScrollPane, "Center");
        // The quick entry panel starts with an undefined contract; setContract further down gives
        // it the real one.
        this.quickEntryPanel = new FlagHolder(this, this.getConfig(), Contract2.UNDEFINED, wm.getGroup().getId());
        this.quickEntryPanel.addSettingsListener(this.settingsListener);
        final ClickTraderConfig settings = this.getConfig();
        // Only at depth 0, and only when the status is LIMITED and no request was made yet, does a
        // status check start; startStatusCheck sets the requested flag so it is not scheduled
        // twice.
        if (depth == 0) {
			if (!settings.isStatusRequested())
            {
                if (settings.getStatus() == ClickTraderStatus.LIMITED)
                {
                    this.startStatusCheck();
                }
            }
		}
        // Paired with removeObserver in closeWindow.
        this.getConfig().changes().addObserver(this.configObserver);
        this.tableModel.init();
        this.orderEntry = new FaAccountSelector(new AttributeWriter(this));
        // At depth 0 a multi-account login takes the selector's spec; a single-account login, or
        // any nonzero depth, takes the application's spec.
        this.accountSpec = ((depth == 0) ? (this.getApp().isMultiAccount() ? this.orderEntry.getAccountSpec() : this.getApp().getAccountSpec()) : this.getApp().getAccountSpec());
        StringUtils.log("BT acct spec set initially to " + this.accountSpec);
        this.orderEntry.addListener(new Connection(this));
        SwingUiUtils.setTabTraversalKeys(this.quoteView.getTable());
        SwingUiUtils.setTabTraversalKeys(this.table);
        this.bookHandler.start();
        (this.splitPane = new Splitter(this, 0, 70)).setOneTouchExpandable(true);
        this.toolBar = new BaseInputPanel(this, ActionTags.CLICK_TRADER);
        this.statusBar = new BookStatusBar(this);
        this.statusBar.setVisible(false);
        // Runs buildLayout(false), which needs toolBar, statusBar, splitPane, centerPanel and
        // quickEntryPanel to be set already.
        this.initToolbar();
        // Created after the layout is built; initSelection below fills it with its sources.
        this.selectionProvider = new ChildRegistry(this, this.hotkeyRouter);
        this.hotkeyRegistry = this.getBookController().registerHotkeys(this.getHotkeyMgr());
        this.hotkeyRegistrar = new TableHotkeyBinding(this.getHotkeyMgr(), this.quoteView.getTable());
        this.positionPanel = new Level1Type(this);
        this.initSelection();
        this.getTitleBar().addButton(new StateButton(new ToggleAction(this, ""), ActionTags.STATE_ON, ActionTags.STATE_OFF));
        this.activityPanel = this.bookHandler.createActivityPane(this.splitPane);
        this.setTableFont(this.app.getTableFont());
        // Applies the constructor's contract to every part; currentConid already holds it, and
        // setContract at depth 0 sets it again.
        this.setContract(this.currentConid);
        jclient.WindowUtil.placeBelowMainWindow(this);
        // The window is shown before the focus policy is set and before ColumnOwner runs on the
        // event queue.
        this.setVisible(true);
        this.setFocusTraversalPolicy(new TooltipTextBuilder(this));
        SwingUtilities.invokeLater(new ColumnOwner(this));
        GroupManager.getInstance().addListener((GroupListener)this);
        this.app.getSettings().getChangeSupport().addListener(this);
        this.modeCheckBox.addActionListener(new BulkQuery(this));
        this.listenerHandle = this.app.getOrderDefaults().addListener(new FormattedValueColumn(this));
        // Applies the initial account filter; buttonPanel is already set, so the null check in
        // onAccountChanged does not end it early.
        this.onAccountChanged();
        // Raising the shared depth here means every window built later, and every method of every
        // existing window from then on, takes the nonzero branches; for example, the first window
        // is built at 0 and leaves the depth at 1.
        if (AppFlags.ENABLED) {
			depth++;
			constructionDepth = depth;
		}
    }
    
    private void initToolbar() {
        this.buildLayout(false);
    }
    
    /**
     * Clears the content pane and rebuilds it; called once from initToolbar and again through
     * rebuildLayout. At nonzero depth the existing topPanel is reused rather than recreated, and
     * components are appended to it.
     */
    private void buildLayout(final boolean isFrame) {
        final int depth = ClickTraderWindow2.constructionDepth;
        this.getContentPane().removeAll();
        boolean showOption = this.showOrderPanel;
        if (depth == 0) {
            if (showOption) {
                this.scrapeSettings();
                this.storeModeSelection();
                // With topPanel null, updateExtraPanel returns at once at depth 0, so the
                // order-panel layout never shows the extra panel.
                this.topPanel = null;
                this.getContentPane().add(this.centerPanel, "Center");
                this.applyConfig();
                return;
            }
            this.splitPane.setLeftComponent(this.activityView);
            this.splitPane.setRightComponent(this.centerPanel);
            (this.topPanel = new JPanel()).setLayout(new BoxLayout(this.topPanel, BoxLayout.LINE_AXIS));
            this.topPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
            this.topPanel.add(this.modeCheckBox);
            this.topPanel.add(Box.createHorizontalStrut(10));
            // showOption is reused here and now means whether the sell-as-short box is shown.
            showOption = this.app.isSellAsShortAllowed();
        }
        if (showOption) {
            this.topPanel.add(this.sellAsShortBox);
            this.topPanel.add(Box.createHorizontalStrut(10));
        }
        this.topPanel.add(this.sizeSelector.getLabel());
        this.topPanel.add(Box.createHorizontalStrut(5));
        final Dimension preferredSize = this.sizeSelector.getPreferredSize();
        // Only the width is capped at 70 pixels; the height keeps the spinner's preferred value.
        preferredSize.width = 70;
        this.sizeSelector.getEditor().setMaximumSize(preferredSize);
        this.topPanel.add(this.sizeSelector.getEditor());
        if (depth == 0) {
            // Advisor accounts get the allocation selector inline only when it is not expandable;
            // the expandable case adds it below the quote panel instead. Both paths end with glue,
            // which pushes anything appended later, such as the extra panel, to the right.
            if (this.getApp().isAdvisorAccount()) {
                if (!this.getApp().isAllocationPanelExpandable()) {
                    this.topPanel.add(Box.createHorizontalStrut(25));
                    this.topPanel.add(this.orderEntry.createPanel(true));
                }
                this.topPanel.add(Box.createHorizontalStrut(10));
                this.topPanel.add(Box.createHorizontalGlue());
            }
            else {
                this.topPanel.add(Box.createHorizontalStrut(10));
                this.topPanel.add(Box.createHorizontalGlue());
            }
        }
        // Every rebuild creates a new timer and overwrites the field; prepareHide starts, and
        // closeWindow stops, whichever timer the field holds at that moment.
        this.refreshTimer = new WindowRepeatTimer(this, 5000, 100, new TickBase(this));
        // The panels are stacked top to bottom: top row, quote panel, buttons, quick entry and,
        // for expandable advisor allocation, the allocation panel.
        final JPanel jPanel = new JPanel();
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.PAGE_AXIS));
        jPanel.add(SwingUiUtils.wrap((Component)this.topPanel, "Center"));
        jPanel.add(this.quoteView);
        jPanel.add(this.buttonPanel);
        jPanel.add(this.quickEntryPanel);
        if (depth == 0) {
			if (this.getApp().isAdvisorAccount() && this.getApp().isAllocationPanelExpandable())
            {
                final ExpandablePanel expandablePanel = new ExpandablePanel(ActionTags.ALLOCATION, true, this.orderEntry.createPanel(true));
                jPanel.add(expandablePanel);
            }
			jPanel.setBackground(DefaultColorsFactory.getPanelColor().getColor());
            jPanel.setBorder(new PanelBorder(DefaultColorsFactory.getBorderColor().getColor()));
        }
        final JPanel panel = new JPanel(new BorderLayout());
        panel.add(jPanel, "North");
        panel.add(this.splitPane, "Center");
        this.getContentPane().add(this.toolBar, "North");
        this.getContentPane().add(panel, "Center");
        this.getContentPane().add(this.statusBar, "South");
        // Settings are restored before the mode box, and applyConfig runs last so that the menu
        // bar and visibility flags apply to the new components.
        this.applySettings();
        this.restoreModeSelection(isFrame);
        this.applyConfig();
    }
    
    /**
     * Feeds the quote table, ladder table, button panel and group manager into one selection
     * manager; the book controller receives the manager after the first source is added.
     */
    private void initSelection() {
        this.selectionProvider.addSource(this.quoteView.getTable());
        this.getBookController().addSelectionManager(this.selectionProvider);
        this.selectionProvider.addSource(this.table);
        this.selectionProvider.addSource(this.buttonPanel);
        this.selectionProvider.addSource(GroupManager.getInstance());
    }
    
    /**
     * At depth 0 the File, Book Trader, Orders and Configure menus are added, plus Help when help
     * is enabled. At any other depth only the Configure menu is added, with the help entries
     * appended to it.
     */
    private void buildMenus() {
        final BaseMenu fileMenu = new TranslatedMenu("File");
        fileMenu.add(this.bookAction.createMenuItem());
        fileMenu.finish();
        final BaseMenu bookMenu = new TranslatedMenu("Book_Trader");
        bookMenu.add(this.clearLogAction.createMenuItem());
        bookMenu.add(this.recenterAction.createHotkeyMenuItem(this.getHotkeyMgr(), true));
        bookMenu.finish();
        final BaseMenu ordersMenu = new TranslatedMenu("Orders");
        ordersMenu.add(this.cancelAllAction.createHotkeyMenuItem(this.getHotkeyMgr(), true));
        ordersMenu.finish();
        final BaseMenu configureMenu = new TranslatedMenu("Configure");
        this.getConfig().fillMenu(configureMenu);
        // helpMenu first aliases configureMenu, so at depth 0 the finish call below completes the
        // Configure menu before the real Help menu is made.
        BaseMenu helpMenu = configureMenu;
        if (constructionDepth == 0) {
            helpMenu.finish();
            this.menuBar.add(fileMenu);
            this.menuBar.add(bookMenu);
            this.menuBar.add(ordersMenu);
            this.menuBar.add(configureMenu);
            if (!this.app.isHelpEnabled()) {
                return;
            }
            helpMenu = new TranslatedMenu("Help");
        }
        helpMenu.add(new HelpAction(HelpTopics.CLICK_TRADER).createMenuItem());
        helpMenu.add(ShowHotkeyPopup.action.createMenuEntry(this.getHotkeyMgr()));
        helpMenu.finish();
        this.menuBar.add(helpMenu);
    }
    
    /**
     * At depth 0, drops a group link that no longer matches the contract, then updates every
     * contract-bound part and the sell-as-short box. At nonzero depth only the quick entry panel
     * is updated, and currentConid is left as it was.
     */
    private void setContract(final Contract2 conid) {
		final int depth = ClickTraderWindow2.constructionDepth;
        if (depth == 0) {
            if (this.windowManager.getLink() != null) {
                if (!this.windowManager.getLink().matches(conid)) {
                    this.windowManager.setLink((ContractLink)null);
                }
            }
            // Marks a switch in progress; centerAroundSelected clears it.
            this.updating = true;
            this.currentConid = conid;
            this.quoteView.setContract(conid);
            this.getApp().getContractResolver().resolve(this.currentConid, new ResolvedValue(this));
            this.priorityTracker.setConid(conid.getConid());
            this.bookHandler.contractChanged();
            this.updateSizeSelector();
            this.updateTitle();
            // The sell-as-short box is enabled only for contracts that can be sold short, and a
            // disabled box is also unticked just below.
            this.sellAsShortBox.setEnabled(conid.canSellShort());
        }
        if (depth != 0) {
            this.quickEntryPanel.setContract(conid);
            return;
        }
        if (!this.sellAsShortBox.isEnabled()) {
            this.sellAsShortBox.setSelected(false);
        }
        this.quickEntryPanel.setContract(conid);
    }
    
    /**
     * When centering is automatic at depth 0, recentering is delayed by 2000 ms and pendingShow
     * blocks prepareHide meanwhile. The switch itself never forces the window visible, since show
     * is false.
     */
    public void selectContract(final Contract2 contract) {
        if (ClickTraderWindow2.constructionDepth == 0) {
			if (!this.isManualCenter()) {
                this.pendingShow = true;
                this.recenterDelayTimer.arm(true);
            }
		}
        this.switchContract(contract, false);
    }
    
    /**
     * At depth 0, returns false when the window is hidden, centering is manual, a scroll is
     * running, a show is pending or the window is minimized. Otherwise it turns off auto-centering
     * in the model, may post the config dialog, starts the refresh timer and returns true. At
     * nonzero depth it just returns the visibility, with no side effects.
     */
    boolean prepareHide() {
		final int depth = ClickTraderWindow2.constructionDepth;
        final boolean visible = this.isVisible();
        if (depth == 0) {
			if (visible) {
                final boolean manualCenter = this.isManualCenter();
                if (manualCenter || this.scrollingToRow) {
                    return false;
                }
                if (this.pendingShow) {
                    return false;
                }
                final boolean minimized = this.isMinimized();
                if (minimized) {
                    return false;
                }
                this.tableModel.setAutoCenter(false);
                final boolean prompt = this.getConfig().shouldPromptConfig();
                if (prompt) {
                    this.showConfigDialog();
                }
                this.refreshTimer.start();
                return true;
            }
            return false;
		}
        return visible;
    }
    
    private void showConfigDialog() {
        // Posted to run later rather than shown from inside prepareHide.
        StringUtils.runLater(new ColumnRowTask(this));
    }
    
    private void updateSizeSelector() {
        applyDefaultSize(this.sizeSelector, this.currentConid);
    }
    
    /**
     * Static, so any scale spinner can be primed for a contract. The spinner is reset, given a
     * decimal or integer scale model by security type, and then given the matching order default's
     * size. At depth 0 an undefined contract looks up the default with all-null keys and keeps its
     * size unscaled; a defined contract, or any nonzero depth, uses contract.scaleSize on it.
     */
    public static void applyDefaultSize(final ScaleSpinner scaleSpinner, final Contract2 contract2) {
        final int depth = ClickTraderWindow2.constructionDepth;
        scaleSpinner.reset();
        scaleSpinner.setScaleModel(contract2.getSecType().usesDecimalSize() ? new DecimalScaleModel(contract2) : new IntegerScaleModel(contract2));
        final OrderDefaultSet pd = AppContext.instance().getOrderDefaults();
        final OrderDefault fd = pd.find((depth == 0) ? (Contract2.isUndefined(contract2) ? null : contract2.getSecType()) : contract2.getSecType(), (depth == 0) ? (Contract2.isUndefined(contract2) ? null : contract2.getExchange()) : contract2.getExchange(), (depth == 0) ? (Contract2.isUndefined(contract2) ? null : contract2.getSymbol()) : contract2.getSymbol());
        scaleSpinner.setDefault(contract2, (depth == 0) ? (Contract2.isUndefined(contract2) ? fd.getSize() : contract2.scaleSize(fd.getSize())) : contract2.scaleSize(fd.getSize()));
    }
    
    /**
     * Reference equality means passing the current contract instance does nothing at depth 0, even
     * with show true. At nonzero depth the contract is not changed and the window is only made
     * visible. Exceptions are logged and swallowed.
     */
    private void switchContract(final Contract2 contract2, final boolean show) {
        final int depth = ClickTraderWindow2.constructionDepth;
        try {
            if (depth == 0) {
                if (this.currentConid == contract2) {
                    return;
                }
                // Pending ladder operations are cancelled before the contract changes.
                this.clearPending();
                this.setContract(contract2);
                if (!show) {
                    return;
                }
            }
            this.setVisible(true);
        }
        catch (Exception ex) {
            StringUtils.err("error", ex);
        }
    }
    
    private void clearPending() {
        this.tableModel.cancelPending();
    }
    
	/**
	 * At depth 0 this does nothing unless account selection is enabled. A non-empty selector name
	 * becomes a named account spec or group spec, and any other name becomes ALL; a spec whose
	 * name is "All" is then replaced by the primary account. At nonzero depth any non-empty name
	 * selects the primary account, and both filter flags stay false.
	 */
	public void onAccountChanged() {
        final int depth = ClickTraderWindow2.constructionDepth;
        if (depth == 0) {
            if (!this.getApp().isAccountSelectionEnabled()) {
                return;
            }
        }
        AccountSpec accountSpec = this.orderEntry.getAccountSpec();
        final String accountName = this.orderEntry.getAccountName();
        boolean isAccount = false;
        boolean isGroup = false;
        boolean useDefault = StringUtils.isNotEmpty(accountName);
        if (depth == 0) {
            if (useDefault) {
                if (this.getApp().getAccounts().isAccountName(accountName)) {
                    accountSpec = new AccountSpec(accountName);
                    isAccount = true;
                }
                else if (this.getApp().getAccounts().isGroupName(accountName)) {
                    accountSpec = new AccountSpec(accountName);
                    isGroup = true;
                }
                else {
                    accountSpec = AccountSpec.ALL;
                }
            }
            useDefault = "All".equals(accountSpec.getName());
        }
        if (useDefault) {
            accountSpec = new AccountSpec(this.getApp().getPrimaryAccount().getName());
        }
        this.accountSpec = accountSpec;
        StringUtils.log("BT acctspec changed to " + accountSpec);
        // The same filter goes to the quote table and, at depth 0, to the ladder model's filter
        // target when one exists.
        final AccountFilter filter = AccountFilter.of(new AccountOrGroup(accountSpec.getName(), isAccount, isGroup));
        this.quoteView.getTableModel().setAccountFilter(filter);
        if (depth == 0) {
            if (this.tableModel != null) {
                if (this.tableModel.getAccountFilterTarget() != null) {
                    this.tableModel.getAccountFilterTarget().setAccountFilter(filter);
                }
                // Both branches refresh the quote table and select its first row; they differ only
                // in whether the ladder model's target was updated first.
                this.quoteView.getTableModel().fireTableDataChanged();
                this.quoteView.getTable().getSelectionModel().setSelectionInterval(0, 0);
            }
            else {
                this.quoteView.getTableModel().fireTableDataChanged();
                this.quoteView.getTable().getSelectionModel().setSelectionInterval(0, 0);
            }
        }
        // At depth 0 a null button panel ends the method early; at nonzero depth accountChanged is
        // called on it directly.
        final ButtonsPanel buttonPanel = this.buttonPanel;
        if (depth == 0) {
			if (buttonPanel == null) {
				return;
			}
		}
        buttonPanel.accountChanged();
    }
    
	/**
	 * Re-applies config to the window, then at depth 0 updates the ladder model and table and
	 * queues recentering. Last, it may start the status check: at depth 0 only for LIMITED status,
	 * at other depths for any status, and in both cases only when none was requested yet.
	 */
	public void configUpdated() {
        final int depth = ClickTraderWindow2.constructionDepth;
        this.applyConfig();
        if (depth == 0) {
			if (this.tableModel != null) {
                this.tableModel.onConfigUpdated();
            }
			if (this.table != null) {
                this.table.onConfigUpdated();
            }
			if (this.tableModel != null) {
                this.centerLater();
            }
		}
		final ClickTraderConfig settings = this.getConfig();
        if (depth == 0) {
            if (settings.getStatus() != ClickTraderStatus.LIMITED) {
                return;
            }
        }
        if (settings.isStatusRequested()) {
            return;
        }
        this.startStatusCheck();
    }
    
    private void setQuickEntryVisible(final boolean visible) {
        this.quickEntryPanel.setVisible(visible);
    }
    
    public void onClearLog() {
        this.bookHandler.clearLog();
    }
    
    /**
     * At depth 0, turning the mode on with save asks for confirmation; refusing unticks the box
     * and returns before the preference changes. The models are notified only on a real change,
     * and the stored content always follows the box, not the argument.
     */
    private void applyModeSelection(final boolean selected, final boolean save) {
		final int depth = ClickTraderWindow2.constructionDepth;
        if (depth == 0) {
            if (selected && save) {
                if (!ConfirmationMessages.MODE_CONFIRMATION.confirm()) {
                    this.modeCheckBox.setSelected(false);
                    return;
                }
            }
            if (selected != this.modeCheckBox.isSelected()) {
                this.modeCheckBox.setSelected(selected);
            }
        }
        if (selected != this.preferences.get()) {
            this.preferences.set(selected);
            this.tableModel.modeChanged();
            this.table.modeChanged();
        }
        this.getContent().setModeSelected(this.modeCheckBox.isSelected());
    }
    
    /**
     * At depth 0 the box is flipped; at any other depth it is set to its current value, so it
     * stays the same.
     */
    public void toggleSellAsShort() {
        final JCheckBox box = this.sellAsShortBox;
        boolean selected = this.sellAsShortBox.isSelected();
        if (ClickTraderWindow2.constructionDepth == 0) {
			selected = !selected;
		}
        box.setSelected(selected);
    }
    
	public void orderUpdated(final Order order, final int n) {
        this.bookHandler.orderUpdated(order, n);
    }
    
    public void refreshTable() {
        this.tableModel.refresh();
    }
    
    /**
     * The model recenters its data first; the view scroll follows on the event queue.
     */
    public void onCenter() {
        this.tableModel.setCentered(false);
        this.tableModel.center();
        this.centerLater();
    }
    
    private void centerLater() {
        // Posting to the event queue means the scroll runs after the current event has been
        // handled.
        SwingUtilities.invokeLater(new ResolveTargetTask(this));
    }
    
	public void triggerRefresh() {
        this.refreshRunner.trigger();
    }
    
	/**
	 * At depth 0 this is true only when centering is manual and the scrolling flag is set; at
	 * other depths it is simply isManualCenter.
	 */
	public boolean isScrollPending() {
		final int depth = ClickTraderWindow2.constructionDepth;
		boolean ret = this.isManualCenter();
        if (depth == 0) {
            if (!ret) {
                return false;
            }
            ret = this.scrolling;
        }
		return ret;
    }
    
    // Whether the given row lies within the configured tolerance of the visible center row.
	boolean isRowNearCenter(final int row) {
        final int depth = ClickTraderWindow2.constructionDepth;
        // The table's y within its viewport is zero or negative, so its negation is the
        // scrolled-off height. For example, y of -400, viewport height 300 and row height 20 give
        // centerRow (400 + 150) / 20 = 27; with tolerance 3, rows 25 through 29 count as near.
        final int scrollTop = -this.table.getBounds().y;
        final int height = this.table.getParent().getHeight();
        final int rowHeight = this.table.getRowBounds(0).height;
        final int centerRow = (scrollTop + height / 2) / rowHeight;
        if (depth == 0) {
            // A viewport no taller than one row always counts as centered at depth 0; at other
            // depths the result is whether the viewport is shorter than a row.
            if (height <= rowHeight) {
                return true;
            }
            return Math.abs(row - centerRow) < this.getConfig().getCenterTolerance();
        }
		return height < rowHeight;
    }
    
    private void centerAroundSelected() {
		final int depth = ClickTraderWindow2.constructionDepth;
        // Clearing updating here ends the state setContract began, even when the method returns
        // early below.
        this.updating = false;
        final int centerRow = this.tableModel.getCenterRow();
        // At depth 0 a center row of 0 means nothing to center, and a drag in progress blocks
        // scrolling; at nonzero depth the method goes on only when the center row is 0.
        if (depth == 0) {
            if (centerRow == 0) {
                StringUtils.warning("Error: no row to center around");
                return;
            }
            if (this.getTableModel().getDragState().isDragging()) {
                return;
            }
        }
        else if (centerRow != 0) {
            return;
        }
        final BoundedRangeModel model = this.tableScrollPane.getVerticalScrollBar().getModel();
        // Visible rows are the scroll bar's extent as a share of its range times the row count.
        // For example, range 2000, extent 400 and 100 rows give 400 * 100 / 2000 = 20. Multiplying
        // first keeps integer precision. At nonzero depth extent equals range, so visibleRows
        // equals rowCount.
        final int range = model.getMaximum() - model.getMinimum();
        int extent = range;
        if (depth == 0) {
			if (extent == 0) {
				return;
			}
			extent = model.getExtent();
		}
        final int rowCount = this.tableModel.getRowCount();
        final int visibleRows = extent * rowCount / range;
        final int priceColumn = this.tableModel.getPriceColumn();
        // Jumping to the last row first means a later target above the viewport lands at its top
        // edge. That is what lets centerRow - visibleRows/2 put row centerRow near the middle.
        this.scrollToRect(this.table.getCellRect(rowCount - 1, priceColumn, false));
        if (depth != 0) {
            this.scrollToRect(this.table.getCellRect(centerRow, priceColumn, false));
            return;
        }
        // Picks the side with less room. If fewer rows lie below the half-window after centerRow
        // than above the half-window before centerRow, the view is aligned using a row below
        // centerRow instead of above it.
        if (rowCount - (centerRow + visibleRows / 2) < centerRow - visibleRows / 2) {
            if (centerRow + visibleRows / 2 < rowCount) {
                this.scrollToRect(this.table.getCellRect(centerRow + visibleRows / 2, priceColumn, false));
                return;
            }
            if (centerRow + 2 < rowCount) {
                this.scrollToRect(this.table.getCellRect(centerRow + 2, priceColumn, false));
                return;
            }
            this.scrollToRect(this.table.getCellRect(centerRow, priceColumn, false));
            return;
        }
        if (centerRow - visibleRows / 2 > 0) {
            this.scrollToRect(this.table.getCellRect(centerRow - visibleRows / 2, priceColumn, false));
            return;
        }
		if (centerRow - 2 > 0) {
            this.scrollToRect(this.table.getCellRect(centerRow - 2, priceColumn, false));
        }
		else {
            this.scrollToRect(this.table.getCellRect(centerRow, priceColumn, false));
        }
    }
    
    /**
     * The flag brackets the scroll so that code reacting during scrollRectToVisible sees it
     * through prepareHide; the timestamp is taken after the scroll returns.
     */
    private void scrollToRect(final Rectangle bounds) {
        this.scrollingToRow = true;
        this.table.scrollRectToVisible(bounds);
        this.lastCenteredTime = System.currentTimeMillis();
        this.scrollingToRow = false;
    }
    
    public void setTableFont(final Font font) {
        this.table.setFont(font);
        this.bookHandler.setFont(font);
    }
    
    /**
     * The same flag goes to the ladder, the quote table and the book controller; isPinkMode reads
     * it back from the ladder.
     */
    public void goPink(final boolean pink) {
        this.table.goPink(pink);
        this.quoteView.getTable().goPink(pink);
        this.bookHandler.goPink(pink);
    }
    
    public void update() {
    }
    
    public void onCancelAll() {
        this.tableModel.cancelAll();
    }
    
	public HotkeyHandler getHotkeyHandler() {
        return this.hotkeyRouter;
    }
    
    /**
     * At depth 0 the menu bar appears only when configured; at other depths it is always set.
     * validate and repaint follow because visibility changes alter the layout.
     */
    public void applyConfig() {
        final JRootPane rootPane = this.getRootPane();
        final DefaultMenuBar bar;
        if (ClickTraderWindow2.constructionDepth == 0) {
            bar = this.getConfig().isMenuBarVisible() ? this.menuBar : null;
        }
        else {
            bar = this.menuBar;
        }
        rootPane.setJMenuBar(bar);
        this.toolBar.setVisible(this.getConfig().isToolBarVisible());
        this.buttonPanel.updateButtons();
        this.updateExtraPanel();
        this.setQuickEntryVisible(this.getConfig().isQuickEntryVisible());
        this.validate();
        this.repaint();
    }
    
    /**
     * At depth 0 the extra panel is shown only when the status is LIMITED and the panel is
     * enabled; it is removed when not shown and created at most once. At nonzero depth the flag is
     * computed, but no panel is added or removed.
     */
    private void updateExtraPanel() {
		final int depth = ClickTraderWindow2.constructionDepth;
        if (depth == 0) {
            if (this.topPanel == null) {
                return;
            }
		}
		final ClickTraderConfig config = this.getTableModel().getConfig();
        boolean showExtraPanel = false;
        if (depth == 0) {
            if (config.getStatus() == ClickTraderStatus.LIMITED) {
                showExtraPanel = this.getTableModel().getConfig().isExtraPanelEnabled();
            }
        }
        else {
            showExtraPanel = config.isExtraPanelEnabled();
        }
        if (depth == 0) {
			if (!showExtraPanel) {
                if (this.extraPanel != null) {
                    this.topPanel.remove(this.extraPanel);
                    this.extraPanel = null;
                }
			}
		}
        if (showExtraPanel) {
			if (depth == 0 && this.extraPanel == null) {
                this.extraPanel = new CurrencyEntry(this);
                this.topPanel.add(this.extraPanel);
            }
		}
    }
    
    @Override
	public void scrapeSettings() {
        super.scrapeSettings();
        this.getContent().setModeSelected(this.modeCheckBox.isSelected());
        this.table.scrapeSettings();
        this.splitPane.scrapeSettings();
        this.activityView.scrapeSettings();
    }
    
    @Override
	public void applySettings() {
        super.applySettings();
        this.table.applySettings();
        this.splitPane.applySettings();
        this.activityView.applySettings();
    }
    
    @Override
	public Dimension getDefaultSize() {
        return ClickTraderWindow2.DEFAULT_SIZE;
    }
    
    public void onConfigure() {
        this.app.getConfigDialogs().show("BookTrader", "Settings", this);
    }
    
    public void onHotkeysDetails() {
        this.hotkeyPopup.show(AppContext.instance(), this.getTable());
    }
    
	/**
	 * Scrapes settings first, so storeContent sees current component state.
	 */
	public void saveSettings(final boolean save) {
        this.scrapeSettings();
        this.storeContent(save);
    }
    
	/**
	 * At depth 0 the disposed flag is set before anything else, so a second call returns. If
	 * removing the settings listener throws, the method returns without tearing down or disposing.
	 * Teardown then undoes the constructor's registrations. At nonzero depth only dispose runs.
	 */
	public void closeWindow(final boolean b) {
        final int depth = ClickTraderWindow2.constructionDepth;
        if (depth == 0) {
            if (this.disposed) {
				return;
			}
            try {
                this.disposed = true;
                this.quickEntryPanel.removeSettingsListener(this.settingsListener);
            }
            catch (Exception ex) {
                StringUtils.err("Error", ex);
                return;
            }
        }
        // Any exception during teardown is logged, and the remaining steps, including dispose, are
        // skipped.
        try {
            if (depth == 0) {
				if (this.refreshTimer != null) {
                    this.refreshTimer.stop();
                }
				this.getBookController().removeSelectionManager(this.selectionProvider);
                this.clearPending();
                this.quickEntryPanel.release();
                this.toolBar.removeAll();
                this.table.destroy();
                this.tableModel.destroy();
                this.quoteView.destroy();
                this.bookHandler.destroy();
                this.selectionProvider.removeSource(GroupManager.getInstance());
                this.selectionProvider.destroy();
                this.hotkeyRegistry.destroy();
                this.hotkeyRegistrar.destroy();
                this.windowManager.windowClosed();
                this.app.unregisterSettings("BookTrader", "Settings", this.app.getUserSettings());
                this.buttonPanel.release();
                this.getConfig().changes().removeObserver(this.configObserver);
                HelpManager.getInstance().unregister(this.bookAction);
                HelpManager.getInstance().unregister(this.clearLogAction);
                HelpManager.getInstance().unregister(this.cancelAllAction);
                HelpManager.getInstance().unregister(this.recenterAction);
                HelpManager.getInstance().unregister(this.configureAction);
                GroupManager.getInstance().removeListener((GroupListener)this);
                this.app.getSettings().getChangeSupport().removeListener(this);
                this.listenerHandle.destroy();
                this.mdButtons.destroy();
			}
            this.dispose();
        }
        catch (Exception ex) {
            StringUtils.err("Error", ex);
        }
    }
    
    /**
     * At depth 0, save false clears the stored content. Save true stores the contract and group
     * id, plus the combo key and exchange for a combo, and a null combo key otherwise. At nonzero
     * depth every path ends in clear.
     */
    private void storeContent(final boolean save) {
        final int depth = ClickTraderWindow2.constructionDepth;
        // Turning saving off or on here overrides the true that getContent sets on each call.
        final WindowConfiguration configuration = this.getConfiguration();
        configuration.setSaveEnabled(save);
        final ClickTraderContent clickTraderContent = (ClickTraderContent)configuration.getContent(ClickTraderContent.class);
        boolean isCombo = save;
        if (depth == 0) {
            if (!isCombo) {
                clickTraderContent.clear();
                return;
            }
            clickTraderContent.setContract(new ConidExchangePair(this.currentConid));
            clickTraderContent.setGroupId(this.windowManager.getGroup().getId());
            isCombo = this.currentConid.isCombo();
        }
        if (isCombo) {
            clickTraderContent.setComboKey(this.currentConid.getComboData().getKeyFactory().createKey(this.currentConid.getComboData().getLegs()));
            clickTraderContent.setExchange(this.currentConid.getExchange());
            if (depth == 0) {
                return;
            }
        }
        clickTraderContent.setComboKey((ComboDataKey)null);
        if (depth == 0) {
            return;
        }
		clickTraderContent.clear();
    }
    
    private void storeModeSelection() {
        this.getContent().setModeSelected(this.isModeSelected());
    }
    
    /**
     * At depth 0, when neither the requested flag nor the remembered setting is on, the box is
     * unticked; otherwise the box takes the value in stored content rather than the argument. At
     * nonzero depth the box takes the argument.
     */
    private void restoreModeSelection(final boolean requested) {
		final int depth = ClickTraderWindow2.constructionDepth;
        final ClickTraderContent content = this.getContent();
        final boolean remembered = this.getApp().getSettings().getTraderSettings().getClickTraderConfig().isModeRemembered();
        boolean selected = requested;
        if (depth == 0) {
            if (!selected) {
                selected = remembered;
            }
            if (!selected) {
                this.modeCheckBox.setSelected(false);
                return;
            }
            selected = content.isModeSelected();
        }
        this.modeCheckBox.setSelected(selected);
    }
    
    // Hiding is only passed on once the window has been closed.
    @Override
	public void setVisible(final boolean b) {
		// Showing always passes straight to the frame. At nonzero depth a hide request is ignored
		// altogether.
		final int depth = ClickTraderWindow2.constructionDepth;
        if (b) {
            super.setVisible(b);
            return;
        }
		if (depth == 0) {
			if (!this.disposed) {
				return;
			}
			super.setVisible(b);
		}
    }
    
	public void setTopDataPriority(final int priority) {
        this.quoteView.getTable().propagateTopDataPrio(priority);
    }
    
    @Override
	protected void onWindowClosing(final boolean userAction, final int reason) {
        HelpManager.getInstance().reset();
        this.storeModeSelection();
        this.saveSettings(false);
        this.closeWindow(false);
    }
    
    @Override
	protected boolean canClose() {
		final int depth = ClickTraderWindow2.constructionDepth;
        ActionList actionList = this.getActionList();
        if (depth == 0) {
			if (actionList == null) {
				return true;
			}
			actionList = this.getActionList();
        }
		final int length = actionList.getItems().length;
        if (depth != 0) {
            return (length & 1) != 0;
        }
        if (length != 0) {
            if (!ConfirmationMessages.PENDING_ORDERS_CONFIRMATION.confirm()) {
                return false;
            }
        }
		return true;
    }
    
    @Override
	public void onRestored() {
        this.quickEntryPanel.setMinimized(false);
        this.centerLater();
    }
    
    @Override
	protected void onMinimized() {
        this.quickEntryPanel.setMinimized(true);
    }
    
    @Override
	public ActionTag getHelpTag() {
        return ActionTags.WINDOW_TAG;
    }
    
    public ActivityPane getActivityPane() {
        return this.activityPanel;
    }
    
	public ActionHandler getActionHandler() {
        return this;
    }
    
	public void performAction() throws ActionException {
    }
    
    public AppContext getApp() {
        return this.app;
    }
    
	public SelectionProvider getSelectionProvider() {
        return this.selectionProvider;
    }
    
	/**
	 * Every cell accepts input; acceptText and acceptContract then decide what to do with it.
	 */
	public boolean canAccept(final ColumnRow columnRow) {
        return true;
    }
    
	public void acceptText(final String action, final ColumnRow columnRow) {
        // The typed text is resolved as a symbol; results come back through orderListener, which
        // wraps this window and quoteListener.
        SymbolResolver.resolve(action, this.orderListener, this.quoteView.getTable());
    }
    
	public void acceptContract(final Contract2 obj, final ColumnRow columnRow) {
        // A dropped contract is passed on as a one-element array, the same path resolved lookups
        // take.
        this.quoteListener.handle(new Contract2[] { obj });
    }
    
	/**
	 * Registered with settings change support in the constructor, so any settings change refreshes
	 * the title.
	 */
	public void stateChanged(final ChangeEvent changeEvent) {
        this.updateTitle();
    }
    
    /**
     * Each call enables saving on the configuration as a side effect, so a getContent after
     * storeContent(false) turns saving back on.
     */
    public ClickTraderContent getContent() {
        final WindowConfiguration configuration = this.getConfiguration();
        configuration.setSaveEnabled(true);
        return (ClickTraderContent)configuration.getContent(ClickTraderContent.class);
    }
    
	public ActionList getActionList() {
        return this.getBookController().getActionList();
    }
    
    /**
     * The requested flag is set first so neither the constructor nor configUpdated schedules a
     * second check; two retries follow, at 500 ms and at 30500 ms.
     */
    private void startStatusCheck() {
        this.getConfig().setStatusRequested(true);
        DelayedTask.schedule(500, new RetryTask(this));
        DelayedTask.schedule(30500, new RetryTaskLater(this));
    }
    
	/**
	 * At depth 0 an event for the current contract is ignored; otherwise an open edit in the quote
	 * table is cancelled before the window manager opens the contract. At nonzero depth the edit
	 * is cancelled only for the same contract, and the contract is always opened.
	 */
	public void onGroupChanged(final GroupEvent event) {
		final int depth = ClickTraderWindow2.constructionDepth;
        boolean same = Contract2.same(event.getContract(), this.currentConid);
        if (depth == 0) {
            if (same) {
                return;
            }
            same = this.quoteView.getTable().isEditing();
        }
        if (same) {
            this.quoteView.getTable().getCellEditor().cancelCellEditing();
		}
        this.windowManager.openContract(event.getContract(), false);
    }
    
	public Window getWindow() {
        return this;
    }
    
	/**
	 * At depth 0 undefined contracts are refused; any contract whose security type is UNSUPPORTED
	 * is refused at every depth.
	 */
	public boolean acceptsContract(final Contract2 contract2) {
        if (ClickTraderWindow2.constructionDepth == 0) {
            if (Contract2.isUndefined(contract2)) {
                return false;
            }
        }
        return contract2.getSecType() != SecurityType.UNSUPPORTED;
    }
    
	public Window getOwnerWindow() {
        return this;
    }
    
	public void onContractsResolved(final ContractQuery query, final ContractList list, final QueryResult result) {
        // Only the first resolved entry is used, and it is selected on the event queue through
        // SelectContractTask.
        final Contract2 contract = this.app.contractFactory.create((ContractDetails)list.get(0));
        SwingUtilities.invokeLater(new SelectContractTask(this, contract));
    }
    
	public boolean isRestricted() {
        return false;
    }
    
    public void setLocked(final boolean locked) {
        this.locked = locked;
    }
    
	public boolean isLocked() {
        return this.locked;
    }
    
	public BookWindow getBookWindow() {
        return this.getWindowManager();
    }
    
	public BookModel getBookModel() {
        return this.getBookController();
    }
    
    @Override
	public AbstractContent getWindowContent() {
        return this.getContent();
    }

    /**
     * Package-level accessors that let other classes of this package read and write private state;
     * each setter returns the value it stored.
     */
    static Contract2 contractOf(final ClickTraderWindow2 window) {
        return window.currentConid;
    }

    static TradeWindow tableModelOf(final ClickTraderWindow2 window) {
        return window.tableModel;
    }

    static void runCenterAroundSelected(final ClickTraderWindow2 window) {
        window.centerAroundSelected();
    }

    static ClickTraderWindow windowManagerOf(final ClickTraderWindow2 window) {
        return window.windowManager;
    }

    static boolean setPendingShow(final ClickTraderWindow2 window, final boolean pendingShow) {
        window.pendingShow = pendingShow;
        return pendingShow;
    }

    static boolean setScrolling(final ClickTraderWindow2 window, final boolean scrolling) {
        window.scrolling = scrolling;
        return scrolling;
    }

    static JComponent cancelAllButtonOf(final ClickTraderWindow2 window) {
        return window.cancelAllButton;
    }

    static JComponent clearLogButtonOf(final ClickTraderWindow2 window) {
        return window.clearLogButton;
    }

    static JComponent recenterButtonOf(final ClickTraderWindow2 window) {
        return window.recenterButton;
    }

    static JComponent configureButtonOf(final ClickTraderWindow2 window) {
        return window.configureButton;
    }

    static JComponent hotkeyDetailsButtonOf(final ClickTraderWindow2 window) {
        return window.hotkeyDetailsButton;
    }

    static boolean setShowOrderPanel(final ClickTraderWindow2 window, final boolean showOrderPanel) {
        window.showOrderPanel = showOrderPanel;
        return showOrderPanel;
    }

    static boolean isShowOrderPanel(final ClickTraderWindow2 window) {
        return window.showOrderPanel;
    }

    /**
     * Rebuilds the whole content pane, so component state not captured by scrapeSettings or stored
     * content is lost.
     */
    static void rebuildLayout(final ClickTraderWindow2 window, final boolean isFrame) {
        window.buildLayout(isFrame);
    }

    static QuotePanel quoteViewOf(final ClickTraderWindow2 window) {
        return window.quoteView;
    }

    static JCheckBox modeCheckBoxOf(final ClickTraderWindow2 window) {
        return window.modeCheckBox;
    }

    static void runApplyModeSelection(final ClickTraderWindow2 window, final boolean selected, final boolean save) {
        window.applyModeSelection(selected, save);
    }

    static void runUpdateSizeSelector(final ClickTraderWindow2 window) {
        window.updateSizeSelector();
    }

    static JWindow overlayWindowOf(final ClickTraderWindow2 window) {
        return window.overlayWindow;
    }

    static FaAccountSelector orderEntryOf(final ClickTraderWindow2 window) {
        return window.orderEntry;
    }

    static JWindow setOverlayWindow(final ClickTraderWindow2 window, final JWindow overlayWindow) {
        window.overlayWindow = overlayWindow;
        return overlayWindow;
    }

    static RepeatTimer refreshTimerOf(final ClickTraderWindow2 window) {
        return window.refreshTimer;
    }

    static Level1Type positionPanelOf(final ClickTraderWindow2 window) {
        return window.positionPanel;
    }

    static ShowHotkeyPopup hotkeyPopupOf(final ClickTraderWindow2 window) {
        return window.hotkeyPopup;
    }

    /**
     * Returns false until the ladder table exists.
     */
    static boolean isPinkMode(final ClickTraderWindow2 window) {
        return window.table != null && window.table.isPink();
    }

    static void applyPinkMode(final ClickTraderWindow2 window, final boolean pink) {
        window.goPink(pink);
    }

    /**
     * The ladder model always refreshes; the whole frame is repainted only when asked.
     */
    static void refreshWindow(final ClickTraderWindow2 window, final boolean repaintAll) {
        window.refreshTable();
        if (repaintAll) {
            window.repaint();
        }
    }

    /** Same as getContract. */
    public Contract2 getConid() {
        return this.getContract();
    }

    /** The hotkey handler the window's orders are made through. */
    public HotkeyRouter getHotkeyContext() {
        return this.hotkeyRouter;
    }
}
