package trader.tab;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientWindow;

import veldaren.ButtonPanel;

/**
 * A trade window whose pages are shown in a tab bar: it tells the bar's listeners of page
 * changes and holds the bar's button panel.
 */
public abstract class TabContainer extends ClientWindow implements TabControl {
    /**
     * Copy-on-write, so a listener may add or remove listeners while being told without breaking
     * the loop.
     */
    private final List<TabListener> tabListeners = new CopyOnWriteArrayList<>();
    private boolean modified;

    public TabContainer(String title) {
        super(title);
    }

    /** The panel that shows the toolbar buttons of the selected page. */
    public abstract ButtonPanel getButtonPanel();

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void addTabListener(TabListener listener) {
        tabListeners.add(listener);
    }

    public void removeTabListener(TabListener listener) {
        tabListeners.remove(listener);
    }

    @Override
    public List<TabItem> getModel() {
        return getTabItems();
    }

    @Override
    public int getSelectedIndex() {
        TabItem selected = getSelectedTab();
        return selected == null ? -1 : indexOf(selected);
    }

    @Override
    public void selectTab(TabItem item) {
        // Listeners are told after the selection, even when the page was already selected.
        super.selectTab(item);
        for (TabListener l : tabListeners) {
            l.onSelectionChanged(this, item);
        }
    }

    @Override
    public void removeTab(TabItem item) {
        // Checked before super.removeTab, so listeners hear of a removal only for pages this
        // window held.
        boolean held = indexOf(item) >= 0;
        super.removeTab(item);
        if (held) {
            for (TabListener l : tabListeners) {
                l.onRowDeleted(this, item);
            }
        }
    }

    @Override
    public void updatePage(TabItem item) {
        super.updatePage(item);
        for (TabListener l : tabListeners) {
            l.onValueChanged(this, item);
        }
    }

    /** Adds a new page, made by createNewTab, and selects it; nothing when no page is made. */
    public void addNewTab() {
        TabItem page = createNewTab();
        // createNewTab gives null by default, so the add button does nothing unless a subclass
        // makes a page.
        if (page != null) {
            addTab(page);
            selectTab(page);
            setModified(true);
        }
    }

    /** The new page the window's add button makes; the kind of window decides, none by default. */
    protected TabItem createNewTab() {
        return null;
    }
}
