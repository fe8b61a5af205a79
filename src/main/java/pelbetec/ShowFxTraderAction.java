package pelbetec;

import java.awt.Component;

import belvalio.FxContent;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.tab.TabCreationException;
import trader.tab.TradeWindow;

/**
 * Hotkey action that opens a new FX trader window.
 */
public class ShowFxTraderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Show_FX_Trader";

    public ShowFxTraderAction() {
        super(KEY, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        try {
            // The window is created before the content is attached to it, and shown only after
            // that.
            TradeWindow window = context.getServices().getTabManager().createTab(FxContent.class, null);
            new FxContent().attach(context, window);
            window.setVisible(true);
        } catch (TabCreationException e) {
            // A tab creation failure becomes a HotkeyException that carries only its message.
            throw new HotkeyException(e.getMessage());
        }
    }
}
