package trader.tab;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import jclient.Contract2;
import jclient.PageBinding;

import trader.action.PageAction;
import trader.common.Icon2;
import trader.common.OrderGroup;

/**
 * A page shown as a tab in a trade window. Subclasses give its content, bars and menus; the
 * window tells the page when it is activated and closed.
 */
public abstract class TabItem extends JPanel implements Tab {

    /** Guard flag read by the tab filters; off by default. */
    public static boolean skipFlag;

    /**
     * Set once at construction; may be null, as the no-argument constructor passes.
     */
    private final Object owner;
    private TradeWindow frame;

    protected TabItem() {
        this(null);
    }

    protected TabItem(Object owner) {
        this.owner = owner;
    }

    /** The settings of the page's window; null for a page without settings of its own. */
    public trader.configuration.data.TraderConfig getConfig() {
        return null;
    }

    /** The object this page was made for (its context, content or window). */
    public Object getOwner() {
        return owner;
    }

    /** The window holding this page, or null while it is not placed. */
    public TradeWindow getFrame() {
        return frame;
    }

    void setFrame(TradeWindow frame) {
        this.frame = frame;
        // a page that keeps its content in a panel of its own shows that panel on its tab
        javax.swing.JComponent panel = getPanel();
        // The panel is added once only: a page that already has children, no panel, or is its own
        // panel gets nothing. A panel already inside another container is left where it is rather
        // than moved. Because the page then has a child, later calls, including setFrame(null),
        // never add it again.
        if (getComponentCount() == 0 && panel != null && panel != this && panel.getParent() == null) {
            // The page's own layout is replaced only when the panel is installed, so it fills the
            // whole tab.
            setLayout(new java.awt.BorderLayout());
            add(panel, java.awt.BorderLayout.CENTER);
        }
    }

    public String getKey() {
        return getPageKey();
    }

    /** Renames the page and shows the new title on its tab. */
    public void setTitle(String title) {
        setName(title);
        // Before the page is placed only the name changes; the tab text is refreshed once a window
        // shows it.
        if (frame != null) {
            frame.updatePage(this);
        }
    }

    /** Selects this page in its window and gives it the focus. */
    public void focus() {
        // Without a window the page still asks for the focus in whatever window holds it.
        if (frame != null) {
            frame.selectTab(this);
            frame.toFront();
        }
        requestFocusInWindow();
    }

    /** Selects this page in its window and brings the window to the front. */
    public void activate() {
        focus();
    }

    /** The news browser the page shows; null for a page that shows no news. */
    public feature.rss.browser.RssBrowser getBrowser() {
        return null;
    }

    /** Called by the window when this page becomes its selected page. */
    protected void activate(TradeWindow window) {
        setFrame(window);
    }

    /** Called by the window when this page is removed from it. */
    public void close(TradeWindow window) {
        // A close from a window that no longer holds the page leaves its current frame alone, so a
        // late close after a move does not unplace it.
        if (frame == window) {
            setFrame(null);
        }
    }

    public Icon2 getPageType() {
        return null;
    }

    public boolean isTabRemovable() {
        return true;
    }

    public PageBinding getPageContent() {
        return null;
    }

    /** The content whose settings the page keeps: the content it was made for, if any. */
    public belvalio.AbstractContent getSettingsContent() {
        // A null owner or one of any other type gives null, since instanceof is false for both.
        return owner instanceof belvalio.AbstractContent ? (belvalio.AbstractContent) owner : null;
    }

    /** The top-level component the page is shown in; the page itself while it is not placed. */
    public java.awt.Component getRootComponent() {
        java.awt.Component root = javax.swing.SwingUtilities.getRoot(this);
        // SwingUtilities.getRoot gives null while the page is in no window; the page itself is
        // returned then, never null.
        return root != null ? root : this;
    }

    /** What the page shows: its content or its table; null for a page without one. */
    public Object getContent() {
        return null;
    }

    /** The page the tab holds: its content; null for a tab without one. */
    public Object getPage() {
        return getContent();
    }

