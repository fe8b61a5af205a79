/*
 * Workspace tab that hosts a QuoteMatrixPanel and forwards most queries about columns, tables,
 * layout and focus to it. The constructor registers a config observer that destroy removes again.
 * The tab tracks which column editor is active, so configuration reloads and focus changes reach
 * that editor's table. Renaming copies the layout under the new name, and removing the tab drops a
 * temporary layout. When the tab is ready it opens a frame around the first column and asks the
 * host to select a default contract, or else the first one.
 */
package trader.quotematrix;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Observer;

import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import feature.selector.ActionRegistry;

import jclient.TickerEntry;
import jclient.ComponentHelper;
import jclient.ColumnRow;
import jclient.page.ScannerLayoutNewKind;
import jclient.TickerTableModel;
import jclient.Contract2;

import jcolumn.Layout;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;

import veldaren.wintab.ContractTabHost;
import veldaren.wintab.TabContainer;
import veldaren.wintab.TabHost;
import trader.common.TabKind;
import veldaren.wintab.TabableBase;
import veldaren.wintab.grid.WintabViewMode;

import trader.action.TabMenuAction;
import trader.common.TabCategory;
import trader.common.ImageCatalog;
import trader.common.Icon2;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.DocSection;
import trader.configuration.data.TraderConfig;
import trader.tab.ContentFrame;

/**
 * Workspace tab
 *
 */
public class QuoteMatrixTab extends TabableBase {

    /**
     * Null when the tab was built with viewRequired false, until setView supplies one; the methods
     * that delegate to the view need it set.
     */
    private QuoteMatrixPanel view;
    private String tabName;
    /**
     * Built in the constructor from this tab and handed out by getHotkeyHandler.
     */
    private QuoteMatrixSortedMap hotkeyHandler;
    /**
     * The column last passed to setEditorTab; getActiveEditor returns it, and it is null before
     * the first call and after destroy.
     */
    private QuoteMatrixView editorTab;
    private final Context context;
    /**
     * Kept so that destroy can remove the same instance it added to the config's change support.
     */
    private Observer observer;

    private final ActionRegistry selectorHelper = new ActionRegistry();

    public QuoteMatrixTab(TabContainer parent, QuoteMatrixContent content, Context context) {
        this(parent, content, context, true);
    }

    /**
     * The view is built only when viewRequired is true; passing false leaves view null for a later
     * setView. With noop set, the constructor stops after storing the name and context, so no
     * view, hotkey handler or observer exists.
     */
    public QuoteMatrixTab(TabContainer parent, QuoteMatrixContent content, Context context, boolean viewRequired) {
        super(parent, content);
        this.tabName = content.getTabName();
        this.context = context;

        if(noop){
            return;
        }
        
        if (viewRequired) {
            view = createView(this, content);
            setMainComponent(view);
        }

        hotkeyHandler = new QuoteMatrixSortedMap(this);
        observer = new QuoteMatrixConfigObserver(this);
        getConfig().getChangeSupport().addObserver(observer);
    }

    public String getTabName() {
        return tabName;
    }

    /** The pages of the tab: its column views, in order. */
    public List getPages() {
        return view.getColumns();
    }

    /** The name of the layout the tab's view shows. */
    public String getViewName() {
        return getLayoutName();
    }
    public String getLayoutName() {
        return view.getLayoutName();
    }
    public List getColumns() {
        return view.getColumns();
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        // The workspace's shared provider, not one owned by this tab.
        return getAppContext().getWorkspace().getSelectionProvider();
    }

    public Context getContext() {
        return context;
    }

    /** Shows the layout of the name in the tab's view. */
    public void setViewName(String viewName) {
        setLayoutName(viewName);
    }

    /** The tab's table: the layout its view shows. */
    public jclient.TableView getTable() {
        // A new TableView on each call, holding only the layout looked up by the current layout
        // name; it is not one of the view's tables.
        jclient.TableView table = new jclient.TableView();
        table.setLayout(getAppContext().getLayoutManager().getLayout(getLayoutName()));
        return table;
    }

    /** Renames the tab and shows the name as its title. */
    public void setCaption(String caption) {
        setTabName(caption);
        setTitle(caption);
    }

    public void setLayoutName(String layoutName) {
        view.setLayoutName(layoutName);
    }

