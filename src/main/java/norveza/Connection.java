package norveza;

import trader.order.newfa.FaAccountSelector;

/**
 * Tells a click trader window that another account was chosen.
 */
class Connection implements FaAccountSelector.Listener {

    final ClickTraderWindow2 window;

    Connection(ClickTraderWindow2 window) {
        this.window = window;
    }

    public void accountChanged(FaAccountSelector selector) {
        // The selector is not passed on; the window is only told that a change happened.
        window.onAccountChanged();
    }
}
