package jfa;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that modifies the default FA allocation. The allocation editor is not part of
 * this build, so the handler of the source window reports the hotkey as unavailable there.
 */
public class ModDefFAParams extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Modify_default_allocation";

    public ModDefFAParams() {
        super(KEY, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // There is no editor to open, so the hotkey only reports itself unavailable. A source
        // without a handler gets no feedback.
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            handler.showUnavailableForHotkey(null, source);
        }
    }
}
