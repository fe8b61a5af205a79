package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.rebalance.RebalanceWindow;

/**
 * Hotkey action that opens a new rebalance window.
 */
public class ShowRebalanceAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Show_Rebalance";

    public ShowRebalanceAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    /**
     * Needs no handler or selection; a new window opens on every run.
     */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        RebalanceWindow window = new RebalanceWindow(context);
        // Centred on the window the hotkey came from.
        window.setLocationRelativeTo(source);
        window.setVisible(true);
    }
}
