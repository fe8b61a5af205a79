/*
 * Holds the settings of the click trader window and turns them into run-time state. The
 * constructor fills in defaults. initialize then creates and attaches the column set and works out
 * the status from the mode, the saved status and ClickTraderFlags.state. The create methods supply
 * the hotkey manager, columns and buttons, and fireChanged passes each change both to the base
 * listeners and to a lazily made Observable. Several extra accessors are second names for stored
 * fields.
 */
package norveza;

import norrivio.attribs.TradingToolId;

import norveza.columns.ClickTraderColumns;

import jclient.AppContext;

import jcolumn.Columns;

import talrenex.ExecTableColumnCollection.WinType;

import pelbetec.ClickTraderHotkeyMgr;
import pelbetec.HotkeyMgr;

import trader.common.PendingItem;
import trader.common.tag.ActionTags;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.TraderConfigType;
import trader.configuration.data.button.ButtonsMgr;
import trader.order.WindowType;

public class ClickTraderConfig extends TraderConfig implements PendingItem
{
    /**
     * Has no accessor here; initialize uses it to choose between VISIBLE and HIDDEN status.
     */
    private boolean m_displayStatus;
    private boolean m_displaySize;
    private boolean m_displayPL;
    private boolean m_displayBroker;
    private boolean m_moveOrder;
    private boolean m_cancelOrder;
    /**
     * Picks the status rule in initialize: DEFAULT and NO_TYPE enable move and cancel, PLAIN only
     * sets visibility, and any other mode disables the status.
     */
    private ClickTraderMode m_mode;
    /**
     * A saved value other than DEFAULT is kept as is by initialize while the flag state is 0.
     */
    private ClickTraderStatus m_status;
    private boolean m_showHighLow;
    private boolean m_centerAroundLast;
    private boolean m_showBold;
    private int m_numRows;
    private int m_recenterOffset;
    private String m_orderRef;
    private boolean m_showCumulative;
    private boolean m_delayedRecenter;
    private boolean m_enableCountdownDlg;
    private boolean m_priceHistogram;
    private boolean m_showDataOutsideRTH;
    private boolean m_retainFilledOrderColumns;
    /**
     * Built in initialize when missing and attached to this config there.
     */
    private ClickTraderColumns m_clickTraderColumns;
    private boolean m_showTooltips;
    private boolean m_showPnLWhenCompleted;
    private boolean m_useContextCursors;
    private boolean m_showedHotkeyPopup;
    private boolean m_orderTypeButtons;
    /**
     * Transient, so it is not saved and comes back as 0 after deserialization.
     */
    private transient int pendingCount;
    private boolean m_rememberArmedState;
    private boolean m_showBookData;
    private boolean m_showDeepDeniedButtons;
    private long m_tradingToolId;
    /**
     * Transient cache filled by createColumns, so the columns are built once per loaded config.
     */
    private transient Columns cachedColumns;
    /**
     * These three visibility settings have no setters here, so they stay true.
     */
    private boolean m_menuBarVisible = true;
    private boolean m_toolBarVisible = true;
    private boolean m_quickEntryVisible = true;
    /** Runtime state: whether the order status was asked for since the window opened. */
    private transient boolean statusRequested;
    /**
     * Transient and made on demand by changes(), so a deserialized config starts with no
     * observers.
     */
    private transient Changes changes;

    public boolean getCenterAroundLast()
    {
        return this.m_centerAroundLast;
    }

    public boolean getDisplaySize()
    {
        return this.m_displaySize;
    }

    public boolean getMoveOrder()
    {
        return this.m_moveOrder;
    }

    public boolean getCancelOrder()
    {
        return this.m_cancelOrder;
    }

    public boolean getDisplayPL()
    {
        return this.m_displayPL;
    }

    public boolean getDisplayBroker()
    {
        return this.m_displayBroker;
    }

    public boolean getShowHighLow()
    {
        return this.m_showHighLow;
    }

    public boolean getShowBold()
    {
        return this.m_showBold;
    }

    public int getNumRows()
    {
        return this.m_numRows;
    }

    public int getRecenterOffset()
    {
        return this.m_recenterOffset;
    }

    public String getOrderRef()
    {
        return this.m_orderRef;
    }

    public boolean getShowCumulative()
    {
        return this.m_showCumulative;
    }

    public boolean getDelayedRecenter()
    {
        return this.m_delayedRecenter;
    }

