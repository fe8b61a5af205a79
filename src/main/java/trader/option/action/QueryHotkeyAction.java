package trader.option.action;

import jclient.ApplicationMode;

import pelbetec.HotkeyAction;

/**
 * The option trader hotkey that queries the option chain of the selected contract in the option trader.
 */
public class QueryHotkeyAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Query_Option_Chain";

    public QueryHotkeyAction() {
        // Uses financial data mode, like the underlying hotkeys.
        super(KEY, true, ApplicationMode.FINANCIAL_DATA);
    }
}
