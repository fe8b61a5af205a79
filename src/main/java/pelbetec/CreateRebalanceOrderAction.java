package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that creates the rebalance orders. The window it opens is not part of this build, so the handler of the source window
 * reports the hotkey as unavailable there.
 */
public class CreateRebalanceOrderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Create_Rebalance_Order";

    public CreateRebalanceOrderAction() {
        super(KEY, ActionTags.REBALANCE, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Without a handler of the source window the hotkey does nothing, not even the unavailable
        // message.
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            handler.showUnavailableForHotkey(null, source);
        }
    }
}
