package pelbetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Order;

import ji18n.Language;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that transmits every order of the order book that is not yet sent.
 */
public class TransmitAllAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public TransmitAllAction() {
        super(ActionTags.TRANSMIT_ALL, ApplicationMode.TRADING);
    }

    /** The orders among the given ones that can still be transmitted. */
    public static List<Order> getTransmittable(List<Order> orders) {
        List<Order> result = new ArrayList<Order>();
        for (Order order : orders) {
            if (order != null && order.isSubmittable()) {
                result.add(order);
            }
        }
        return result;
    }

    /** The label with the count of the orders it would transmit, e.g. "Trades (3)". */
    public static String buildLabel(List<Order> orders, String labelKey) {
        int count = getTransmittable(orders).size();
        String label = Language.get(labelKey);
        return count > 0 ? label + " (" + count + ")" : label;
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // Covers every order of the context, not just the selection.
            List<Order> orders = getTransmittable(context.getOrders().getAll());
            // The list can be empty; the handler then gets an empty array.
            handler.transmitOrders(orders.toArray(new Order[orders.size()]));
        }
    }
}
