package trader.common.hotkey;

import jclient.Order;

import trader.order.AttachCallback;
import trader.order.OrderList;

/** Gathers the children attached to an order, for the confirmation dialog. */
class AttachedOrderCallback implements AttachCallback {
    final HotkeyHandler handler;
    final OrderList children;

    AttachedOrderCallback(HotkeyHandler handler, OrderList children) {
        this.handler = handler;
        this.children = children;
    }

    public void onAttached(Order parent, Order child) {
        // The parent is not recorded. Only each child goes into the list given at construction.
        children.add(child);
    }
}
