package trader.tab;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.MainFrame;
import jclient.MainWindow;
import jclient.Order;
import jclient.Contract2;
import jclient.TradingWindow;

import pelbetec.selection.SelectionKey;

import belvalio.AbstractContent;
import belvalio.ChartWindowContent;
import belvalio.NewswireContentRequestor;
import belvalio.WindowConfiguration;

import trader.common.factory.Factory;
import trader.common.factory.ResolvedValue;
import trader.common.factory.RestoratorCallback;
import trader.quotematrix.ColumnSelection;
import trader.workspace.Workspace;

/**
 * Keeps the trade windows that hold the pages (tabs) of the session: creates and places them,
 * finds pages by key or class, and passes font changes and shutdown on to them.
 */
public class TabManager implements ResolvedValue, Factory {

    private final AppContext context;
    /**
     * In registration order, without duplicates; lookups search the windows in this order.
     */
    private final List<TradeWindow> windows = new ArrayList<>();
    /**
     * The last window activated or registered; null only when no window is managed.
     */
    private TradeWindow currentFrame;
    private MainWindow standbyFrame;

    public TabManager(AppContext context) {
        this.context = context;
    }

    public AppContext getContext() {
        return context;
    }

    /** Adds the window to those managed here; the last one activated becomes the current frame. */
    public void register(final TradeWindow window) {
        // A second registration would add a second entry and a second listener, and would make the
        // window current again.
        if (windows.contains(window)) {
            return;
        }
        windows.add(window);
        // A new window is current at once, before it is ever activated.
        currentFrame = window;
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowActivated(WindowEvent e) {
                currentFrame = window;
            }

            @Override
            public void windowClosed(WindowEvent e) {
                // A window removed earlier by closeTab is unregistered again here; removing an
                // absent window changes nothing.
                unregister(window);
            }
        });
    }

    /** Where a window that is opened now goes: a new top-level window, after those managed here. */
    public trader.common.CompletedOrdersKind getNewWindowKind() {
        // The index is the count of managed windows: with three windows open, the new one gets 3.
        return new trader.common.CompletedOrdersKind("NewWindow", windows.size(), true);
    }

    public void unregister(TradeWindow window) {
        windows.remove(window);
        if (currentFrame == window) {
            // Falls back to the last window registered, not the last one activated.
            currentFrame = windows.isEmpty() ? null : windows.get(windows.size() - 1);
        }
    }

    public List<TradeWindow> getWindows() {
        // A copy, so callers may close or unregister windows while iterating; destroy relies on
        // this.
        return new ArrayList<>(windows);
    }

    /** The trade window last activated, or null when none is open. */
    public TradingWindow getCurrentFrame() {
        return currentFrame;
    }

    /** The prepared main window kept hidden for a quick switch, or null. */
    public MainWindow getStandbyFrame() {
        return standbyFrame;
    }

    public void setStandbyFrame(MainWindow standbyFrame) {
        this.standbyFrame = standbyFrame;
    }

    public MainFrame getFrame() {
        return AppContext.getMainFrame();
    }

    public MainFrame getMainFrame() {
        return AppContext.getMainFrame();
    }

    /** The first page the key picks, in the order the windows were opened, or null. */
    public TabItem findTab(TabKey key) {
        // The search stops at the first hit, so an earlier window wins over a later one.
        for (TradeWindow window : windows) {
            TabItem item = window.findTab(key);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /** Looks the page up and tells the callback whether it was found. */
    public void findTab(TabKey key, HistoryRequest callback) {
        TabItem item = findTab(key);
        if (item != null) {
            callback.onTabFound(item);
        } else {
            callback.onFailure("not_found");
        }
    }

    /** The tab manager makes the windows of the pages itself. */
    public TabManager getTabFactory() {
        return this;
    }

    /** The tab frame holding a page of the class (or type), or null. */
    public TabFrame findTabFrameByClass(Class pageClass) {
        TabItem item = findTab(pageClass);
        // Null also when the holding window is not a TabFrame.
        return item != null && item.getFrame() instanceof TabFrame ? (TabFrame) item.getFrame() : null;
    }

    public TabItem findTab(Class pageClass) {
        return findTab(new ClassKey(pageClass));
    }

    /** The first page the key picks, or null. */
    public TabItem find(TabKey key) {
        return findTab(key);
    }

    /**
     * The window for pages of the given class: the one holding such a page if one is open, else a
     * new window for them.
     */
    public TradeWindow getTab(Class pageClass) throws TabException {
        TabItem open = findTab(pageClass);
        // A page that is open but not placed in a window is not reused; a new window is made
        // instead.
        if (open != null && open.getFrame() != null) {
            return open.getFrame();
        }
        try {
            return createTab(pageClass, null);
        } catch (TabCreationException e) {
            // Only the message of the creation failure is carried over.
            throw new TabException(e.getMessage());
        }
    }

    /** Every page the key picks. */
    public TabItem[] getTabs(TabKey key) {
        List<TabItem> found = new ArrayList<>();
        for (TradeWindow window : windows) {
            // Results are grouped by window in registration order, then in each window's page
            // order.
            for (TabItem item : window.getTabItems()) {
                if (key.matches(item)) {
                    found.add(item);
                }
            }
        }
        return found.toArray(new TabItem[0]);
    }

    public TabItem[] findTabs(TabKey key) {
        return getTabs(key);
    }

    public int count(Class pageClass) {
        // isInstance counts pages of subclasses too.
        return getTabs(new ClassKey(pageClass)).length;
    }

    /**
     * Opens an empty window for pages of the given class; the pages attach themselves to it.
     * A null size gives the default size.
     */
    public TradeWindow createTab(Class pageClass, Dimension size) throws TabCreationException {
        if (pageClass == null) {
            throw new TabCreationException("No page class given");
        }
        // The window is registered but not shown here; callers make it visible.
        TabWindow window = new TabWindow(pageClass.getSimpleName());
        window.setSize(size == null ? TradeWindow.DEFAULT_SIZE : size);
        register(window);
        return window;
    }

    /**
     * Opens an empty window with the title next to the owner, with the focus order of the factory,
     * and shows it; the page is given to the window by the caller. Once the window has opened, the
     * session's page events tell that its pages are loaded.
     */
    public TabWindow openWindow(java.awt.Window owner, String title, TabItem page, FocusPolicyFactory policies,
            Dimension size) {
        final TabWindow window = new TabWindow(title);
        window.setSize(size == null ? TradeWindow.DEFAULT_SIZE : size);
        // A null owner centres the window on the screen.
        window.setLocationRelativeTo(owner);
        if (policies != null) {
            window.setFocusTraversalPolicy(policies.createPolicy(window));
        }
        register(window);
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                // Fires once when the window first opens, so pages added later are not reported
                // here.
                for (TabItem item : window.getTabItems()) {
                    getContext().getEventHub().getPageEvents().firePageLoaded(item);
                }
            }
        });
        window.setVisible(true);
        return window;
    }

    /** Opens the page in a new window of the given size, below the main window, and shows it. */
    public TabWindow openTab(TabItem item, Dimension size) {
        TabWindow window = new TabWindow(item.getTitle());
        window.addTab(item, TabPosition.DEFAULT);
        window.setSize(size == null ? TradeWindow.DEFAULT_SIZE : size);
        window.setLocationRelativeTo(getMainFrame());
        jclient.WindowUtil.placeBelowMainWindow(window);
        register(window);
        window.setVisible(true);
        return window;
    }

    public jclient.TabPlacement placeTab(TabItem item, Dimension size) {
        return placeTab(item, size, null);
    }

    /** Places the page in a new window; the placement hint is not used by the default placement. */
    public jclient.TabPlacement placeTab(TabItem item, Dimension size, Object placement) {
        return new jclient.TabPlacement(openTab(item, size));
    }

    /**
     * The window holding the blotter page of the destination type: an open one unless a new window
     * is asked for, else a new window with a new blotter page of the entity (null for the user's
     * own), placed in the selection's window group.
     */
    public TradeWindow findOrCreateTab(boolean newWindow, feature.blotter.BlotterConfig config, String entityName,
            final feature.destination.DestinationType type, SelectionKey key) {
        if (!newWindow) {
            // Only a blotter page whose destination type is the same object is reused.
            TabItem open = findTab(item -> item instanceof feature.blotter.BlotterTab
                    && ((feature.blotter.BlotterTab) item).getDestinationType() == type);
            if (open != null && open.getFrame() != null) {
                return open.getFrame();
            }
        }
        TabWindow window = openTab(feature.blotter.BlotterTab.create(entityName, type), null);
        // With no selection key the window keeps its default group.
        if (key != null) {
            window.setGroup(key.getGroup());
        }
        return window;
    }

    /** Takes the page out of its window; a window left without pages is closed. */
    public void closeTab(TabItem item, AttributeValue reason) {
        TradeWindow window = item.getFrame();
        if (window == null) {
            return;
        }
        window.removeTab(item);
        // The emptied window is unregistered at once rather than waiting for its close event.
        if (window.getTabCount() == 0) {
            window.dispose();
            unregister(window);
        }
    }

    /** Adds the contract to the selected page of the current window. */
    public void openContract(Instrument2 contract, SelectionKey key) {
        // Does nothing with no current window, no selected page in it, or a null contract.
        TabItem page = currentFrame == null ? null : currentFrame.getTabItem();
        if (page != null && contract != null) {
            Vector contracts = new Vector();
            contracts.add(contract);
            page.addContracts(contracts);
        }
    }

    /** Selects the page that follows the order and brings its window to the front, if open. */
    public void showOrder(Order order, Contract2 contract) {
        TabItem page = findTab(new TradingAccountFilter(this, order));
        if (page != null && page.getFrame() != null) {
            page.getFrame().selectTab(page);
            page.getFrame().toFront();
        }
    }

    /** The condition pages whose contract is enabled. */
    public TabItem[] getEnabledConditionTabs() {
        return getTabs(new EnabledItemFilter(this));
    }

    @Override
    public void updateFont(Font font) {
        for (TradeWindow window : windows) {
            for (TabItem item : window.getTabItems()) {
                item.applyFont(font);
            }
        }
    }

    @Override
    public void saveSettings() {
        for (TradeWindow window : windows) {
            for (TabItem item : window.getTabItems()) {
                item.saveSettings();
            }
        }
        // the restored watchlists keep the rows their pages show
        for (AbstractContent content : restored) {
            if (content instanceof ColumnSelection) {
                ((ColumnSelection) content).saveState();
            }
        }
    }

    /** The contents whose windows were restored, so that each opens once. */
    private final java.util.Set<AbstractContent> restored =
            java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<AbstractContent, Boolean>());

    /** Opens the saved windows of the active workspace again; the main window is open already. */
    @Override
    public void restoreSettings(boolean isDemo) {
        // With no active workspace or no layout, nothing is restored.
        Workspace active = context.getSettings().getWorkspaceCollection().getActiveWorkspace();
        if (active != null && active.getLayout() != null) {
            for (Object config : active.getLayout().getConfigurations()) {
                // Every configuration in the layout must be a WindowConfiguration, or the cast
                // fails.
                restore((WindowConfiguration) config, null);
            }
        }
    }

    /**
     * Gives the main window its saved bounds, and opens the window of any other configuration at
     * its saved bounds and in its group, with its latest content: a chart window, a watchlist, or
     * a window that the content fills with its page. A newswire window waits for its page
     * content, which brings it back here.
     */
    @Override
    public void restore(WindowConfiguration config, RestoratorCallback callback) {
        // A primary configuration only moves the main window; it never opens one.
        if (config.isPrimary() && AppContext.getMainWindow() != null) {
            AppContext.getMainWindow().setBounds(config.getX(), config.getY(), config.getWidth(), config.getHeight());
        }
        int count = config.getContentCount();
        // The last content is the latest; a configuration without content gives null and is
        // skipped.
        AbstractContent content = count == 0 ? null : config.getContent(count - 1);
        // restored.add comes last, so only contents that will actually open are recorded. A
        // skipped configuration leaves its content free for a later call. Entries are never
        // removed, so a content opens at most once for the life of this manager. Identity is used,
        // so equal but distinct contents each open.
        if (content == null || config.isPrimary() || !config.shouldRestore() || !restored.add(content)) {
            return;
        }
        java.awt.Window window;
        // The newswire content gets the callback and brings the window back here itself. Bounds,
        // group and visibility are not set on this path.
        if (content instanceof NewswireContentRequestor) {
            ((NewswireContentRequestor) content).request(this, callback);
            return;
        } else if (content instanceof ChartWindowContent) {
            com.ib.chart.ChartWindow chart = cybezo.settings.ChartWindowRegistry.createWindow(((ChartWindowContent) content).getSetting());
            chart.scheduleRestore(chart.getRestoreCallback());
            window = chart;
        } else if (content instanceof ColumnSelection) {
            ColumnSelection selection = (ColumnSelection) content;
            TabWindow matrix = context.getFeatures().getQuoteMatrix().createWindow(selection.getTitle(), 2, selection.getRows(2));
            selection.attachPanel(matrix.getTab(trader.quotematrix.QuoteMatrixTab.class));
            window = matrix;
        } else {
            TabWindow tab = new TabWindow(content.getClass().getSimpleName());
            // Registered and marked as restoring before the content attaches, so the window is
            // managed and known to be restoring while its pages are made.
            register(tab);
            tab.getWindowState().setRestoring(true);
            content.attach(context, tab);
            window = tab;
        }
        // Only the chart branch gives a window that is not a TradeWindow, so the cast below holds.
        if (window instanceof TradeWindow) {
            ((TradeWindow) window).setGroup(config.getGroup());
        } else {
            ((com.ib.chart.ChartWindow) window).setGroup(config.getGroup());
        }
        // Bounds are set before the window is shown so it appears at its saved place.
        window.setBounds(config.getX(), config.getY(), config.getWidth(), config.getHeight());
        window.setVisible(true);
        // The restoring mark is cleared for every tab frame, including the watchlist window, only
        // after it is visible.
        if (window instanceof TabFrame) {
            ((TabFrame) window).getWindowState().setRestoring(false);
        }
        // The callback is told only of windows opened here; skipped configurations never reach it.
        if (callback != null) {
            callback.restored(config);
        }
    }

    @Override
    public void releaseWindows() {
        // The windows are forgotten without being disposed, and their listeners stay attached.
        windows.clear();
        currentFrame = null;
        standbyFrame = null;
    }

    @Override
    public void destroy(boolean keepSettings) {
        // Each window is disposed first, then all of them are forgotten.
        for (TradeWindow window : getWindows()) {
            window.dispose();
        }
        releaseWindows();
    }

    /** Picks pages of one class. */
    private static final class ClassKey implements TabKey {
        private final Class pageClass;

        ClassKey(Class pageClass) {
            this.pageClass = pageClass;
        }

        @Override
        public boolean matches(TabItem item) {
            // Subclasses match too; a null item never matches.
            return pageClass.isInstance(item);
        }
    }

    /** The window that takes new pages of the selected group: the current one, else a new one. */
    public TradeWindow getGroup(pelbetec.selection.GroupSelection selection) {
        // Registering makes the new window current, so the result is never null. The window is not
        // shown here.
        if (currentFrame == null) {
            register(new TabWindow(String.valueOf(selection)));
        }
        return currentFrame;
    }

    private TabActions actions;

    /** The actions on the pages of all windows; made on first use. */
    public TabActions getActions() {
        // Made once on first use and kept from then on.
        if (actions == null) {
            actions = new TabActions(this);
        }
        return actions;
    }
}
