package jclient;

import java.util.Map;

import jclient.action.ui2menu.PageRegistry;

import trader.order.WindowType;

/**
 * Offers a choice among the pages of one window type; subclasses list the entries, which are
 * built once, on first use. It is the hotkey handler of the window that shows the pages: hotkeys
 * act on the main frame and are the main window's hotkeys, and refresh builds the entries again.
 */
public abstract class PageSelector extends trader.common.hotkey.HotkeyHandler {

    private final PageRegistry registry;
    private final WindowType windowType;
    private Map entries;

    protected PageSelector(PageRegistry registry, WindowType windowType) {
        super(windowType);
        this.registry = registry;
        this.windowType = windowType;
    }

    /** The entries to choose from: page to its id. */
    protected abstract Map createEntries();

    public Map getEntries() {
        if (entries == null) {
            entries = createEntries();
        }
        return entries;
    }

    public PageRegistry getRegistry() {
        return registry;
    }

    public WindowType getWindowType() {
        return windowType;
    }

    @Override
    public javax.swing.JFrame getFrame() {
        return AppContext.getMainFrame();
    }

    /** The entries are built again on next use. */
    @Override
    public void refresh() {
        entries = null;
    }

    @Override
    public pelbetec.HotkeyMgr getHotkeyMgr() {
        return AppContext.getSettings() == null ? null : AppContext.getSettings().getHotkeyMgr();
    }

    @Override
    public jcolumn.Columns getColumns() {
        return null;
    }

    @Override
    public pelbetec.selection.Context getSelectionContext() {
        return null;
    }

    @Override
    public pelbetec.selection.Context getAlternateContext() {
        return null;
    }
}
