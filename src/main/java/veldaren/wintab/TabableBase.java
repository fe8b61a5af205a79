package veldaren.wintab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import belvalio.MainContent;
import jclient.AppContext;
import jclient.Contract2;
import jclient.TablePart;
import jclient.TickerTableModel;
import pelbetec.selection.SelectionProvider;
import trader.action.TabMenuAction;
import trader.common.Icon2;
import trader.common.TabCategory;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;
import trader.tab.ContentFrame;
import trader.tab.TabItem;
import trader.tab.TabView;
import veldaren.wintab.grid.WintabViewMode;

/**
 * Base of the tabables of a tab container: a page that shows its main component, keeps its
 * content, and answers the container's questions with plain defaults that subclasses override.
 */
public abstract class TabableBase extends TabItem {

    private static final long serialVersionUID = 1L;

    private final TabContainer container;
    private final MainContent tabContent;
    private final TabOptions options = new TabOptions();
    private Component mainComponent;
    private Component compactComponent;
    private Object page;
    private TablePart selectedView;
    private boolean destroyed;

    protected TabableBase(TabContainer parent, MainContent content) {
        super(parent);
        this.container = parent;
        this.tabContent = content;
        setLayout(new BorderLayout());
        // A null parent is allowed, and the tabable then belongs to no container.
        if (parent != null) {
            // This runs during construction, so subclass fields are not yet set when the container
            // first holds the tabable.
            parent.add(this);
        }
    }

    public static AppContext getAppContext() {
        return AppContext.getInstance();
    }

    public TabContainer getContainer() {
        return container;
    }

    public MainContent getTabContent() {
        return tabContent;
    }

    /** The builder or page this tabable was made by, or null. */
    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public TabOptions getOptions() {
        return options;
    }

    /**
     * Same object as getOptions, so a change made through either is seen through both.
     */
    public TabOptions getViewConfig() {
        return options;
    }

    public TablePart getSelectedView() {
        return selectedView;
    }

    public void setSelectedView(TablePart selectedView) {
        this.selectedView = selectedView;
    }

    protected void setMainComponent(Component component) {
        // Removed first; otherwise the old component would stay a child of the panel though no
        // longer laid out.
        if (mainComponent != null) {
            remove(mainComponent);
        }
        mainComponent = component;
        // Null just clears the centre.
        if (component != null) {
            add(component, BorderLayout.CENTER);
        }
    }

    public Component getMainComponent() {
        return mainComponent;
    }

    protected void setCompactComponent(Component component) {
        // Only stored; it is not added to this panel.
        compactComponent = component;
    }

    public Component getCompactComponent() {
        return compactComponent;
    }

    /** The component at the root of the tabable: its main component, or the tabable itself. */
    public Component getRootComponent() {
        return mainComponent != null ? mainComponent : this;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        // Runs once; container.remove then calls onTabableRemoved on this tabable.
        if (!destroyed) {
            // Set before leaving the container, so onTabableRemoved already sees isDestroyed as
            // true.
            destroyed = true;
            if (container != null) {
                container.remove(this);
            }
        }
    }

    public HotkeyHandler getHotkeyHandler() {
        return HotkeyHandler.DEFAULT;
    }

    public SelectionProvider getSelectionProvider() {
        // Null means the tabable offers no selection.
        return null;
    }

    public void rename(String title) {
        setTitle(title);
    }

    /** Called once the container has dropped the tabable. */
    public void onTabableRemoved() {
    }

    public boolean locateContract(Contract2 contract) {
        return false;
    }

    public List getTables() {
        // The shared immutable empty list; adding to it throws UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    public TickerTableModel getActiveEditor() {
        return null;
    }

    public abstract TabCategory getCategory();

    public boolean hasSettings() {
        return false;
    }

    public String getDocSection() {
        return null;
    }

    /** Called when the active configuration's data changes. */
    protected void onActiveConfigurationDataChanged() {
    }

    public String getSubtitle() {
        return null;
    }

    /**
     * No icon by default, so callers must handle null.
     */
    public Icon2 getIcon() {
        return null;
    }

    public void setFocused(boolean focus) {
    }

    public abstract TabView getTabView();

    public TabMenuAction createMenuAction(ContentFrame contentFrame, Runnable moreMenuAction) {
        return null;
    }

    public void customizeMenu() {
    }

    public boolean hasHeader() {
        return true;
    }

    public boolean isResizable() {
        return true;
    }

    public void windowFocusChanged(WindowEvent e) {
    }

    public boolean isPersistent() {
        return false;
    }

    public boolean isLinkable() {
        return false;
    }

    public String getLookName() {
        return null;
    }

    public boolean supportsSearch() {
        return false;
    }

    public boolean supportsExport() {
        return false;
    }

    public boolean supportsFontChange() {
        return false;
    }

    public void setAutoScroll(boolean autoscroll) {
    }

    public void refresh() {
        // Revalidates for changed sizes, then repaints for changed content of the same size.
        revalidate();
        repaint();
    }

    public void setViewMode(WintabViewMode mode) {
    }

    /**
     * No settings unless a subclass supplies them.
     */
    protected TraderConfig getTraderConfig() {
        return null;
    }
}
