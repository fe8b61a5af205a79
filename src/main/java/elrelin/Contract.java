package elrelin;

import jfix.SecurityType;

/**
 * A contract as its symbols name it: the symbol, the full (underlying) symbol, the secondary name
 * and the security type.
 */
public interface Contract {

    String getSymbol();

    String getFullSymbol();

    String getSecondaryName();

    SecurityType getSecType();

    /** The exchange the contract is listed on; null when none is known. */
    default String getExchange() {
        // Implementations without exchange data inherit this null.
        return null;
    }
}