    public boolean isSelectable() {
        return true;
    }

    public String getPageKey() {
        // By default every page of one class has the same key, so a key alone cannot tell two such
        // pages apart.
        return getClass().getName();
    }

    public void setFrozen(boolean frozen) {
    }

    public void applyFont(Font font) {
        setFont(font);
    }

    public JToolBar getToolBar() {
        return null;
    }

    public JMenuBar getMenuBar() {
        return null;
    }

    public TabPanel getContentPanel() {
        return null;
    }

    public String getTitle() {
        return getName();
    }

    public boolean isDetachable() {
        return true;
    }

    public Contract2 getContract(int row) {
        return null;
    }

    public boolean isDirty() {
        return false;
    }

    /** The text of the page's tab. */
    public String getHeader() {
        return getTitle();
    }

    /** The buttons of the page's toolbar, or null when the page has no toolbar. */
    public List getToolbarButtons() {
        JToolBar toolBar = getToolBar();
        // Null means there is no toolbar; an empty list means a toolbar with no buttons.
        if (toolBar == null) {
            return null;
        }
        List buttons = new ArrayList();
        // Only the toolbar's direct children that are buttons are kept; separators and other
        // components are skipped.
        for (Component c : toolBar.getComponents()) {
            if (c instanceof AbstractButton) {
                buttons.add(c);
            }
        }
        return buttons;
    }

    /** True for a page that shows a status of its own; plain pages show none. */
    public boolean hasStatus() {
        return false;
    }

    public String getDescription() {
        return getTitle();
    }

    public void addContracts(Vector contracts) {
    }

    public OrderGroup getOrderGroup() {
        return null;
    }

    public boolean isPrintable() {
        return false;
    }

    public boolean isExportable() {
        return false;
    }

    public JPopupMenu getPopupMenu() {
        return null;
    }

    public void reload() {
    }

    /** Shows the page again after its settings changed: reloads it and repaints it. */
    public void update() {
        // The content is reloaded first so that the layout and the repaint see the new content.
        reload();
        revalidate();
        repaint();
    }

    public void saveSettings() {
    }

    public boolean containsContract(Contract2 contract) {
        return false;
    }

    public void setSuspended(boolean suspended) {
    }

    public boolean isLinked() {
        return false;
    }

    protected Contract2 getDefaultQuote() {
        return null;
    }

    /** By default a page is deleted with its window; pages holding orders ask first. */
    public Tabable.ConfirmPageDeleteQuery confirmDelete(boolean priceChartActive, boolean quoteOrder) {
        // Both arguments are ignored here; pages that must ask override this.
        return Tabable.ConfirmPageDeleteQuery.DELETE_PAGE_ONLY;
    }

    /** The tab's close action; pages without their own have none. */
    public PageAction createTabAction(TradeWindow owner, Runnable closeOp) {
        return null;
    }

    public boolean isOptionTab() {
        return false;
    }

    /** Shows or hides the page's menu bar. */
    public void setMenuBarShown(boolean shown) {
        JMenuBar bar = getMenuBar();
        if (bar != null) {
            bar.setVisible(shown);
        }
    }

    /** The icon of the page's kind. */
    public Icon2 getTheme() {
        return getPageType();
    }

    public boolean isResizable() {
        return true;
    }

    /** The page's own tab header; none by default. */
    public jclient.TabHeader getTabHeader() {
        return null;
    }

    /** The confirmation asked before the page is closed; none by default. */
    protected feature.messages.Message getMessageSource() {
        return null;
    }

    public TabPanel getTabPanel() {
        return getContentPanel();
    }

    public String getTabTitle() {
        return getTitle();
    }

    public boolean isFloatable() {
        // Follows isDetachable, so overriding that one changes both.
        return isDetachable();
    }

    /** The row shown at the index; pages without rows have none. */
    public jclient.ContractRow getRow(int row) {
        return null;
    }

    /** Whether the page's data source is connected. */
    public boolean isConnected() {
        return true;
    }

    public String getTooltip() {
        return getDescription();
    }