    public boolean getEnableCountdownDlg()
    {
        return this.m_enableCountdownDlg;
    }

    public boolean getPriceHistogram()
    {
        return this.m_priceHistogram;
    }

    public boolean getShowDataOutsideRTH()
    {
        return this.m_showDataOutsideRTH;
    }

    public boolean getRetainFilledOrderColumns()
    {
        return this.m_retainFilledOrderColumns;
    }

    public ClickTraderColumns getClickTraderColumns()
    {
        return this.m_clickTraderColumns;
    }

    public ClickTraderStatus getStatus()
    {
        return this.m_status;
    }

    public boolean getShowTooltips()
    {
        return this.m_showTooltips;
    }

    public boolean getShowPnLWhenCompleted()
    {
        return this.m_showPnLWhenCompleted;
    }

    public boolean getUseContextCursors() {
        return this.m_useContextCursors;
    }

    /**
     * @return whether the hotkey popup has been shown previously.
     */
    public boolean getShowedHotkeyPopup() {
        return this.m_showedHotkeyPopup;
    }

    /**
     * @return the m_orderTypeButtons
     */
    public boolean getOrderTypeButtons() {
        return m_orderTypeButtons;
    }

    public int getPendingCount()
    {
        return pendingCount;
    }

    public boolean getRememberArmedState()
    {
        return m_rememberArmedState;
    }

    public boolean getShowBookData() {
        return m_showBookData;
    }

    public long getTradingToolId() {
        return m_tradingToolId;
    }

    public void setCenterAroundLast(boolean centerAroundLast)
    {
        this.m_centerAroundLast = centerAroundLast;
    }

    public void setDisplaySize(boolean displaySize)
    {
        this.m_displaySize = displaySize;
    }

    public void setMoveOrder(boolean moveOrder)
    {
        this.m_moveOrder = moveOrder;
    }

    public void setCancelOrder(boolean cancelOrder)
    {
        this.m_cancelOrder = cancelOrder;
    }

    public void setDisplayPL(boolean displayPL)
    {
        this.m_displayPL = displayPL;
    }

    public void setDisplayBroker(boolean displayBroker)
    {
        this.m_displayBroker = displayBroker;
    }

    public void setShowHighLow(boolean showHighLow)
    {
        this.m_showHighLow = showHighLow;
    }

    public void setShowBold(boolean showBold)
    {
        this.m_showBold = showBold;
    }

    public void setShowCumulative(boolean showCumulative)
    {
        this.m_showCumulative = showCumulative;
    }

    public void setDelayedRecenter(boolean delayedRecenter)
    {
        this.m_delayedRecenter = delayedRecenter;
    }

    public void setEnableCountdownDlg(boolean enableCountdownDlg)
    {
        this.m_enableCountdownDlg = enableCountdownDlg;
    }

    public void setNumRows(int numRows)
    {
        this.m_numRows = numRows;
    }

    public void setRecenterOffset(int offset)
    {
        this.m_recenterOffset = offset;
    }

    public void setOrderRef(String orderRef)
    {
        this.m_orderRef = orderRef;
    }

    public void setPriceHistogram(boolean priceHistogram)
    {
        this.m_priceHistogram = priceHistogram;
    }

    public void setShowDataOutsideRTH(boolean showDataOutsideRTH)
    {
        this.m_showDataOutsideRTH = showDataOutsideRTH;
    }

    public void setRetainFilledOrderColumns(boolean retainFilledOrderColumns)
    {
        this.m_retainFilledOrderColumns = retainFilledOrderColumns;
    }

    public void setStatus(ClickTraderStatus clickTraderStatus)
    {
        this.m_status = clickTraderStatus;
    }

    public void setShowTooltips(boolean showTooltips)
    {
        this.m_showTooltips = showTooltips;
    }

    public void setShowPnLWhenCompleted(boolean showPnLWhenCompleted)
    {
        this.m_showPnLWhenCompleted = showPnLWhenCompleted;
    }

    public void setUseContextCursors(boolean contextCursors) {
        this.m_useContextCursors = contextCursors;
    }

    public void setShowedHotkeyPopup(boolean showedHotkeyPopup) {
        this.m_showedHotkeyPopup = showedHotkeyPopup;
    }

    public void setOrderTypeButtons(boolean orderTypeButtons) {
        this.m_orderTypeButtons = orderTypeButtons;
    }

