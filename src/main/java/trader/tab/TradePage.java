package trader.tab;

import jclient.Contract2;

/** The trading page in use: the instrument selected on it, and whether it is the pending page. */
public interface TradePage {

    /** True while the page shown is the page of pending orders. */
    boolean onPendingPage();

    /** The instrument of the selected row, or null. */
    Contract2 getInstrument();
}
