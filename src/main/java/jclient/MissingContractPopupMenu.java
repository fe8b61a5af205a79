package jclient;

import jclient.popup.ContractPopupMenu;

/** The popup of an order row whose contract is missing. */
public class MissingContractPopupMenu extends ContractPopupMenu {

    public MissingContractPopupMenu(trader.common.hotkey.HotkeyHandler hotkeyHandler) {
        // Adds nothing to ContractPopupMenu; the hotkey handler goes straight to it.
        super(hotkeyHandler);
    }
}
