package jclient;

public class WindowManager {

    /**
     * Guarded by this object's lock; set by beginUpdate and cleared by endUpdate, which relayout
     * calls.
     */
    private boolean updating;
    private final StatusPanel statusPanel = new StatusPanel();
    /**
     * Built with this manager so that relayout can end its update.
     */
    private final WindowLayoutManager layoutManager = new WindowLayoutManager(this);

    /** The application's main window; null before it is made. */
    public static TradingWindow getMainWindow() {
        return AppContext.getMainWindow();
    }

    /** Starts a change of all windows (such as their decorations); relayout ends it. */
    public synchronized void beginUpdate() {
        updating = true;
    }

    public synchronized void endUpdate() {
        updating = false;
    }

    public synchronized boolean isUpdating() {
        return updating;
    }

    public StatusPanel getStatusPanel() {
        return statusPanel;
    }

    public WindowLayoutManager getLayoutManager() {
        return layoutManager;
    }

    private feature.activitymonitor.ActivityMonitors activityMonitors = new feature.activitymonitor.ActivityMonitors();

    public feature.activitymonitor.ActivityMonitors getActivityMonitors() {
        return activityMonitors;
    }

    public void setActivityMonitors(feature.activitymonitor.ActivityMonitors activityMonitors) {
        this.activityMonitors = activityMonitors;
    }

    private final talrenex.TradesFrame tradesFrame = new talrenex.TradesFrame();

    public talrenex.TradesFrame getTradesFrame() {
        return tradesFrame;
    }

    private jclient.Windows windows = new jclient.Windows();

    /**
     * Opens a new window holding the page, with the page selected; the callback runs once the
     * window is set up, after the events already queued.
     */
    public trader.tab.TradeWindow openWindow(trader.tab.TabItem page, Runnable onReady, Object options) {
        // The new window takes the page's title.
        trader.tab.TradeWindow window = new trader.tab.TradeWindow(page.getTitle());
        window.setTabItem(page, trader.tab.TabInsertMode.DEFAULT);
        window.selectTab(page);
        // Packing sizes the window to its contents; the window is not made visible here.
        window.pack();
        if (onReady != null) {
            // invokeLater queues the callback on the event dispatch thread behind the events
            // already pending.
            javax.swing.SwingUtilities.invokeLater(onReady);
        }
        return window;
    }

    public jclient.Windows getWindows() {
        return windows;
    }

    public void setWindows(jclient.Windows windows) {
        this.windows = windows;
    }

    private jclient.TicketWindows ticketWindows = new jclient.TicketWindows();

    public jclient.TicketWindows getTicketWindows() {
        return ticketWindows;
    }

    public void setTicketWindows(jclient.TicketWindows ticketWindows) {
        this.ticketWindows = ticketWindows;
    }

    /** The desktop of the session the windows belong to. */
    public jclient.Desktop getDesktop() {
        // Looked up through the application context on each call, not kept here.
        return AppContext.instance().getDesktop();
    }

    private jclient.AdTool adTool = new jclient.AdTool();

    public jclient.AdTool getAdTool() {
        return adTool;
    }

    public void setAdTool(jclient.AdTool adTool) {
        this.adTool = adTool;
    }
}
