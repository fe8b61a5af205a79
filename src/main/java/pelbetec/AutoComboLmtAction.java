package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that attaches the automatic combo limit order, as set in the order's attached-order data, to each selected order.
 */
public class AutoComboLmtAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Add_Auto_Combo_Lmt_Order";

    public AutoComboLmtAction() {
        super(KEY, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // attachOrderData runs once for each selected order, and that order's attached-order data
        // decides the child.
        forEachSelectedOrder(source, HotkeyHandler::attachOrderData);
    }
}
