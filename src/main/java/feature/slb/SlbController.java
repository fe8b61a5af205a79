package feature.slb;

import java.util.Vector;

import jclient.AppContext;
import jclient.Order;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;
import trader.tab.TabItem;

/**
 * The page of the stock loan and borrow (SLB) order entry: its settings, the selection of its
 * order rows and the hotkeys that act on them.
 */
public class SlbController extends TabItem {
    private final SlbConfig config;
    private final SelectionProvider selectionProvider;

    public SlbController(SlbConfig config) {
        this.config = config;
        // Made once per page, so every caller gets the same provider.
        this.selectionProvider = new SelectionProvider(null, Context.UNKNOWN, this);
    }

    public SlbConfig getSlbConfig() {
        return config;
    }

    /** The selection of the page's rows; the buttons panel listens to it. */
    public SelectionProvider getSelectionProvider() {
        return selectionProvider;
    }

    /** The handler of the session's hotkeys, which act on the page's selection. */
    public HotkeyHandler getHotkeyContext() {
        AppContext context = AppContext.getInstance();
        // Null when there is no app context or no hotkey provider; callers must check.
        return context == null || context.getHotkeyProvider() == null ? null : context.getHotkeyProvider().getHotkeyHandler();
    }

    /** The page's selection; its orders are the selected rows. */
    public SlbController getSelection() {
        // The page is its own selection.
        return this;
    }

    /** The orders of the selected rows, in selection order. */
    public Vector getSelectedOrders() {
        // A new vector on each call; changing it leaves the selection alone.
        Vector<Order> orders = new Vector<Order>();
        SelectionItem[] items = selectionProvider.getSelections2();
        // A null array gives an empty vector; null items and items without an order are skipped,
        // so the result can be shorter than the selection.
        for (int i = 0; items != null && i < items.length; i++) {
            Order order = items[i] != null ? items[i].getOrder() : null;
            if (order != null) {
                orders.add(order);
            }
        }
        return orders;
    }
}
