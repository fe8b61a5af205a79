package norveza;

import jclient.Contract2;

/**
 * Opens a contract in a click trader window later, on the event thread; a window that has no
 * frame yet gets its book trader frame first.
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
        // The frame is made only once; later runs reuse it and just open the contract.
        if (window.getFrame() == null) {
            ClickTraderWindow2 frame = new ClickTraderWindow2(contract, window);
            window.setFrame(frame);
            // placed as its saved configuration says, or at its default size
            frame.applyWindowConfiguration();
        }
        // Runs after the frame is set, so the contract always opens in an existing frame.
        ClickTraderWindow.openContractFor(window, contract, jump);
    }
}
