package veldaren.wintab;

import jclient.Contract2;

/**
 * A tab that shows one contract and can be given another.
 */
public interface ContractTarget {

    /** Whether the tab can show the contract. */
    boolean accepts(Contract2 contract);

    /**
     * ContractTabHost calls this only after accepts returned true for the same contract.
     */
    void setContract(Contract2 contract);
}
