package trader.option.action;

import jclient.ApplicationMode;

import pelbetec.HotkeyAction;

/**
 * The option trader hotkey that adds the underlying of the selected contract to the option trader.
 */
public class AddUnderlyingHotkey extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Add_Underlying";

    public AddUnderlyingHotkey() {
        // Registered under KEY for financial data mode, like the other underlying and chain
        // hotkeys.
        super(KEY, true, ApplicationMode.FINANCIAL_DATA);
    }
}
