package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Order;

/**
 * Hotkey action that removes the done, completed and cancelled orders from the session.
 */
public class RemoveOrdersAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Cleanup_orders";

    public RemoveOrdersAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // The loop walks a copy, so unregistering an order does not change the collection being
        // iterated.
        for (Order order : new java.util.ArrayList<Order>(context.getOrderManager().getOrders())) {
            // Orders in any other state stay registered.
            if (order.isDone() || order.isCompleted() || order.isCancelled()) {
                context.getOrderManager().unregister(order.getOrderId());
            }
        }
    }
}
