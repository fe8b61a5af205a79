package norveza;

import jclient.AppContext;
import jclient.Order;

import ji18n.Language;

import pelbetec.CancelSubOrderAction;
import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;
import trader.order.WindowType;

/**
 * The hotkey handler of a BookTrader window: besides the common hotkeys it works on the
 * sub-orders (the attached child orders) shown at the price points of the ladder.
 */
public abstract class BookTraderHandler extends HotkeyHandler {

    protected BookTraderHandler(AppContext context, WindowType origin) {
        super(context, origin);
    }

    /**
     * Cancels the selected sub-orders. Selected items that are not attached child orders are
     * skipped; when none is left the user is told to select a valid order.
     */
    public void cancelSubOrder(CancelSubOrderAction action, SelectionItem[] items) {
        boolean found = false;
        for (int i = 0; i < items.length; i++) {
            Order order = items[i].isOrder() ? items[i].getOrder() : null;
            if (order != null && order.isAttached()) {
                getContext().getOrderManager().cancel(order, getOrigin());
                found = true;
            }
        }
        if (!found) {
            showError(Language.get("please_select_valid_order"));
        }
    }
}
