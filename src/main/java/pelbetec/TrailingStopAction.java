package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that attaches the bracket with its trailing stop to each selected order.
 */
public class TrailingStopAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Add_Trailing_Stop_Order";

    public TrailingStopAction() {
        super(KEY, true, ApplicationMode.TRADING);
    }

    /**
     * The bracket with a trailing stop is attached to each selected order in turn.
     */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        forEachSelectedOrder(source, HotkeyHandler::sendAttachedWithTrailing);
    }
}
