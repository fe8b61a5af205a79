package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that attaches the alternate (market) child of the order's attached-order data to each selected order.
 */
public class AutoComboMktAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Add_Auto_Combo_Mkt_Order";

    public AutoComboMktAction() {
        super(KEY, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // forEachSelectedOrder runs the handler method once for each selected order; orders
        // outside the selection are untouched.
        forEachSelectedOrder(source, HotkeyHandler::cancelAttachedOrder);
    }
}
