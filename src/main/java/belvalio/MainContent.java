package belvalio;

import java.awt.Component;

import jclient.AppContext;
import jclient.page.PageTable;

import jcolumn.Layout;

import trader.tab.TabItem;
import trader.tab.TabPage;
import trader.tab.TradeWindow;

/**
 * The content of a page of the main window: the session it is attached to, the component that
 * shows it, and its page table. Subclasses build the table and keep their own
 * state through the hooks.
 */
public class MainContent extends AbstractContent {

    private transient AppContext m_context;
    private transient Component m_component;
    private transient PageTable m_pageTable;

    /** Attaches the content to the session and window, then initializes it. */
    @Override
    public void attach(AppContext context, TradeWindow window) {
        // Only initializes: neither attach nor init keeps the window.
        init(context, window);
    }

    /** Keeps the session and builds the page table when there is none. */
    public void init(AppContext context, TradeWindow window) {
        m_context = context;
        // A table already built, or set through setPageTable, stays when init is called again.
        if (m_pageTable == null) {
            m_pageTable = createPageTable();
        }
    }

    @Override
    public void attachPanel(TabItem tab) {
        // The tab becomes the content's component, so isActive turns true and refresh repaints it.
        attachFrom(tab);
    }

    /** Takes the component that shows the content. */
    protected void attachFrom(Component component) {
        m_component = component;
    }

    /** Attaches the content to the session and to the panel that shows it. */
    protected void attachTabPanel(AppContext context, Component panel, String title) {
        // The title is not used.
        m_context = context;
        attachFrom(panel);
    }

    /** The page table of the content; none by default. */
    protected PageTable createPageTable() {
        return null;
    }

    protected void setPageTable(PageTable pageTable) {
        m_pageTable = pageTable;
    }

    public PageTable getPageTable() {
        return m_pageTable;
    }

    private final ContentSettings m_settings = new ContentSettings();

    /** The settings the content keeps with the page, such as its table's layout. */
    public ContentSettings getSettings() {
        return m_settings;
    }

    /** Applies the content's settings to the layout of its table; the layout is used as it is. */
    protected Layout configureLayout(Layout layout) {
        return layout;
    }

    public AppContext getApp() {
        // Before a context is attached, the application-wide instance stands in.
        return m_context != null ? m_context : AppContext.getInstance();
    }

    public AppContext getContext() {
        return getApp();
    }

    /** Called once the content was read back from the saved settings. */
    public void afterLoad() {
    }

    /** Opens the content's view in the page. */
    public void openTab(AppContext context, TabPage page) {
        // The context argument is not used here; the page itself is taken as the component.
        attachPanel(page);
    }

    /** Takes the state of the tab before the content is saved. */
    public void saveState(TabItem tab) {
    }

    /** Called when one of the content's tabs is selected. */
    public void tabSelected(TabItem tab) {
    }

    /** Whether windows may share the content. */
    public boolean isShared() {
        return isShareable();
    }

    @Override
    public void refresh() {
        // Nothing to repaint until a component has been attached.
        if (m_component != null) {
            m_component.repaint();
        }
    }

    /** A content is worth saving while it is shown. */
    @Override
    public boolean isActive() {
        return m_component != null;
    }

    /**
     * Loads the saved ticker entries into the page, after the page's present rows: an entry of a
     * contract (or of a contract id, the session's contract of that id) gives a contract row, and
     * the page keeps its entry; a title entry gives a title row; another gives a row titled by its code.
     */
    public static void loadEntries(jclient.AppContext app, jclient.TablePage page, jclient.ArTickerEntry entries,
            int position, jclient.page.ScannerLayoutNewKind layout) {
        // With no entries the page is left as it is.
        if (entries == null) {
            return;
        }
        for (jclient.TickerEntry entry : entries) {
            // A contract saved with the entry is used as it is. An entry with neither a contract
            // nor a conid (0) gives null, so it becomes a title or code row. Otherwise the
            // registry looks the contract up by conid and code.
            jclient.Contract2 contract = entry.getContract() != null || entry.getConid() == 0 ? entry.getContract()
                    : app.contractRegistry().lookup(entry.getConid(), entry.getCode());
            if (contract == null && entry.getTitle() != null) {
                // Every row goes at the end, so the entries keep their saved order after the rows
                // already there.
                page.insertHeader(page.getRowCount(), entry.getTitle(), false);
                continue;
            }
            if (contract == null) {
                page.insertRow(page.getRowCount(), entry.getCode(), false);
                continue;
            }
            // Only a contract looked up by id can get here without a currency. The empty callback
            // means the row is inserted without waiting for the definition.
            if (contract.getCurrency() == null && entry.getContract() == null) {
                // saved by its id, exchange and symbol alone: the server's definition gives it back its
                // exchange and currency, which its orders go out with
                app.getContractService().define(contract, () -> { });
            }
            // a contract row, which shows the contract's quotes
            page.insertContract(page.getRowCount(), contract);
            // Quotes are subscribed by conid; the entry is then stored against its contract.
            page.subscribe(contract.getConid());
            page.setTickerEntry(contract, entry);
        }
    }
}