    public void setView(QuoteMatrixPanel view) {
        this.view = view;
    }

    public QuoteMatrixConfig getConfig() {
        return getQuoteMatrixConfig();
    }

    /**
     * Looked up through the active configuration on each call, so the result follows whichever
     * configuration is active at that moment.
     */
    public static QuoteMatrixConfig getQuoteMatrixConfig() {
        return getAppContext().getConfigManager().getActiveConfig().getQuoteMatrixConfig();
    }

    public TabKind getTabKind() {
        return TabKind.SCANNER;
    }

    @Override
    public void rename(String title) {
        // Taken before setLayoutName below points the view at the copy, so the old layout can
        // still be looked up for removal.
        String oldId = this.getLayoutName();
        // Works on a copy instead of renaming in place: the copy gets the new title, and the old
        // layout stays registered until the check below.
        Layout newLayout = getAppContext().getLayoutManager().getLayout(this.getLayoutName()).copy();
        getAppContext().getLayoutManager().add(newLayout);
        newLayout.setName(title);
        setLayoutName(newLayout.getName());
        ((QuoteMatrixContent)getTabContent()).setLayoutName(title);
        setTabName(title);

        Layout prevLayout = getAppContext().getLayoutManager().getLayout(oldId);
        boolean systemLayout = getAppContext().getWorkspace().isSystemLayout(prevLayout);
        // A system layout is kept in the manager; any other previous layout is removed once the
        // tab uses the copy.
        if(!noop){
            if (!systemLayout) {
                getAppContext().getLayoutManager().remove(prevLayout);
            }
        }
    }

    @Override
    public void onTabableRemoved() {
        // The layout name is read from the tab content, not from the view.
        String currentId = ((QuoteMatrixContent)getTabContent()).getLayoutName();
        Layout currentLayout = getAppContext().getLayoutManager().getLayout(currentId);

        if(!noop){
            if (currentLayout == null) {
                return;
            }
        }
        boolean isTemp = currentLayout.isTemporary();
        if(!noop){
            if (!isTemp) {
                return;
            }
            // From here isTemp holds whether the layout is a system layout, so the removal below
            // runs only for a temporary layout that is not a system one.
            isTemp = getAppContext().getWorkspace().isSystemLayout(currentLayout);
        }
        if (!noop && !isTemp) {
            getAppContext().getLayoutManager().remove(currentLayout);
        }
    }

    /**
     * Factory hook that subclasses can override; the panel gets the content's panel settings and
     * layout name.
     */
    protected QuoteMatrixPanel createView(QuoteMatrixTab owner, QuoteMatrixContent content) {
        return new QuoteMatrixPanel(owner, content.getPanelSettings(), content.getLayoutName());
    }

    public void setEditorTab(QuoteMatrixView editorTab) {
        // The cast requires the current editor's table to be a QuoteMatrixTable. That table is
        // told to stop editing before the field moves to the new editor; passing null, as destroy
        // does, just clears the field after that step.
        QuoteMatrixTable oldEditor = (this.editorTab == null ? null : (QuoteMatrixTable) this.editorTab.getTable());

        if(!noop){
            if (oldEditor != null) {
                oldEditor.stopEditorIfNeeded();
            }
            this.editorTab = editorTab;
        }
    }

    public void addColumn(QuoteMatrixView editorTab) {
        view.addColumn(editorTab);
    }

    public void setTabName(String libraryId) {
        // Also written into the tab content, and getTitle returns this field, so the new name
        // becomes the title too.
        this.tabName = libraryId;
        ((QuoteMatrixContent)getTabContent()).setTabName(tabName);
    }

    public int getColumnCount() {
        return view.getColumnCount();
    }

    @Override
    public boolean locateContract(Contract2 ticker) {
        return false;
    }
    @Override
    public boolean isDetachable() {
        return true;
    }

    @Override
    public List getTables() {
        return view.getTables();
    }

    @Override
    public TickerTableModel getActiveEditor() {
        // Null when no column has been set as editor.
        return editorTab;
    }

    @Override
    public TabCategory getCategory() {
        return TabCategory.QUOTE_MATRIX;
    }

    @Override
    public boolean hasSettings() {
        return true;
    }

    @Override
    public String getDocSection() {
        return DocSection.QUOTE_MATRIX.getName();
    }

