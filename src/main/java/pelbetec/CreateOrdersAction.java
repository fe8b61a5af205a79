package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that creates orders for every selected item with the defaults of the window.
 */
public class CreateOrdersAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Create_Orders";

    public CreateOrdersAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // Without a handler no orders are made, and no message is shown.
            handler.onCreateOrder(findSelection(source).getItems());
        }
    }
}
