package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.tag.ActionTags;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that sets the prices of the window's orders to the current market.
 */
public class UpdatePricesAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public UpdatePricesAction() {
        super(ActionTags.UPDATE_PRICES, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Needs a handler in the source window; otherwise the hotkey does nothing.
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // The handler decides which orders of its window are repriced.
            handler.onUpdatePrices();
        }
    }
}
