package trader.quotedetails;

import jclient.Contract2;

/**
 * The panel model of a quote details window: what its panels show, read from the quote group.
 */
public class TickBase {

    private final QuoteDetails owner;

    TickBase(QuoteDetails owner) {
        this.owner = owner;
    }

    /** The contract the window shows; null before one is set. */
    public Contract2 getContract() {
        // Read from the group on each call; no copy is kept, so it is null until the group has a
        // contract.
        return owner.getQuoteGroup().getContract();
    }

    /**
     * True while the window's quote group is paused.
     */
    public boolean isPaused() {
        return owner.getQuoteGroup().isPaused();
    }
}
