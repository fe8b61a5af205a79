package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that transmits the selected orders.
 */
public class TransmitAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Transmit_order";

    public TransmitAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    /**
     * Does nothing without a handler.
     */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // Only the orders among the selected items are passed on.
            handler.transmitOrders(new SelectionList(findSelection(source)).getOrders());
        }
    }
}
