package trader.option.action;

import jclient.ApplicationMode;

import pelbetec.HotkeyAction;

/**
 * The option trader hotkey that removes the selected underlying from the option trader.
 */
public class DeleteUnderlyingHotkey extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Delete_Underlying";

    public DeleteUnderlyingHotkey() {
        // Uses the same mode as adding an underlying: financial data.
        super(KEY, true, ApplicationMode.FINANCIAL_DATA);
    }
}
