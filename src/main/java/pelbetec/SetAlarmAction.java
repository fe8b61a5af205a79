package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that sets a price alarm on the selection. The window it opens is not part of this build, so the handler of the source window
 * reports the hotkey as unavailable there.
 */
public class SetAlarmAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Set_Alarm";

    public SetAlarmAction() {
        super(KEY, ActionTags.SET_ALARM, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // Without a hotkey handler for the source window nothing happens; otherwise the
            // handler reports the hotkey as unavailable, with no item given.
            handler.showUnavailableForHotkey(null, source);
        }
    }
}
