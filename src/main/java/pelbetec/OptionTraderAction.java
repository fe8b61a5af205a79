package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that opens the option trader. The window it opens is not part of this build, so the handler of the source window
 * reports the hotkey as unavailable there.
 */
public class OptionTraderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Show_Option_Trader";

    public static final OptionTraderAction INSTANCE = new OptionTraderAction();

    public OptionTraderAction() {
        super(KEY, ActionTags.OPTION_TRADER, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            handler.showUnavailableForHotkey(null, source);
        }
    }
}
