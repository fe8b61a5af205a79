package elrelin;

import jfix.SecurityType;

/**
 * An ordered collection of contracts.
 */
public interface ContractCollection {
    /**
     * The contract at the given position, in the collection's order.
     */
    Contract2 getContract(int index);

    /** The security type of the collection, taken from its first contract. */
    SecurityType getSecType();
}
