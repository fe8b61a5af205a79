package norveza;

import jclient.AppContext;
import jclient.Order;

import ji18n.Language;

import pelbetec.CancelSubOrderAction;
import pelbetec.MoveModifyOrderAction;
import pelbetec.MoveModifySubOrderAction;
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
            // Only order items count; any other selected item gives null and is skipped.
            Order order = items[i].isOrder() ? items[i].getOrder() : null;
            if (order != null && order.isAttached()) {
                getContext().getOrderManager().cancel(order, getOrigin());
                found = true;
            }
        }
        // Shown once, and only when no order at all was cancelled.
        if (!found) {
            showError(Language.get("please_select_valid_order"));
        }
    }

    /**
     * Moves the selected order to the bid or the ask when the action names a side, then transmits
     * it at once when the action says so, or else opens it for modification. The sub-order variant
     * takes attached child orders only.
     */
    public void moveOrModify(MoveModifyOrderAction action, SelectionItem item) {
        Order order = item == null ? null : item.getOrder();
        // A missing item or order, or a sub-order action on an unattached order, stops here with
        // no change made.
        if (order == null || (action instanceof MoveModifySubOrderAction && !order.isAttached())) {
            showError(Language.get("please_select_valid_order"));
            return;
        }
        // 0 keeps the price. 1 moves to the bid, and any other value moves to the ask, each only
        // if that side is quoted.
        int direction = action.getChangeDirection();
        // With no contract or no market data, the price is left as it was.
        jclient.AuctionData data = order.getContract() == null ? null : order.getContract().getMarketData();
        if (direction != 0 && data != null) {
            if (direction == 1 && data.hasBid()) {
                order.setLimitPrice(data.getBid());
            } else if (direction != 1 && data.hasAsk()) {
                order.setLimitPrice(data.getAsk());
            }
        }
        // Runs after any price move, so the moved price is what gets sent or opened.
        if (action.isTransmitInstantaneously()) {
            transmitOrder(order);
        } else {
            modifyOrder(order);
        }
    }
}
