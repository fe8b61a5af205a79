package trader.option;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.TransferHandler;

import jclient.AppContext;
import jclient.Contract2;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionHub;

import belvalio.OptionTraderContent;

import trader.common.activity.ActivityController;
import trader.common.activity.ActivitySupport;
import trader.common.quote.QuoteSource;
import trader.option.data.OptionTraderConfig;
import trader.option.gui.OptionTraderPage;
import trader.option.logic.LogicSet;
import trader.option.logic.OptionActions;
import trader.tab.TradeWindow;

/**
 * What an option trader page works with: its session, content and window, the underlying
 * contracts it shows, its quote source, link group, selection, activity section, actions and
 * settings. The page registers itself when it is built; the window runs its hotkeys through the
 * option trader's hotkey handler.
 */
public class OptionContext {
    private final AppContext session;
    private final OptionTraderContent content;
    private final TradeWindow window;
    private final ContractSelection contractSelection;
    private final QuoteSource quoteSource = new QuoteSource();
    private final TransferHandler transferHandler = new TransferHandler(null);
    private final OptionLinkGroup linkGroup = new OptionLinkGroup();
    private final SelectionHub selectionHub = new SelectionHub();
    private final ActivityController activityController;
    private final OptionActions actions;
    private final LogicSet logic;
    private final List settingsAwareList = new ArrayList();
    private OptionTraderPage page;
    private Action settingsAction;
    private boolean frozen;
    private boolean dirty;
    private Font font;

    public OptionContext(AppContext session, OptionTraderContent content, TradeWindow window) {
        this.session = session;
        this.content = content;
        this.window = window;
        Contract2 underlying = content.getUnderlying();
        // A content without an underlying starts with an empty selection, so the title shows no
        // symbol.
        this.contractSelection = new ContractSelection(underlying != null ? new Contract2[] { underlying } : new Contract2[0]);
        // These three get this context before the constructor ends. Any field assigned after them
        // would still be null if they read it now.
        this.activityController = new ActivityController(ActivitySupport.create(this));
        this.actions = new OptionActions(this);
        this.logic = new LogicSet(this);
        // Replaces the window's hotkey handler. The handler reads the hotkeys from the active
        // settings each time.
        window.setHotkeyHandler(new OptionHotkeyHandler(this));
    }

    /**
     * Opens an option trader window on the underlying: a window of its own, with the page the
     * content builds in it.
     */
    public static TradeWindow openWindow(AppContext session, Contract2 underlying) throws trader.tab.TabCreationException {
        TradeWindow window = session.getServices().getTabManager().createTab(OptionTraderContent.class, null);
        // The content is attached before the window is placed and shown, so the window opens with
        // its page.
        new OptionTraderContent(underlying).attach(session, window);
        jclient.WindowUtil.placeBelowMainWindow(window);
        window.setVisible(true);
        return window;
    }

    public AppContext getSession() {
        return session;
    }

    public OptionTraderContent getContent() {
        return content;
    }

    public TradeWindow getWindow() {
        return window;
    }

    public void setPage(OptionTraderPage page) {
        this.page = page;
    }

    public OptionTraderPage getPage() {
        return page;
    }

    /** The page whose quote view shows the underlyings: this context's page. */
    public OptionTraderPage getQuotePanel() {
        return page;
    }

    /** The option trader settings in use. */
    public OptionTraderConfig getConfig() {
        return session.getConfiguration().getOptionTraderSettings().getActive();
    }

    /** The user's option trader preferences: the settings in use. */
    public OptionTraderConfig getPreferences() {
        return getConfig();
    }

    public ContractSelection getContractSelection() {
        return contractSelection;
    }

    public QuoteSource getQuoteSource() {
        return quoteSource;
    }

    public TransferHandler getTransferHandler() {
        return transferHandler;
    }

    public OptionLinkGroup getLinkGroup() {
        return linkGroup;
    }

    public SelectionHub getSelectionHub() {
        return selectionHub;
    }

    public ActivityController getActivityController() {
        return activityController;
    }

    public OptionActions getActions() {
        return actions;
    }

    public LogicSet getLogic() {
        return logic;
    }

    /** The hotkeys of the option trader settings. */
    public HotkeyMgr getHotkeyContext() {
        OptionTraderConfig config = getConfig();
        // Null when no option trader settings are active.
        return config != null ? config.getHotkeyMgr() : null;
    }

    /** Opens the option trader settings; made once. */
    public synchronized Action getSettingsAction() {
        // Synchronized so callers on different threads get the same single action.
        if (settingsAction == null) {
            settingsAction = OptionTraderConfig.createWindowAction(window);
        }
        return settingsAction;
    }

    /** The parts of the page that save and load their own settings. */
    public List getSettingsAwareList() {
        return settingsAwareList;
    }

    /** The page title: the option trader's title and the underlying's symbol. */
    public String getTitle() {
        OptionTraderConfig config = getConfig();
        // Falls back to a fixed title when no settings are active.
        String title = config != null ? config.getTitle() : "Option Trader";
        Contract2[] contracts = contractSelection.getContracts();
        // Example: title "Option Trader" and symbol XYZ give "Option Trader - XYZ". An empty
        // selection or a null first contract gives the title alone.
        return contracts.length > 0 && contracts[0] != null ? title + " - " + contracts[0].getSymbol() : title;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isFrozen() {
        return frozen;
    }

    /** Freezes or unfreezes the page's quotes. */
    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
        // Keeps the activity section's suspension in step with the frozen flag.
        activityController.setSuspended(frozen);
    }

    public Font getFont() {
        return font;
    }

    public void applyFont(Font font) {
        this.font = font;
        activityController.applyFont(font);
    }

    /** The page became the window's active one: its window shows its title. */
    public void onActivate() {
        // The window is final but may be null if the context was built without one.
        if (window != null) {
            window.setTitle(getTitle());
        }
    }

    /** Shows the chain of the underlyings again. */
    public void reload() {
        // Passing the current contracts back in makes every listener hear the same contracts
        // again.
        contractSelection.setContracts(contractSelection.getContracts());
    }

    /** Lets go of what the page held. */
    public void dispose() {
        // Releases the hub and the activity section, then drops the page. Session, content and
        // window are left as they are.
        selectionHub.destroy();
        activityController.destroyDelegate();
        settingsAwareList.clear();
        page = null;
    }
}
