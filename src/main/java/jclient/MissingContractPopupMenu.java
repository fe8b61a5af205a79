package jclient;

public class MissingContractPopupMenu {
    private trader.common.hotkey.HotkeyHandler hotkeyHandler;

    public MissingContractPopupMenu() {
    }

    public MissingContractPopupMenu(trader.common.hotkey.HotkeyHandler hotkeyHandler) {
        this.hotkeyHandler = hotkeyHandler;
    }

    public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }
}
