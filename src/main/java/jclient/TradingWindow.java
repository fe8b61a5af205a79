package jclient;

import java.awt.Dimension;

/**
 * A trading window: a top-level frame holding pages, menus and toolbars.
 */
public class TradingWindow extends MainWindow implements pelbetec.HotkeyTarget {

    /**
     * Dimension is mutable: changing this field changes the size of windows built afterwards.
     */
    public static final Dimension DEFAULT_SIZE = new Dimension(800, 600);

    public TradingWindow(String title) {
        // Field initializers run only after super returns, so serviceLocator and the other fields
        // are null inside MainWindow's constructor but set from here on. Menus built during super
        // cannot find the page registry or transmit data registered below.
        super(title);
        setSize(DEFAULT_SIZE);
        // a key pressed in a window runs the hotkey its window binds to it
        pelbetec.HotkeyDispatcher.install();
        // The menus find the window's pages through its services; the account page opens on both.
        serviceLocator.register(jclient.action.ui2menu.PageRegistry.class, new jclient.action.ui2menu.PageRegistry(
                new jclient.action.ActionPage(jclient.page.PageActions.accountAction, jclient.page.PageActions.accountAction)));
        // the transmit-all menu finds the order to transmit through the window's transmit state
        serviceLocator.register(jclient.action.ui2menu.Level1Data.class, new jclient.action.ui2menu.Level1Data(new TransmitContext()));
    }

    /**
     * Gets this before the constructor body runs, so the window has no size or registered services
     * yet.
     */
    private final WindowController controller = new WindowController(this);

    public WindowController getController() {
        return controller;
    }

    /**
     * tabCount is only what setTabCount stored; nothing here counts pages.
     */
    private int tabCount;
    private boolean anchor;
    private boolean marked;

    public int getTabCount() {
        return tabCount;
    }

    /**
     * The page at the index as a workspace tab, or null; the boxed index keeps it apart from the
     * pages' own getTab(int) in trader.tab.TradeWindow. A window without pages has none.
     */
    public trader.tab.WorkspaceTab getTab(Integer index) {
        // Null for every index, whatever tabCount holds.
        return null;
    }

    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean isMarked() {
        return marked;
    }

    private jclient.WindowAlertActions alertActions = new jclient.WindowAlertActions();

    public jclient.WindowAlertActions getAlertActions() {
        return alertActions;
    }

    public void setAlertActions(jclient.WindowAlertActions alertActions) {
        this.alertActions = alertActions;
    }

    private final WindowServices serviceLocator = new WindowServices();
    private trader.common.hotkey.HotkeyHandler hotkeyHandler;

    public WindowServices getServiceLocator() {
        return serviceLocator;
    }

    public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }

    public void setHotkeyHandler(trader.common.hotkey.HotkeyHandler hotkeyHandler) {
        this.hotkeyHandler = hotkeyHandler;
    }

    /** A menu item showing the tag's text that runs the action. */
    public static javax.swing.JMenuItem createItem(trader.common.tag.ActionTag tag, trader.action.TaggedAction action) {
        // The true flag matches what createMenuItem passes for ENABLED; the action is the only
        // listener added.
        javax.swing.JMenuItem item = new trader.common.tag.TagMenuItem(tag, true);
        item.addActionListener(action);
        return item;
    }

    public static javax.swing.JMenuItem createMenuItem(trader.common.tag.ActionTag tag, jclient.page.ItemState state) {
        // Any state other than ENABLED, null included, passes false; no listener is attached.
        return new trader.common.tag.TagMenuItem(tag, state == jclient.page.ItemState.ENABLED);
    }

    private jclient.WindowTableManager tableManager = new jclient.WindowTableManager();

    public jclient.WindowTableManager getTableManager() {
        return tableManager;
    }

    public void setTableManager(jclient.WindowTableManager tableManager) {
        this.tableManager = tableManager;
    }

    /** The session's alert windows, which the application factory keeps. */
    public trader.alert.AlertWindowManager getAlertWindowManager() {
        // Read from the session on each call; the window keeps no reference.
        return AppContext.getInstance().getFeatures().getAlertWindows();
    }

    private final WindowViewSettings viewSettings = new WindowViewSettings();

    public WindowViewSettings getViewSettings() {
        return viewSettings;
    }

    /** Switches the window's toggled view on or off and lays the window out again. */
    public void setViewToggled(boolean toggled) {
        // The setting changes first, so the relayout sees the new state.
        viewSettings.setToggled(toggled);
        revalidate();
        repaint();
    }

    private final SelectionTracker selectionTracker = new SelectionTracker();

    public SelectionTracker getSelectionTracker() {
        return selectionTracker;
    }

    private final PopupPanel popupPanel = new PopupPanel();

    /** The popup panel of the window, hidden when what it points at changes. */
    public PopupPanel popup() {
        return popupPanel;
    }

    /** The tickers copied from a page, waiting to be pasted into a page as rows. */
    public TickerClipboard getPageTickerEdit() {
        // Comes from the session's page manager, not from this window.
        return AppContext.getInstance().pageManager().tickerClipboard();
    }

    /** Pastes the copied tickers into the current page as new rows. */
    /** Lays the window out again, e.g. after the columns of its layouts changed. */
    public void relayout() {
        // Invalidate first, so validate lays the window out again even when nothing marked it
        // invalid.
        invalidate();
        validate();
        repaint();
    }

    public void onPageTickerEditPaste() {
        // Pastes through the session's page manager rather than a page of this window.
        AppContext.getInstance().pageManager().onPageTickerEditPaste();
    }

    private final WindowSelectionManager selectionManager = new WindowSelectionManager();

    /** What is selected in the window. */
    public WindowSelectionManager getSelectionManager() {
        return selectionManager;
    }

    private SelectionContextMenu contextMenu;

    /** The context menu of the window's tables; made on first use. */
    public synchronized SelectionContextMenu contextMenu() {
        // Synchronized, so concurrent first calls build only one menu.
        if (contextMenu == null) {
            contextMenu = new SelectionContextMenu(AppContext.getInstance());
        }
        return contextMenu;
    }

    private final TradingWindowSettings settings = new TradingWindowSettings();

    public TradingWindowSettings getSettings() {
        return settings;
    }

    /** Shows the rapid order entry of the window. */
    public void onShowRapid() {
        // Flag first, then relayout, so the layout sees the new state; onHideRapid keeps the same
        // order.
        settings.setRapidVisible(true);
        revalidate();
        repaint();
    }

    /** Hides the rapid order entry of the window. */
    public void onHideRapid() {
        settings.setRapidVisible(false);
        revalidate();
        repaint();
    }

    /** The features of the session, which the window's menus follow. */
    public feature.selector.FeatureManager getFeatureSelector() {
        // Read from the session on each call.
        return AppContext.getInstance().getFeatureSelector();
    }

    /** What the session allows to trade. */
    public jfix.AccessRights getPermissions() {
        // Read from the session on each call, so it follows changes made there.
        return AppContext.getInstance().tradingPermissions();
    }

    private final jclient.ContextMenus contextMenus = new jclient.ContextMenus();
    private final jclient.RowSelection rowSelection = new jclient.RowSelection();

    /** The window's context menu as its pages fill it. */
    public jclient.ContextMenus getContextMenus() {
        return contextMenus;
    }

    /** The row selected last in the window's pages. */
    public jclient.RowSelection getRowSelection() {
        return rowSelection;
    }
}
