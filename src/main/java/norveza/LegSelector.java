package norveza;

import jclient.Contract2;

/**
 * Opens a contract in a click trader window later, on the event thread.
 */
class LegSelector implements Runnable {
    private final ClickTraderWindow window;
    private final Contract2 contract;
    private final boolean jump;

    LegSelector(ClickTraderWindow window, Contract2 contract, boolean jump) {
        this.window = window;
        this.contract = contract;
        this.jump = jump;
    }

    public void run() {
        ClickTraderWindow.openContractFor(window, contract, jump);
    }
}
