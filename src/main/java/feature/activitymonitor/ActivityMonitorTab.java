/*
 * Hosts the activity monitor inside a trade window. The constructor wraps the view in a content
 * panel, builds the tabable wrapper and a controller over the context's model, then pushes the
 * model's flags into the controller. When the tab is attached with the toolbar shown, the
 * controller becomes the window's toolbar and the view's menu and filter panels are installed;
 * attaching also schedules a delayed refresh. The focus component captured at attach time is
 * restored once the tabable is ready, after the window is shown and brought to front.
 */
package feature.activitymonitor;

import feature.activityindicator.ActivityIndicatorPanel;
import feature.activitymonitor.ui.ActivityMonitorController;
import feature.activitymonitor.ui.ActivityMonitorView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import jclient.Tabable;
import jclient.WindowDecorator;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;

import veldaren.plaf.BladeTitlePane;

import trader.action.TabAction;
import trader.common.TabKind;
import trader.common.WindowId;
import trader.common.WindowIds;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.AbstractTab;
import trader.tab.TabContentPanel;
import trader.tab.TradeWindow;

import obtator.jutils.thread.DelayedTask;

public class ActivityMonitorTab extends AbstractTab {
    private final OrderManager context;
    private final QuoteRequest panel;
    private final ActivityMonitorView view;
    private final ActivityMonitorController controller;

    /**
     * Controller focus component captured in attachTab and restored by restoreFocus; it stays null
     * until an attach happens with the toolbar shown, and restoreFocus then does nothing.
     */
    private Component lastFocused;
    /**
     * One instance, built with this tab, is reused for every delayed refresh that onAttach
     * schedules.
     */
    private final Runnable refreshTask = new RefreshTask(this);

    public OrderManager getContext() {
        return context;
    }

    public ActivityMonitorView getView() {
        return view;
    }

    public ActivityMonitorModel getModel() {
        return context.getModel();
    }

    @Override
    public boolean isInactive() {
        return !getTradingFrame().isActive();
    }

    @Override
    public String getWindowTitle() {
        return view.getTitle();
    }

