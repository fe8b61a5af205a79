package trader.tab;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import belvalio.WindowGroup;

import jclient.TradingWindow;

import pelbetec.selection.SelectionContext;

import trader.common.WindowButtonManager;
import trader.common.tag.ActionTag;

import veldaren.plaf.BladeTitlePane;

/**
 * A top-level trading window holding pages as tabs, with a status line below them. A window
 * belongs to a window link group and carries tags that lookups can test.
 */
public class TradeWindow extends TradingWindow implements TabbedFrame, jclient.ParentWindow {

    public static final Dimension DEFAULT_SIZE = new Dimension(800, 600);

    /**
     * Kept in the same order as tabPane. Every insert, remove and sort changes both, so an index
     * means the same page in each.
     */
    private final List<TabItem> tabs = new ArrayList<>();
    private final JTabbedPane tabPane = new JTabbedPane();
    /**
     * The label is never left empty, because an empty label has no text height and the status line
     * would collapse.
     */
    private final JLabel status = new JLabel(" ");
    private final Set<String> tags = new HashSet<>();
    private final JPanel header = new JPanel();
    /**
     * Fixed header order: slot 0 is the title or menus, slot 1 the toolbar, slot 2 the filters.
     */
    private final JPanel[] headerSlots = new JPanel[3];
    /**
     * Never null, because setWindowGroup maps null to GROUP_UNKNOWN.
     */
    private WindowGroup group = WindowGroup.GROUP_UNKNOWN;
    private BladeTitlePane titlePane;
    private WindowButtonManager buttonManager;

    private trader.common.quote.QuoteSource quoteSource;

    /** The quotes the window's pages follow, or null when it has none. */
    public trader.common.quote.QuoteSource getQuoteSource() {
        return quoteSource;
    }

    private boolean modified;

    /** True while the window has changes that are not saved with the layout. */
    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setQuoteSource(trader.common.quote.QuoteSource quoteSource) {
        this.quoteSource = quoteSource;
    }

    /**
     * The handler's constructor only stores the window, so passing this during field
     * initialization is enough.
     */
    private final TabTransferHandler tabTransferHandler = new TabTransferHandler(this);

    /** Moves tabs dragged from or dropped on this window's tab strip. */
    public TabTransferHandler getTabTransferHandler() {
        return tabTransferHandler;
    }

    public TradeWindow(String title) {
        super(title);
        header.setLayout(new BoxLayout(header, BoxLayout.LINE_AXIS));
        getContentPane().add(header, BorderLayout.NORTH);
        getContentPane().add(tabPane, BorderLayout.CENTER);
        getContentPane().add(status, BorderLayout.SOUTH);
        // Registered last, once the header, tabs and status line are in place.
        TabFrames.register(this);
    }

    private Object settings;

    /** Keeps the settings of the page shown in this window, which its toolbar and menus work on. */
    public void attachSettings(Object settings) {
        this.settings = settings;
    }

    public Object getAttachedSettings() {
        return settings;
    }

    /** The title pane the look and feel gave this window, or null for a plain frame. */
    public BladeTitlePane getTitlePane() {
        return titlePane;
    }

    public void setTitlePane(BladeTitlePane titlePane) {
        this.titlePane = titlePane;
    }

    public void setTitlePanel(JPanel panel) {
        setHeaderSlot(0, panel);
    }

    public void setToolbarPanel(JPanel panel) {
        setHeaderSlot(1, panel);
    }

    /** Shows the panel as the window's toolbar. */
    public void setToolbar(JPanel toolbar) {
        setToolbarPanel(toolbar);
    }

    /** Shows the panel as the window's title panel, where menus go. */
    public void setMenuPanel(JPanel panel) {
        setTitlePanel(panel);
    }

    public void setFiltersPanel(JPanel panel) {
        setHeaderSlot(2, panel);
    }

    /** Puts the panel in its place in the header, replacing the one there before. */
    private void setHeaderSlot(int slot, JPanel panel) {
        headerSlots[slot] = panel;
        // The header is rebuilt from all three slots, so the order stays title, toolbar, filters
        // whichever slot changed. Empty slots are skipped.
        header.removeAll();
        for (JPanel p : headerSlots) {
            if (p != null) {
                header.add(p);
            }
        }
        refresh();
    }

    public void setHeaderColor(Color color) {
        header.setBackground(color);
        // The header is opaque only when it has a colour. Null makes it transparent again.
        header.setOpaque(color != null);
        header.repaint();
    }

    public void refresh() {
        getContentPane().revalidate();
        getContentPane().repaint();
    }

    /** Shows the page's current title and refreshes the window. */
    public void refresh(TabItem item) {
        updatePage(item);
        refresh();
    }

    public void refreshTab() {
        TabItem item = getTabItem();
        if (item != null) {
            refresh(item);
        }
    }

