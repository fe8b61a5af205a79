package trader.option.action;

import jclient.ApplicationMode;

import pelbetec.HotkeyAction;

/**
 * The hotkey and button that create a delta-neutral SPX combo in the option trader; it is offered
 * only to users with solicitation access and to sessions that allow DN combos.
 */
public class CreateDNSpxComboHotkey extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Create_DN";

    public CreateDNSpxComboHotkey() {
        // Unlike the underlying and chain hotkeys, this one belongs to trading mode.
        super(KEY, true, ApplicationMode.TRADING);
    }
}