    public void setPendingCount(int count)
    {
        this.pendingCount = count;
    }

    public void setRememberArmedState(boolean rememberArmedState)
    {
        this.m_rememberArmedState = rememberArmedState;
    }

    public void setShowBookData(boolean showBookData) {
        this.m_showBookData = showBookData;
    }

    public ClickTraderConfig()
    {
        super(TraderConfigType.CLICK_TRADER, WinType.CLICK_TRADER);
        m_displayStatus = true;
        m_displaySize = true;
        m_displayPL = true;
        m_displayBroker = true;

        m_mode = ClickTraderMode.DEFAULT;
        m_status = ClickTraderStatus.DEFAULT;
        m_showHighLow = true;
        m_centerAroundLast = true;
        m_showBold = true;
        // Defaults: a ladder of 40 rows that re-centers once the price moves 10 rows off the
        // center.
        m_numRows = 40;
        m_recenterOffset = 10;
        // The default order reference is the label of the BOOK_TRADER window type.
        m_orderRef = WindowType.BOOK_TRADER.getLabel();
        m_showCumulative = true;
        m_delayedRecenter = true;
        m_enableCountdownDlg = true;
        m_priceHistogram = true;
        m_showDataOutsideRTH = false;
        m_retainFilledOrderColumns = false;
        m_showTooltips = true;
        m_showPnLWhenCompleted = true;
        m_useContextCursors = true;
        m_showedHotkeyPopup = false;
        m_orderTypeButtons = true;
        pendingCount = 0;
        m_rememberArmedState = false;
        m_showBookData = true;
        m_showDeepDeniedButtons = true;
        // The trading tool id comes from TradingToolId's default rather than a literal.
        m_tradingToolId = TradingToolId.defaultId();

        // Called after all fields are set, so the defaults above count as this config's own
        // values.
        setUseDefaults(false);
    }

    @Override
    public void initialize(AppContext appContext)
    {
        // The flag state is read before the base initialization, and the branches below use that
        // same value.
        int state = ClickTraderFlags.state;
        super.initialize(appContext);
        // Runs after the base initialization, which readies the column set and account used here.
        getColumnSet().setAccount(getAccount());
        // Only when the flag state is 0 is a missing column set created; a saved one is kept.
        if ((state == 0) && (m_clickTraderColumns == null))
        {
            m_clickTraderColumns = new ClickTraderColumns(this);
        }
        // Attach runs on every initialize, including for a column set restored from storage, so it
        // always points back to this config.
        m_clickTraderColumns.attach(this);
        // With flag state 0, a saved status such as HIDDEN is kept as is and nothing below runs.
        if ((state == 0) && (m_status != null) && (m_status != ClickTraderStatus.DEFAULT))
        {
            return;
        }
        // Example with flag state 0, mode DEFAULT and status DEFAULT: move and cancel become true
        // and status becomes VISIBLE, because displayStatus defaults to true. With a nonzero flag
        // state this branch always runs and ends with DISABLED.
        if ((state != 0) || ((m_mode == ClickTraderMode.DEFAULT) || (m_mode == ClickTraderMode.NO_TYPE)))
        {
            if (state == 0)
            {
                m_moveOrder = true;
                m_cancelOrder = true;
            }
            m_status = m_displayStatus ? ClickTraderStatus.VISIBLE : ClickTraderStatus.HIDDEN;
            if (state == 0)
            {
                return;
            }
            m_status = ClickTraderStatus.DISABLED;
            return;
        }
        // PLAIN sets only the visible or hidden status and leaves move and cancel as they were.
        if (m_mode == ClickTraderMode.PLAIN)
        {
            m_status = m_displayStatus ? ClickTraderStatus.VISIBLE : ClickTraderStatus.HIDDEN;
            return;
        }
        // Any other mode, such as RESTRICTED, hides the size and disables the status.
        m_displaySize = false;
        m_status = ClickTraderStatus.DISABLED;
    }

    @Override
    protected void registerListeners()
    {
        // The base listeners come first, then the context and config listeners that get this
        // config.
        super.registerListeners();
        addListener(new ClickTraderContextListener(getContext(), this));
        addListener(new ClickTraderConfigListener(this));
    }

    @Override
    protected HotkeyMgr createHotkeyMgr()
    {
        return new ClickTraderHotkeyMgr();
    }

