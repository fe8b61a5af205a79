package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Order;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that deactivates every open order that was created in the window's kind of page.
 */
public class DeactivatePageAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Deactivate_Page";

    public DeactivatePageAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // The orders come from TransmitPageAction.pageOrders, so this key and the transmit key
            // act on the same set of orders.
            for (Order order : TransmitPageAction.pageOrders(handler)) {
                handler.holdOrder(order);
            }
        }
    }
}
