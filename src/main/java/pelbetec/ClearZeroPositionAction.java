package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that removes the rows of closed (zero) positions from the page.
 */
public class ClearZeroPositionAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Clear_Zero_Position";

    public ClearZeroPositionAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        // Without a handler the hotkey does nothing; the handler, not the selection, decides which
        // rows are removed.
        if (handler != null) {
            handler.onRemoveZeroPosition();
        }
    }
}
