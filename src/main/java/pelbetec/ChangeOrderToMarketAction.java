package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that turns the selected orders into market orders and submits them.
 */
public class ChangeOrderToMarketAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "ChangeToMarket";

    public ChangeOrderToMarketAction() {
        super(KEY, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // submitAsMarket runs once for each selected order through forEachSelectedOrder.
        forEachSelectedOrder(source, HotkeyHandler::submitAsMarket);
    }
}
