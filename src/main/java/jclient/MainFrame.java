package jclient;

import java.awt.Frame;

/**
 * The application's main top-level frame; dialogs without another owner use it as their owner.
 */
public class MainFrame extends TradeRecord {

    public MainFrame(String title) {
        super(title);
    }

    /** The frame that owns the application's dialogs: the session's main frame, if any. */
    public static Frame getOwnerFrame() {
        // The session's main frame, not this instance, whichever frame it is called on.
        return AppContext.getMainFrame();
    }

    private jclient.StatusBar statusBar = new jclient.StatusBar();

    /** The saved table layouts of the session. */
    public jclient.LayoutStore getLayoutStore() {
        // Each call asks the session, so a replaced store is seen. This throws when
        // AppContext.getInstance() is null, as the other session getters here do.
        return AppContext.getInstance().getLayoutStore();
    }

    /** The contracts copied last in the session, ready to be pasted. */
    public jclient.TickerClipboard getClipboard() {
        return AppContext.getInstance().pageManager().tickerClipboard();
    }

    /**
     * Made with the frame and final, so every caller shares one registry.
     */
    private final talrenex.history.CompletedOrdersBlinkingMgr toolbarRegistry = new talrenex.history.CompletedOrdersBlinkingMgr();

    /** The toolbar buttons that blink when orders complete, each with the orders it stands for. */
    public talrenex.history.CompletedOrdersBlinkingMgr getToolbarRegistry() {
        return toolbarRegistry;
    }

    /** The handler of the window's hotkeys; none in a plain frame. */
    public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
        // Callers must allow for null; frames with hotkeys give their own handler.
        return null;
    }

    /** The session's contract factory. */
    public jclient.ContractFactory getContractFactory() {
        // Each link of the chain must be non-null: instance, controller and factory.
        return AppContext.getInstance().getController().getContractFactory();
    }

    public jclient.StatusBar getStatusBar() {
        return statusBar;
    }

    public void setStatusBar(jclient.StatusBar statusBar) {
        this.statusBar = statusBar;
    }

    /**
     * Starts with its own instance, so the getter is non-null until a setter passes null; the same
     * holds for the status bar and rapid order entry.
     */
    private jclient.QuoteTables quoteTables = new jclient.QuoteTables();

    public jclient.QuoteTables getQuoteTables() {
        return quoteTables;
    }

    public void setQuoteTables(jclient.QuoteTables quoteTables) {
        this.quoteTables = quoteTables;
    }

    private jclient.RapidOrderEntry rapidOrderEntry = new jclient.RapidOrderEntry();

    public jclient.RapidOrderEntry getRapidOrderEntry() {
        return rapidOrderEntry;
    }

    public void setRapidOrderEntry(jclient.RapidOrderEntry rapidOrderEntry) {
        this.rapidOrderEntry = rapidOrderEntry;
    }

    /**
     * Both workspace actions stay null until set.
     */
    private javax.swing.Action hideWorkspaceAction;
    private javax.swing.Action showWorkspaceAction;

    public javax.swing.Action getHideWorkspaceAction() {
        return hideWorkspaceAction;
    }

    public void setHideWorkspaceAction(javax.swing.Action hideWorkspaceAction) {
        this.hideWorkspaceAction = hideWorkspaceAction;
    }

    public javax.swing.Action getShowWorkspaceAction() {
        return showWorkspaceAction;
    }

    public void setShowWorkspaceAction(javax.swing.Action showWorkspaceAction) {
        this.showWorkspaceAction = showWorkspaceAction;
    }

    /** Lays the window out again and repaints it, after settings changed. */
    public void refresh() {
        // The content pane is invalidated first, since validate only lays out a tree that is
        // invalid.
        getContentPane().invalidate();
        validate();
        repaint();
    }


    /** The execution (trades) windows, which the application's services hold; null before they exist. */
    public talrenex.ExecutionWindowManager getExecutionWindows() {
        trader.common.factory.ApplicationFactory services = AppContext.getInstance().getFeatures();
        return services == null ? null : services.getExecutionWindows();
    }

    /** The manager of the session's windows. */
    public jclient.WindowManager getWindowManager() {
        return AppContext.getInstance().getWindowManager();
    }

    /** The page tab the user works in: the session's current page, null when there is none. */
    public TabContent currentTab() {
        return AppContext.getInstance().getCurrentPage();
    }

    private jclient.ContractSearchPopup contractSearchPopup;

    /** The popup a symbol is typed into to search for a contract, made on first use. */
    public synchronized jclient.ContractSearchPopup getContractSearchPopup() {
        // Made lazily under the frame's lock, so first calls from several threads share one popup.
        if (contractSearchPopup == null) {
            contractSearchPopup = new jclient.ContractSearchPopup(this);
        }
        return contractSearchPopup;
    }
}
