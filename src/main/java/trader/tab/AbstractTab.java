package trader.tab;

import java.awt.Font;
import java.awt.event.WindowEvent;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import jclient.Tabable;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;

import trader.action.TabAction;
import trader.common.TabKind;
import trader.common.WindowId;
import trader.common.hotkey.HotkeyHandler;

/**
 * A tab that knows the window it is attached to: the window is told to the tab when the tab is
 * selected in it, and taken back when the tab is removed.
 */
public abstract class AbstractTab extends TabItem {
    private final TabKind kind;
    /**
     * Set by subclasses; whatever it holds when the tab is attached is what gets registered.
     */
    protected Tabable tabable;
    private TradeWindow tradeWindow;

    protected AbstractTab(Object owner, TabKind kind) {
        super(owner);
        this.kind = kind;
    }

    public TabKind getTabKind() {
        return kind;
    }

    public TradingFrame getTradingFrame() {
        return TradingFrame.getInstance();
    }

    /** The window the tab is attached to, or null. */
    public TradeWindow getTradeWindow() {
        return tradeWindow;
    }

    @Override
    protected void activate(TradeWindow window) {
        // The superclass is told first; attachment follows.
        super.activate(window);
        // Selecting the tab again in the same window only calls onActivated. A move to another
        // window detaches from the old window before attaching, so the tab is unregistered before
        // it is registered again.
        if (window != tradeWindow) {
            if (tradeWindow != null) {
                onDetach(tradeWindow);
            }
            onAttach(window);
        }
        // Called on every activation, after any attachment.
        onActivated();
    }

    @Override
    public void close(TradeWindow window) {
        // Closing in a window the tab is not attached to leaves the attachment as it is.
        if (window == tradeWindow) {
            onDetach(window);
        }
        super.close(window);
    }

    protected void onAttach(TradeWindow window) {
        tradeWindow = window;
        getTradingFrame().register(tabable, window);
    }

    public void onDetach(TradeWindow window) {
        // A detach for any other window is ignored, so the current attachment stays.
        if (window == tradeWindow) {
            tradeWindow = null;
            getTradingFrame().unregister(tabable);
        }
    }

    public void onActivated() {
    }

    public void onWindowFocusLost(WindowEvent e) {
    }

    public abstract boolean isInactive();

    public abstract String getWindowTitle();

    public abstract String getTabTitle();

    /** The text of the page's tab: its tab title. */
    @Override
    public String getTitle() {
        return getTabTitle();
    }

    public abstract String getSubtitle();

    public abstract String getDisplayName();

    public abstract boolean isToolbarHidden();

    public abstract boolean isToolbarShown();

    public abstract boolean isCompact();

    public abstract boolean isResizable();

    public abstract Tabable getTabable();

    public abstract WindowId getWindowId();

    public abstract JMenuBar createMenuBar();

    public abstract JToolBar createToolBar();

    public abstract String getHelpTopic();

    public abstract String getHelpAnchor();

    public abstract void setHeadersVisible(boolean visible);

    public abstract void setTableFont(Font font);

    public abstract void setGridVisible(boolean visible);

    public abstract JPopupMenu createPopupMenu();

    public abstract boolean hasSearchField();

    public abstract boolean hasLinkButton();

    public abstract boolean hasPrintButton();

    public abstract boolean hasExportButton();

    public abstract boolean hasSettingsButton();

    public abstract TabAction createCloseAction(TradeWindow tradeWindow, Runnable finishedTask);

    public abstract HotkeyHandler getHotkeyHandler();

    public abstract HotkeyMgr getHotkeyMgr();

    public abstract String getStyleName();

    public abstract SelectionProvider getSelectionProvider();
}
