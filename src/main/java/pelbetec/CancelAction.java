package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Order;

import pelbetec.selection.SelectionItem;

import trader.common.tag.ActionTags;

/**
 * Cancels the selected orders that can still be cancelled.
 */
public class CancelAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public CancelAction() {
        super(ActionTags.CANCEL_ORDER, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        SelectionItem[] items = findSelection(source).getItems();
        for (int i = 0; i < items.length; i++) {
            Order order = items[i].getOrder();
            // Rows without an order, and orders whose state no longer allows cancelling, are
            // skipped, so a mixed selection cancels only what it can.
            if (order != null && order.getState().isCancellable()) {
                // One cancel request per order.
                context.getOrderController().cancelOrder(order);
            }
        }
    }
}
