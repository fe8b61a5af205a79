package elrelin;

import jclient.Contract2;

/**
 * Takes the contracts that were picked or found for a window.
 */
public interface ContractsHandler {

    /**
     * ContractLookup passes an empty array when nothing is found, never null.
     */
    void handle(Contract2[] contracts);
}
