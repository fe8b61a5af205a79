package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that opens each selected order for editing, where its order type is changed.
 */
public class ModifyOrderTypeAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Modify_Order_Type";

    public ModifyOrderTypeAction() {
        // true is passed as the selection-based flag, as OrderHotkeyAction names that parameter.
        super(KEY, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Same call as ModifyPriceAction; the two actions differ only in key and label.
        forEachSelectedOrder(source, HotkeyHandler::modifyOrder);
    }
}
