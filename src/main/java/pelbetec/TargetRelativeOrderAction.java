package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that attaches the relative (variant) child order to each selected order.
 */
public class TargetRelativeOrderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Add_Target_Relative_Order";

    public TargetRelativeOrderAction() {
        super(KEY, true, ApplicationMode.TRADING);
    }

    /**
     * Each selected order is submitted again as a variant through the handler.
     */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        forEachSelectedOrder(source, HotkeyHandler::submitAsVariant);
    }
}