    @Override
    public String getTabTitle() {
        return view.getTitle();
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getDisplayName() {
        return view.getTitle();
    }

    /**
     * Order matters: context is assigned before getModel is used, and the view exists before the
     * tabable wrapper that takes it.
     */
    public ActivityMonitorTab(OrderManager context) {
        super(context.getOwner(), TabKind.ACTIVITY_MONITOR);
        this.context = context;
        panel = new QuoteRequest(this);
        view = new ActivityMonitorView(this);
        tabable = new BuildFlags2(this, null, view);
        controller = new ActivityMonitorController(getModel());

        panel.setLayout(new BorderLayout());
        panel.add(view, BorderLayout.CENTER);

        // Brings the new controller in line with the model's current flags before anything is
        // shown.
        applyModel(getModel().getFlags());
    }

    public void setContentType(ActivityMonitorContentType contentType) {
        TickFlags flags = new TickFlags(contentType);
        // Flags are read back from the model rather than reusing the local object, so whatever the
        // model stored is what the controller receives.
        getModel().setFlags(flags);
        applyModel(getModel().getFlags());
        // The lookup may find no window for this tabable; then only the indicator panels are
        // refreshed.
        TradeWindow tradeWindow = getTradingFrame().getWindowManager().findWindow(tabable);
        if (tradeWindow != null) {
            BladeTitlePane title = tradeWindow.getTitlePane();
            if (title != null) {
                title.getButtonPanel().refresh();
            }
        }
        ActivityIndicatorPanel.refreshAll();
    }

    /**
     * Expects the window manager to already hold a window for the tabable, since the result is
     * used without a null check after attachTab.
     */
    public void onTabableReady() {
        TradeWindow tradeWindow = getTradingFrame().getWindowManager().findWindow(tabable);
        attachTab(tradeWindow);
        tradeWindow.setVisible(true);
        tradeWindow.toFront();
        // Focus is requested only after the window is visible and in front, so the request targets
        // a showing window.
        restoreFocus();
        refresh();
    }

    public void refresh() {
        controller.refreshAll();
        view.refresh();
        // Passes the model's own flags back through setFlags, so setFlags runs again without
        // changing the content type.
        getModel().setFlags(getModel().getFlags());
    }

    private void applyModel(TickFlags model) {
        controller.applyFlags(model);
    }

    public void reactivate() {
        TradeWindow tradeWindow = getTradeWindow();
        if (tradeWindow == null) {
            return;
        }
        attachTab(tradeWindow);
        tradeWindow.activate();
    }

    /**
     * Does nothing for a null window or when the toolbar state is hidden, so in compact mode no
     * toolbar, menu or filter panel is installed and lastFocused keeps its earlier value.
     */
    public void attachTab(TradeWindow tradeWindow) {
        if (tradeWindow != null) {
            if (!context.getToolbarState().isShown()) {
                return;
            }
            // Captured before setToolbar installs the controller in the window.
            lastFocused = controller.getFocusComponent();
            tradeWindow.setToolbar(controller);
            JPanel oldMenuPanel = getView().getMenuPanel();
            // The menu panel is set only when the view supplies one, while the filters panel is
            // set even if null.
            if (oldMenuPanel != null) {
                tradeWindow.setMenuPanel(getView().getMenuPanel());
            }
            JPanel filtersPanel = view.getFiltersPanel();
            tradeWindow.setFiltersPanel(filtersPanel);
            // Trades are requested from the trading frame only when the content type is TRADES.
            if (getModel().getFlags().getContentType() == ActivityMonitorContentType.TRADES) {
                getTradingFrame().getTradesModel().requestTrades();
            }
        }
    }

    @Override
    protected void onAttach(TradeWindow tradeWindow) {
        super.onAttach(tradeWindow);
        WindowDecorator.decorate(tradeWindow);
        // The shared refreshTask runs after a delay of 100 as DelayedTask measures it, instead of
        // refreshing during attach; the status text is then cleared.
        DelayedTask.schedule(100, refreshTask);
        tradeWindow.setStatusText("");
    }

    private void restoreFocus() {
        if (lastFocused == null) {
            return;
        }
        // requestFocusInWindow only moves focus within an already focused window, and requestFocus
        // may also ask for window focus, so both are tried.
        lastFocused.requestFocusInWindow();
        lastFocused.requestFocus();
    }

    @Override
    public void onDetach(TradeWindow tradeWindow) {
        super.onDetach(tradeWindow);
        // Controller and view are detached after the base class has handled the detach.
        controller.detach();
        view.detach();
    }

    @Override
    public void onActivated() {
        view.activate();
    }

    @Override
    public void onWindowFocusLost(WindowEvent e) {
        // Focus moving to a window owned by this one is ignored; focus leaving to no Java window
        // or to any other window is passed to the view.
        Window window = e.getOppositeWindow();
        if (window == null) {
            view.onWindowFocusLost(e);
        } else {
            if (window.getOwner() == e.getWindow()) {
                return;
            }
            view.onWindowFocusLost(e);
        }
    }

    @Override
    public boolean isToolbarHidden() {
        // Toolbar hidden, toolbar shown and compact are all read from the same context toolbar
        // state, so compact is exactly the hidden case.
        return !context.getToolbarState().isShown();
    }

    @Override
    public boolean isToolbarShown() {
        return context.getToolbarState().isShown();
    }

    @Override
    public boolean isCompact() {
        return !context.getToolbarState().isShown();
    }

    @Override
    public boolean isResizable() {
        return true;
    }

    @Override
    public TabContentPanel getContentPanel() {
        return panel;
    }

    @Override
    public Tabable getTabable() {
        return tabable;
    }

    @Override
    public WindowId getWindowId() {
        return WindowIds.ACTIVITY_MONITOR;
    }

    @Override
    public JMenuBar createMenuBar() {
        // No menu bar, tool bar, popup menu, help topic or anchor is supplied, and the standard
        // search, link, print, export and settings buttons are all off; the controller serves as
        // toolbar through attachTab instead.
        return null;
    }

    @Override
    public JToolBar createToolBar() {
        return null;
    }

    @Override
    public String getHelpTopic() {
        return null;
    }

    @Override
    public String getHelpAnchor() {
        return null;
    }

    @Override
    public void setHeadersVisible(boolean visible) {
        view.setHeadersVisible(visible);
    }

    @Override
    public void setTableFont(Font font) {
        view.setTableFont(font);
    }

    @Override
    public void setGridVisible(boolean visible) {
        view.setGridVisible(visible);
    }

    @Override
    public JPopupMenu createPopupMenu() {
        return null;
    }

    @Override
    public boolean hasSearchField() {
        return false;
    }

    @Override
    public boolean hasLinkButton() {
        return false;
    }

    @Override
    public boolean hasPrintButton() {
        return false;
    }

    @Override
    public boolean hasExportButton() {
        return false;
    }

    @Override
    public boolean hasSettingsButton() {
        return false;
    }

    @Override
    public TabAction createCloseAction(TradeWindow tradeWindow, Runnable finishedTask) {
        // No close action is provided for this tab.
        return null;
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        // Hotkey handling is delegated entirely to the shared context.
        return context.getHotkeyHandler();
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return context.getHotkeyMgr();
    }

    @Override
    public String getStyleName() {
        // Fixed style name for every instance of this tab.
        return "Classic";
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        return view.getSelectionProvider();
    }

    /** The model, whose view is the one currently shown. */
    public ActivityMonitorModel getSelection() {
        return getModel();
    }

    public ActivityMonitorConfig getConfig() {
        return context.getConfig();
    }

    /** The view, holding one panel per kind of activity. */
    public ActivityMonitorView getPanels() {
        return view;
    }
}
