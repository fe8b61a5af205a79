package trader.common.data;

import jclient.Contract2;

/**
 * Listener told when a requested contract has arrived or changed.
 */
public interface ContractListener {

    /** A quote (contract description) for the contract arrived. */
    default void onQuote(Contract2 contract) {
    }

    /** The contract changed. */
    default void contractChanged(Contract2 contract) {
        // A change is handled as a new quote unless overridden.
        onQuote(contract);
    }
}
