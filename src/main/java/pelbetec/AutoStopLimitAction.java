package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that attaches a stop limit order to each selected order.
 */
public class AutoStopLimitAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Add_Stop_Limit_Order";

    public AutoStopLimitAction() {
        super(KEY, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // attachStopLimitChild runs once for each selected order; unselected orders are left as
        // they are.
        forEachSelectedOrder(source, HotkeyHandler::attachStopLimitChild);
    }
}
