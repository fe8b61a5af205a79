package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that attaches the profit-taking limit child to each selected order.
 */
public class TargetLimitOrderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Add_Target_Limit_Order";

    public TargetLimitOrderAction() {
        super(KEY, true, ApplicationMode.TRADING);
    }

    /**
     * The attached child is sent with the flag variant of the handler, once per selected order.
     */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        forEachSelectedOrder(source, HotkeyHandler::sendAttachedWithFlag);
    }
}
