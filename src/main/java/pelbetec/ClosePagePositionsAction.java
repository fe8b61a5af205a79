package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that closes the positions of the selected rows of the page.
 */
public class ClosePagePositionsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Close_Page_Positions";

    public ClosePagePositionsAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // All selected rows go, unfiltered, together with this action; a window without a
            // handler does nothing.
            handler.handleClosePosition(this, findSelection(source).getItems());
        }
    }
}
