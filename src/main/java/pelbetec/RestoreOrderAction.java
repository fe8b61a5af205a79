package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Order;

import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that restores the selected orders to their last transmitted state.
 */
public class RestoreOrderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Restore_Order";

    public RestoreOrderAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        // Without a handler for the source, the selection is not even read.
        if (handler != null) {
            Order[] orders = new SelectionList(findSelection(source)).getOrders();
            // Each order is restored on its own, in selection order.
            for (int i = 0; i < orders.length; i++) {
                handler.restoreOrder(orders[i]);
            }
        }
    }
}
