package pelbetec;

import java.awt.Component;

import belvalio.RebalanceContent;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.tab.TabCreationException;
import trader.tab.TradeWindow;

/**
 * Hotkey action that opens a new rebalance window.
 */
public class ShowRebalanceAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Show_Rebalance";

    public ShowRebalanceAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        try {
            TradeWindow window = context.getServices().getTabManager().createTab(RebalanceContent.class, null);
            new RebalanceContent().attach(context, window);
            window.setVisible(true);
        } catch (TabCreationException e) {
            throw new HotkeyException(e.getMessage());
        }
    }
}
