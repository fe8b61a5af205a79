package pelbetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Order;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that transmits every order that was created in the window's kind of page.
 */
public class TransmitPageAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Transmit_Page";

    public TransmitPageAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    /** The session's orders that came from the window type of the handler and are not done. */
    static List<Order> pageOrders(HotkeyHandler handler) {
        List<Order> result = new ArrayList<Order>();
        for (Order order : handler.getContext().getOrderManager().getOrders()) {
            if (order.getOrigin() == handler.getOrigin() && !order.isDone()) {
                result.add(order);
            }
        }
        return result;
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // Every open order from this window type is included, whatever is selected.
            List<Order> orders = pageOrders(handler);
            handler.transmitOrders(orders.toArray(new Order[orders.size()]));
        }
    }
}
