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
        // Built on first use, and again after refresh clears it.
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
        // Always the main frame, whichever window shows the pages.
        return AppContext.getMainFrame();
    }

    /**
     * Adds a row below the selected row of the page that the table shows (at the end with none
     * selected): with useCurrentIfBlank, a row of the selected row's contract; else a blank row,
     * for a new symbol.
     */
    @Override
    public void addSymbol(java.awt.Component source, boolean useCurrentIfBlank) {
        // Any source other than a JTable over a TablePage goes to the inherited handling.
        if (!(source instanceof javax.swing.JTable) || !(((javax.swing.JTable) source).getModel() instanceof TablePage)) {
            super.addSymbol(source, useCurrentIfBlank);
            return;
        }
        javax.swing.JTable table = (javax.swing.JTable) source;
        TablePage page = (TablePage) table.getModel();
        // The view index is turned into a model index, because the view may be sorted or filtered.
        // It is -1 when nothing is selected.
        int selected = table.getSelectedRow() < 0 ? -1 : table.convertRowIndexToModel(table.getSelectedRow());
        // For example, with model row 2 selected the new row goes at 3. With nothing selected in 5
        // rows, it goes at 5, the end.
        int index = selected < 0 ? page.getRowCount() : selected + 1;
        Contract2 current = selected < 0 ? null : page.getRow(selected).getContract();
        if (useCurrentIfBlank && current != null) {
            // The contract is inserted first; the event then tells the views of the new row at
            // that index.
            page.insertContract(index, current);
            page.fireRowInserted(index);
        } else {
            // The empty symbol makes a blank row for a new symbol.
            page.insertRow(index, "", true);
        }
    }

    /** Adds a blank row below the selected row of the table, as addSymbol does for a new symbol. */
    @Override
    public void onAddBlankRow(pelbetec.selection.SelectionComponent source) {
        // A source that is not a Component goes to the inherited handling.
        if (source instanceof java.awt.Component) {
            addSymbol((java.awt.Component) source, false);
        } else {
            super.onAddBlankRow(source);
        }
    }

    /** The entries are built again on next use. */
    @Override
    public void refresh() {
        entries = null;
    }

    @Override
    public pelbetec.HotkeyMgr getHotkeyMgr() {
        // Null while there are no settings.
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
