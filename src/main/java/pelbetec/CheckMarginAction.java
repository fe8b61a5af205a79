package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that checks the margin impact of the selected orders.
 */
public class CheckMarginAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Check_Margin";

    public CheckMarginAction() {
        super(KEY, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        // Without a handler, no check is made.
        if (handler != null) {
            // All selected orders go in one list, so their margin impact is checked together.
            handler.checkRisk(java.util.Arrays.asList(new SelectionList(findSelection(source)).getOrders()));
        }
    }
}