    /** Brings the window to the front and gives it the focus. */
    public void activate() {
        toFront();
        requestFocus();
    }

    /** Lays out the content before the window is shown. */
    public void prepareLayout() {
        getContentPane().validate();
    }

    /** The component of the tab at the index. */
    public Component getTabComponent(int index) {
        return tabPane.getComponentAt(index);
    }

    public void contentChanged() {
        refreshTab();
    }

    /** Lays the content out again after what it shows changed, and refreshes the tab. */
    public void updateContent(Object content) {
        // Content that is not a component skips the relayout, but the tab is still refreshed.
        if (content instanceof Component) {
            Component component = (Component) content;
            component.revalidate();
            component.repaint();
        }
        contentChanged();
    }

    public void addTab(TabItem item) {
        addTab(item, TabPosition.DEFAULT);
    }

    /** Adds the page at the position and selects it; a page already here is only selected. */
    public void addTab(TabItem item, TabPosition position) {
        // A page already held is not inserted twice; it is only selected.
        if (!tabs.contains(item)) {
            // For example, with 3 tabs FIRST gives index 0 and every other position gives index 3.
            int index = position.indexIn(tabs.size());
            tabs.add(index, item);
            tabPane.insertTab(item.getTabName(), null, item, item.getDescription(), index);
            // The frame is recorded so that a drop on another window knows which window to take
            // the page from.
            item.setFrame(this);
        }
        selectTab(item);
    }

    /** Adds the page for the given reason as a tab of its own. */
    public void addTab(TabItem item, AttributeValue reason) {
        addPanel(item, reason);
    }

    /** Adds the page as a tab of its own. */
    public void addTabItem(TabItem item) {
        addTab(item);
    }

    /** Adds the page at the position; the flags give no more than addTab does. */
    public void add(TabItem item, int flags, TabPosition position) {
        addTab(item, position);
    }

    /** Adds the page for the given reason (new, restored content, symbols) as a tab of its own. */
    public void addPanel(TabItem item, AttributeValue reason) {
        addTab(item);
    }

    /** Puts the page into the window; every placement adds it as a tab of its own. */
    public void setContent(TabItem item, TabPlacement placement) {
        addTab(item);
    }

    /** Adds the page at the placement; the same as setContent. */
    public void addPanel(TabItem item, TabPlacement placement) {
        setContent(item, placement);
    }

    /** Makes the selection the window's current selection. */
    public void setSelection(SelectionContext selection) {
        getSelectionTracker().select(null, selection, this, null);
    }

    /** Records the selection an action started from as the window's current selection. */
    public void recordSelection(pelbetec.selection.SelectionInfo selection) {
        setSelection(selection);
    }

    /** The page the user works in, or null when the window holds none. */
    public TabItem getActiveComponent() {
        return getTabItem();
    }

    /** Puts the page into the window where the mode places it. */
    public void setTabItem(TabItem item, TabInsertMode mode) {
        addTab(item, mode.getPosition());
    }

    public void removeTab(TabItem item) {
        // Only a page this window holds is removed and closed. Other pages are ignored.
        if (tabs.remove(item)) {
            tabPane.remove(item);
            item.close(this);
        }
    }

    /** Closes the page: it is taken out of this window. */
    public void close(TabItem item) {
        removeTab(item);
    }

    public void selectTab(TabItem item) {
        // A page from another window is ignored, because setSelectedComponent throws for a
        // component that is not in the pane.
        if (tabs.contains(item)) {
            tabPane.setSelectedComponent(item);
            item.activate(this);
        }
    }

    /** The selected page, or null when the window holds none. */
    public TabItem getTabItem() {
        Component c = tabPane.getSelectedComponent();
        // Returns null for an empty pane or for a selected component that is not a TabItem.
        return c instanceof TabItem ? (TabItem) c : null;
    }

    @Override
    public TabItem getSelectedTab() {
        return getTabItem();
    }

    public List<TabItem> getTabItems() {
        // Returns a copy, so changing it leaves the window's tabs unchanged.
        return new ArrayList<>(tabs);
    }

    /** The manager of the buttons in this window's title pane, made on first use. */
    public WindowButtonManager getButtonManager() {
        // Made on the first call and reused after that.
        if (buttonManager == null) {
            buttonManager = new WindowButtonManager(this);
        }
        return buttonManager;
    }

