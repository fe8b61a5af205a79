package trader.common;

import jclient.Contract2;

/**
 * Supplies the contract a view works on. Implementations override one of the two accessors;
 * each one defaults to the other.
 */
public interface ContractProvider extends AccountContext {

    /** The instrument the view shows: the selected contract. */
    @Override
    default jclient.Instrument2 getContract() {
        return getSelectedData();
    }

    /** The main contract of the view. */
    default Contract2 primaryContract() {
        // Each default calls the other; an implementation must override one, or a call recurses
        // until the stack overflows.
        return getSelectedData();
    }

    /** The contract currently selected in the view. */
    default Contract2 getSelectedData() {
        return primaryContract();
    }
}
