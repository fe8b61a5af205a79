package jclient;

import pelbetec.selection.SelectionKey;

/**
 * Returned by {@link AppContext#getQuoteMonitor()}. Adds contracts to the quote page of the
 * current window; a null contract adds nothing.
 */
public class QuoteMonitor {

    public void addContract(Instrument2 contract, SelectionKey key) {
        // Goes through the tab manager, so the contract lands on the current window's page.
        AppContext.getInstance().getTabManager().openContract(contract, key);
    }

    /** Shows the contract in the quote page and brings its window to the front. */
    public void showContract(Instrument2 contract, SelectionKey key) {
        addContract(contract, key);
        Object window = AppContext.getInstance().getTabManager().getCurrentFrame();
        // Only an AWT window can be raised; any other current frame object is left as it is.
        if (window instanceof java.awt.Window) {
            ((java.awt.Window) window).toFront();
        }
    }
}
