package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that attaches the automatic stop order to each selected order.
 */
public class AutoStopAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Add_Auto_Stop_Order";

    public AutoStopAction() {
        super(KEY, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // The stop is attached through the handler's attachDefaultChild, once for each selected
        // order.
        forEachSelectedOrder(source, HotkeyHandler::attachDefaultChild);
    }
}
