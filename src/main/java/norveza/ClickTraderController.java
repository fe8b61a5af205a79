package norveza;

import belvalio.WindowGroup;

import jclient.Contract2;

import lannovio.IRestrictedWindow;
import lannovio.RestrictedWindow;

/**
 * The controller of a click trader window: its contract and the window group it follows.
 */
class ClickTraderController extends RestrictedWindow {
    private final ClickTraderWindow window;
    /**
     * Starts in no group, so a new window follows no other until a group is set.
     */
    private WindowGroup group = WindowGroup.GROUP_NONE;

    ClickTraderController(Contract2 contract, ClickTraderWindow window) {
        super(IRestrictedWindow.Type.CLICK_TRADER_WINDOW, contract);
        this.window = window;
    }

    ClickTraderWindow getWindow() {
        return window;
    }

    WindowGroup getGroup() {
        return group;
    }

    void setGroup(WindowGroup group) {
        this.group = group;
    }
}
