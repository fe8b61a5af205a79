package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import norveza.ClickTraderWindow2;

/**
 * Ladder hotkey that switches the window's sell-as-short box.
 */
public class ToggleSellAsShortAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Toggle_Sell_as_Short";

    public ToggleSellAsShortAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    /**
     * Outside a ladder window the hotkey does nothing.
     */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        ClickTraderWindow2 window = (ClickTraderWindow2) findAncestor(ClickTraderWindow2.class, source);
        if (window != null) {
            // Flips the box on each press.
            window.toggleSellAsShort();
        }
    }
}