    /** The window as the holder of its pages, read through getTabCount and getTab. */
    public TradeWindow getTabs() {
        return this;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** The window as the holder of its panes (its pages), read through getPane. */
    public TradeWindow getPanes() {
        return this;
    }

    /** The pane (page) at the index; the same as getTab. */
    public TabItem getPane(int index) {
        return getTab(index);
    }

    public TabItem getTab(int index) {
        // Throws IndexOutOfBoundsException outside 0 to getTabCount() - 1.
        return tabs.get(index);
    }

    /** The page at the index; the same as getTab. */
    public TabItem getPageAt(int index) {
        return getTab(index);
    }

    /** Selects the page; the same as selectTab. */
    public void selectPage(TabItem item) {
        selectTab(item);
    }

    /** The first page of the class, or null. */
    @Override
    public WorkspaceTab getTab(Integer index) {
        // A null index throws on unboxing.
        TabItem item = getTab(index.intValue());
        // Returns null when the page at the index is not a WorkspaceTab.
        return item instanceof WorkspaceTab ? (WorkspaceTab) item : null;
    }

    /** The selected page when it is a workspace page, or null. */
    public WorkspaceTab getSelectedWorkspace() {
        TabItem item = getSelectedTab();
        return item instanceof WorkspaceTab ? (WorkspaceTab) item : null;
    }

    public TabItem getTab(Class pageClass) {
        return findTabable(pageClass, null);
    }

    public int indexOf(TabItem item) {
        return tabs.indexOf(item);
    }

    /** The first page that the key picks, or null. */
    public TabItem findTab(TabKey key) {
        for (TabItem item : tabs) {
            if (key.matches(item)) {
                return item;
            }
        }
        return null;
    }

    /** The first page of the class that the key picks; a null key picks any page of the class. */
    public TabItem findTabable(Class pageClass, TabKey key) {
        for (TabItem item : tabs) {
            // A null key matches any page of the class.
            if (pageClass.isInstance(item) && (key == null || key.matches(item))) {
                return item;
            }
        }
        return null;
    }

    /** Shows the page's current title and description on its tab. */
    public void updatePage(TabItem item) {
        int index = tabPane.indexOfComponent(item);
        // A page that is not in this pane is skipped.
        if (index >= 0) {
            tabPane.setTitleAt(index, item.getTabName());
            tabPane.setToolTipTextAt(index, item.getDescription());
        }
    }

    public void setTitleText(String text) {
        setTitle(text);
    }

    /** The listener hears when the window is closed. */
    public void addCloseListener(java.awt.event.WindowListener listener) {
        addWindowListener(listener);
    }

    public void setStatusText(String text) {
        setStatus(text);
    }

    public void setStatus(String text) {
        // Null or empty text shows a single space so the line keeps its height. getStatus trims it
        // back to "".
        status.setText(text == null || text.isEmpty() ? " " : text);
    }

    public String getStatus() {
        // The text is trimmed, so a blank status reads as "" and spaces around set text are lost.
        return status.getText().trim();
    }

    public WindowGroup getWindowGroup() {
        return group;
    }

    public void setWindowGroup(WindowGroup group) {
        this.group = group == null ? WindowGroup.GROUP_UNKNOWN : group;
    }

    public WindowGroup getGroup() {
        return getWindowGroup();
    }

    public void setGroup(WindowGroup group) {
        setWindowGroup(group);
    }

    public void addTag(ActionTag tag) {
        // Tags are compared by key, so two tags with the same key count as one.
        tags.add(tag.getKey());
    }

    public boolean hasTag(ActionTag tag) {
        return tags.contains(tag.getKey());
    }

    /** Puts the pages in the order of their titles, ignoring case; the selected page stays selected. */
    public void sortTabs() {
        TabItem selected = getTabItem();
        List<TabItem> sorted = new ArrayList<>(tabs);
        // String.valueOf turns a null title into "null", so the comparison never throws. For
        // example, "beta" sorts before "Gamma". List.sort is stable, so equal titles keep their
        // order.
        sorted.sort((a, b) -> String.valueOf(a.getTabName()).compareToIgnoreCase(String.valueOf(b.getTabName())));
        // When the tabs are already in order the pane is left untouched, and no change events
        // fire.
        if (sorted.equals(tabs)) {
            return;
        }
        tabs.clear();
        tabs.addAll(sorted);
        // The pane is rebuilt in the new order so it matches tabs again.
        tabPane.removeAll();
        for (TabItem item : tabs) {
            tabPane.addTab(item.getTabName(), null, item, item.getDescription());
        }
        // removeAll changed the selection, so the previously selected page is selected again.
        if (selected != null) {
            tabPane.setSelectedComponent(selected);
        }
    }

    /** The listener hears each change of the window's active page. */
    public void addPageListener(javax.swing.event.ChangeListener listener) {
        tabPane.addChangeListener(listener);
    }

    public void removePageListener(javax.swing.event.ChangeListener listener) {
        tabPane.removeChangeListener(listener);
    }

    /** The window takes the title of its active page. */
    public void updateTitle() {
        TabItem item = getTabItem();
        // An empty window keeps its current title.
        if (item != null) {
            setTitle(item.getTabName());
            updatePage(item);
        }
    }
}
