package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that attaches the profit taker and stop loss bracket to each selected order.
 */
public class AppendBracketOrdersAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Append_Bracket_Orders";

    public AppendBracketOrdersAction() {
        super(KEY, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // forEachSelectedOrder hands each selected order to the handler's sendAttachedOrder, once
        // per order.
        forEachSelectedOrder(source, HotkeyHandler::sendAttachedOrder);
    }
}