    @Override
    public Columns createColumns()
    {
        // Built only once, while the flag state is 0; later calls return the same cached instance.
        if ((ClickTraderFlags.state == 0) && (cachedColumns == null))
        {
            cachedColumns = new ClickTraderHotkeyColumns();
        }
        return cachedColumns;
    }

    @Override
    protected ButtonsMgr createButtonsMgr()
    {
        ButtonsMgr b = new ButtonsMgr();

        // Buy and sell are always added first, so they keep the first two positions.
        b.getButtons().add(buyButton());
        b.getButtons().add(sellButton());
        if ((ClickTraderFlags.state == 0))
        {
            b.getButtons().add(extraButton());
            // The close button is added only when countOrders reports no orders.
            if ((countOrders() < 1))
            {
                b.getButtons().add(closeButton());
            }
        }
        return b;
    }

    public String getTag()
    {
        // Gives the key of the tag, not its display text.
        return ActionTags.CLICK_TRADER_TAG.key();
    }

    @Override
    public boolean isShared()
    {
        // Returning false marks this configuration as not shared.
        return false;
    }

    public boolean isEnabled()
    {
        return true;
    }

    /** The observers of these settings; each change is passed on to them. */
    public static class Changes extends java.util.Observable
    {
        public void removeObserver(java.util.Observer observer)
        {
            deleteObserver(observer);
        }

        /**
         * Package-private, so only code in this package can raise a notification.
         */
        void changed()
        {
            setChanged();
            notifyObservers();
        }
    }

    /** Tells the observers of changes() as well as the base listeners. */
    @Override
    public void fireChanged()
    {
        // The base listeners hear about the change before the observers of changes().
        super.fireChanged();
        changes().changed();
    }

    public Changes changes()
    {
        // Made on first use, including after deserialization when the transient field is null.
        if (changes == null)
        {
            changes = new Changes();
        }
        return changes;
    }

    /** Whether the ladder re-centers around the last price by itself. */
    public boolean isAutoCenter()
    {
        // Reads the same field as getCenterAroundLast.
        return m_centerAroundLast;
    }

    /** How many rows the price may move off the center before the ladder re-centers. */
    public int getCenterTolerance()
    {
        // Reads the same field as getRecenterOffset, with a default of 10.
        return m_recenterOffset;
    }

    /** Milliseconds a hotkey waits for the next key of a sequence. */
    public int getHotkeyTimeout()
    {
        return 1000;
    }

    public ButtonsMgr getButtonSettings()
    {
        // Gives the manager built by createButtonsMgr through the base class.
        return getButtonsMgr();
    }

    public boolean isModeRemembered()
    {
        // Reads the same field as getRememberArmedState.
        return m_rememberArmedState;
    }

    /** The configuration is offered until the hotkey popup was shown once. */
    public boolean shouldPromptConfig()
    {
        // Inverts the stored flag; it is true for a new config because the flag defaults to false.
        return !m_showedHotkeyPopup;
    }

    /** The extra panel shows the book data. */
    public boolean isExtraPanelEnabled()
    {
        // Reads the same field as getShowBookData.
        return m_showBookData;
    }

    public boolean isMenuBarVisible()
    {
        return m_menuBarVisible;
    }

    public boolean isToolBarVisible()
    {
        return m_toolBarVisible;
    }

    public boolean isQuickEntryVisible()
    {
        return m_quickEntryVisible;
    }

    public boolean isStatusRequested()
    {
        // Transient, so it is false again whenever a config is loaded.
        return statusRequested;
    }

    public void setStatusRequested(boolean statusRequested)
    {
        this.statusRequested = statusRequested;
    }

    public ClickTraderMode getMode()
    {
        return m_mode;
    }

    /** The activity settings of the window, kept in this config. */
    public ClickTraderConfig getActivitySettings()
    {
        return this;
    }

    /** Fills the window's Configure menu: the item that opens the click trader settings. */
    public void fillMenu(javax.swing.JMenu menu)
    {
        // The menu passed in is captured as the owner, so the settings dialog opens relative to
        // it.
        final javax.swing.JMenu owner = menu;
        javax.swing.JMenuItem settings = new javax.swing.JMenuItem(ji18n.Language.get("Settings"));
        settings.addActionListener(e -> jclient.AppContext.getInstance().getConfigDialogs().show("BookTrader", "Settings", owner));
        menu.add(settings);
    }
}
