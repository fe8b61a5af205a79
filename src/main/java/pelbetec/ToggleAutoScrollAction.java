package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import norveza.ClickTraderWindow2;
import norveza.TradeWindow;

/**
 * Ladder hotkey that switches the automatic centring of the ladder on the price on or off.
 */
public class ToggleAutoScrollAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Toggle_Auto_Scroll";

    public ToggleAutoScrollAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    /**
     * Does nothing unless the source lies inside a ladder window.
     */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        ClickTraderWindow2 window = (ClickTraderWindow2) findAncestor(ClickTraderWindow2.class, source);
        if (window != null) {
            TradeWindow model = window.getTableModel();
            // Each press flips the setting, so pressing twice restores the first state.
            model.setAutoCenter(!model.isAutoCenter());
        }
    }
}
