package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that centres the ladder of the window on the current price.
 */
public class RecenterAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Recenter";

    public RecenterAction() {
        super(KEY, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        // With no hotkey handler for the source the press is ignored; what centring means is left
        // to the handler.
        if (handler != null) {
            handler.onRecenter();
        }
    }
}