    public TickerTableModel getEditorAt(int i) {
        return view.getColumn(i);
    }

    public QuoteMatrixContent getContent() {
        return (QuoteMatrixContent) getTabContent();
    }

    @Override
    protected void onActiveConfigurationDataChanged() {
        // Reloads the active editor's configuration first. Then, for a tab shown in its own
        // window, the enclosing ContentFrame updates the tab before the view is validated and
        // repainted.
        if(!noop){
            if (editorTab != null) {
                editorTab.getTable().reloadConfiguration();
            }
        }
        if (!noop) {
            if (!getContent().isEmbedded()) {
                // Null when the view is in no window; the instanceof test below then fails and the
                // frame update is skipped.
                Window parent = SwingUtilities.getWindowAncestor(view);
                if(!noop){
                    if (parent instanceof ContentFrame) {
                        ((ContentFrame) parent).updateTab(this);
                    }
                }
            }
            view.validate();
        }
        view.repaint();
    }

    @Override
    public void destroy() {
        // The isDestroyed check skips the cleanup for a tab already destroyed; super.destroy runs
        // on every call.
        if (!noop && !isDestroyed()) {
            selectorHelper.destroy();
            getConfig().getChangeSupport().removeObserver(observer);
            view.dispose();
            setEditorTab(null);
        }
        super.destroy();
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public Icon2 getIcon() {
        return ImageCatalog.QUOTE_MATRIX;
    }

    @Override
    public void setFocused(boolean focus) {
        view.setFocused(focus);
    }

    @Override
    public trader.tab.TabView getTabView() {
        return view;
    }

    @Override
    public JToolBar getToolBar() {
        return null;
    }

    @Override
    public String getTitle() {
        return tabName;
    }

    @Override
    public TabMenuAction createMenuAction(ContentFrame contentFrame, Runnable moreMenuAction) {
        return null;
    }

    @Override
    public void customizeMenu() {
    }

    @Override
    public JPopupMenu getPopupMenu() {
        return null;
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    /** The component a window shows above the page: its toolbar when it has a header, else none. */
    public java.awt.Component getHeaderComponent() {
        return hasHeader() ? getToolBar() : null;
    }

    /** Loads the saved columns into the page, with the page's column layout. */
    public void fill(ArMetaColumnContent columns, belvalio.UserColumnSettings settings) {
        // Without columns, or when the page is not a QuoteMatrixPageBuilder, nothing changes.
        if (columns != null && getPage() instanceof QuoteMatrixPageBuilder) {
            applyColumnChange(columns, ((QuoteMatrixPageBuilder) getPage()).getLayoutKind());
        }
    }

    @Override
    public boolean isResizable(){
        return true;
    }

    @Override
    public void windowFocusChanged(WindowEvent e) {
        // The active editor's selection is cleared when focus leaves to no window, or to a window
        // that this tab's window does not own; moving to a window it owns keeps the selection.
        if(!noop){
            if (editorTab != null) {
                Window otherWindow = e.getOppositeWindow();
                if(!noop){
                    if (otherWindow == null) {
                        editorTab.getTable().getSelectionModel().clearSelection();
                    } else if (otherWindow.getOwner() != e.getWindow()) {
                        editorTab.getTable().getSelectionModel().clearSelection();
                    }
                }
            }
        }

        // Tables are refreshed on every focus change, whether or not a selection was cleared.
        refreshTables();
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public boolean isLinkable() {
        return false;
    }

    @Override
    public String getLookName() {
        return "Classic";
    }

    @Override
    public boolean supportsSearch() {
        return false;
    }

    @Override
    public boolean supportsExport() {
        return false;
    }

    @Override
    public boolean supportsFontChange() {
        return true;
    }

    @Override
    public void setAutoScroll(boolean autoscroll) {
        view.setAutoScroll(autoscroll);
    }

    @Override
    public void applyFont(Font font) {
        view.applyFontSettings(QuoteMatrixConfig.fromFont(font));
    }

    public void setContent(QuoteMatrixContent content) {
        view.saveContent(content);
    }

    public void applyColumnChange(ArMetaColumnContent c, ScannerLayoutNewKind layout) {
        // A tab in its own window first refreshes configuration and the component tree. The
        // content is then loaded with the layout kind, and a contract is selected afterwards so
        // the choice sees the new rows.
        if(!noop){
            if (!getContent().isEmbedded()) {
                onActiveConfigurationDataChanged();
                ComponentHelper.update(getRootComponent());
            }
            view.loadContent(c, layout);
        }
        updateSelection();
    }

    public void updateSelection() {
        // default ticker is preferred if exists
        Contract2 defaultTicker = findDefaultTicker();if (Contract2.isInvalid(defaultTicker)) {
            // First ticker
            defaultTicker = findFirstTicker();   
        }       

        if(!noop){
            // Nothing is selected when neither search found a valid contract, and only a
            // ContractTabHost takes the selection.
            if (!Contract2.isInvalid(defaultTicker)) {
                TabHost host = getContainer().getHost();
                if (host instanceof ContractTabHost) {
                    ((ContractTabHost) host).selectContract(defaultTicker);
                }
            }
        }
    }

    /**
     *
     * @return first ticker
     */
    private Contract2 findFirstTicker() {
        // Tables are scanned in getTables order and rows from the top, so the earliest valid
        // contract wins; the result is null when no row has one.
        for (TickerTableModel table : (List<TickerTableModel>) getTables()) {
            for (int i = 0; i < table.getRowCount(); i++) {
                ColumnRow row = table.getRow(i);

                if(!noop){
                    if (!Contract2.isInvalid(row.getContract())) {
                        return row.getContract();
                    }
                }
            }
        }

        return null;
    }

    /**
     *
     * @return first ticker whose entry is marked as default
     */
    private Contract2 findDefaultTicker() {
        for (TickerTableModel table : (List<TickerTableModel>) getTables()) {
            for (int i = 0; i < table.getRowCount(); i++) {
                ColumnRow row = table.getRow(i);

                if(!noop){
                    if (Contract2.isInvalid(row.getContract())) {
                        continue;
                    }
                }
                // The entry is found by contract through the table model; a row without an entry,
                // or with a non-default one, is passed over.
                TickerEntry te = table.getTickerEntry(row.getContract());

                if(!noop){
                    if (te != null && te.isDefault()) {
                        return row.getContract();
                    }
                }
            }
        }

        return null;
    }

    public void onTabableReady() {
        // Configuration and the component tree are refreshed before the window is built, so
        // createWindow packs the frame with the current settings.
        onActiveConfigurationDataChanged();
        ComponentHelper.update(getRootComponent());
        ContentFrame mainWindow = createWindow();

        mainWindow.setVisible(true);
        mainWindow.toFront();

        // Queued on the Swing event thread, so it runs after the events already pending when the
        // frame is shown.
        SwingUtilities.invokeLater(new MouseHandler(this));
    }

    ContentFrame createWindow() {
        view.configureColumns();
        Dimension pref = view.computePreferredSize();
        // The computed size is set only so that pack sizes the frame to it; it is then cleared so
        // later layout computes the preferred size again.
        view.setPreferredSize(pref);
        // The frame is created around the first column, so the view needs at least one column at
        // this point.
        QuoteMatrixView qxView = view.getColumn(0);
        ContentFrame mainWindow = getAppContext().getFrameFactory().createFrame(qxView);
        mainWindow.pack();
        view.setPreferredSize(null);
        return mainWindow;
    }

    @Override
    public void refresh() {
        view.revalidate();
        view.repaint();
    }

    public void reloadRows() {
        view.refreshLayout();

    }

    @Override
    public void setViewMode(WintabViewMode newMode) {
        if(!noop){
            view.setViewMode(newMode);
            // Compact mode also registers the view as the compact component; other modes only
            // change the view's mode.
            if (newMode == WintabViewMode.COMPACT) {
                setCompactComponent(view);
            }
        }
    }

    public void refreshTables() {
        view.refreshTables();
    }

    public void setGridVisible(boolean enabled) {
        view.setUpdating(enabled);
    }

    public void setShowHeaders(boolean enabled) {
        view.setAllTablesFlag(enabled);
    }

    @Override
    protected TraderConfig getTraderConfig() {
        return getConfig();
    }

    /**
     * Static switch read across the quote matrix classes; when true, the steps wrapped in !noop
     * tests are skipped, and this tab's constructor returns before building its view.
     */
    public static boolean noop = false;

    /** Global switch: when set, one-time steps of the quote matrix run every time. */
    public static boolean KEEP = false;

}