    public trader.common.TabKind getTabKind() {
        return null;
    }

    /** Called when the page is taken out of its window to float on its own. */
    public void onDetach() {
    }

    public boolean hasToolbar() {
        return getToolBar() != null;
    }

    public boolean isClosable() {
        return isTabRemovable();
    }

    /** Shows the page on a pink background, as in a paper-trading session. */
    public void setPinkMode(boolean pink) {
    }

    public JPopupMenu getContextMenu() {
        return getPopupMenu();
    }

    /** Adds the contracts selected in the page. */
    public void collectSelection(Vector selection) {
        // By default addContracts does nothing, so a plain page adds no contracts.
        addContracts(selection);
    }

    /** Reads the page's settings from its components, so they can be saved. */
    public void scrapeAllSettings() {
        saveSettings();
    }

    /** Called when the page's window closes it for good. */
    public void onDestroy(TradeWindow window) {
        close(window);
    }

    /** Selects the row's contract in the page; false when the page does not show it. */
    public boolean handleSelect(jclient.ContractRow row) {
        return false;
    }

    public void setExpanded(boolean expanded) {
    }

    /** Whether the user may use the page. */
    public boolean isAvailable() {
        return true;
    }

    /** The row selected in the page; none by default. */
    protected jclient.ContractRow getSelectedRow() {
        return null;
    }

    // The page's life in its tab frame; pages override what they take part in.

    /** Whether the page is marked as the selected one of its frame. */
    public boolean isSelectedFlag() {
        return false;
    }

    public boolean isActive() {
        return false;
    }

    public void setActive(boolean active) {
    }

    /** The same as getPageType. */
    public Icon2 getTabType() {
        return getPageType();
    }

    /** Text shown after the title on the tab; none by default. */
    public String getTitleSuffix() {
        return "";
    }

    /** The action that opens this kind of page from the frame's menu; none by default. */
    public trader.action.TabAction createAction(TabFrame tabFrame, Runnable action) {
        return null;
    }

    /** The panel showing the page; the same as getContentPanel unless a page narrows it. */
    public javax.swing.JComponent getPanel() {
        // getContentPanel is null by default, so setFrame installs nothing for a page that
        // overrides neither.
        return getContentPanel();
    }

    /** The same as getTitle. */
    public String getTabName() {
        return getTitle();
    }

    public boolean isDeletable() {
        // Chains through isClosable to isTabRemovable; overriding isTabRemovable changes all three
        // unless a subclass breaks the chain.
        return isClosable();
    }

    /** The same as getContract. */
    public Contract2 getEntityAt(int row) {
        return getContract(row);
    }

    public boolean isSavable() {
        return false;
    }

    public boolean canSave() {
        return isSavable();
    }

    public String getHelpText() {
        return getDescription();
    }

    public trader.common.TabCategory getTabCategory() {
        return null;
    }

    public void onActivated() {
    }

    public void onListChanged(Vector sender) {
    }

    public boolean isEntityAllowed(Contract2 contract) {
        return true;
    }

    /** The model behind the page's content; none by default. */
    public jclient.ContentModel getTabModel() {
        return null;
    }

    public boolean isLoading() {
        return false;
    }

    public void setReadOnly(boolean readOnly) {
    }

    protected void onTabOpened(TabFrame tabFrame) {
    }

    public void onTabClosed(TabFrame tabFrame) {
    }

    /** The same as applyFont. */
    public void setFont2(Font font) {
        applyFont(font);
    }

    /** Called when the page is shown again. */
    public void onShow() {
    }

    /** Called when the page's tab is shown or hidden. */
    public void setDisplayed(boolean displayed) {
    }

    /** The contract the page is about; the same as getDefaultQuote. */
    protected Contract2 getEntity() {
        return getDefaultQuote();
    }

    /** The component the page's content is shown in: its panel, or the page while it has none. */
    public java.awt.Component getComponent() {
        javax.swing.JComponent panel = getPanel();
        // Never null: the page stands in for a missing panel.
        return panel != null ? panel : this;
    }
}
