package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that moves the focus to the contract search field of the main window.
 */
public class ContractSearchAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Contract_Search";

    public ContractSearchAction() {
        super(KEY, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        // The handler, not this action, reaches the search field. Without one the key is ignored.
        if (handler != null) {
            handler.onActivateSearchControl();
        }
    }
}
