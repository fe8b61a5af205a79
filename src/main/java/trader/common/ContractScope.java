package trader.common;

import jclient.Contract2;

/**
 * The contract a choice, such as a clearing, is made for; STANDARD stands for none in particular.
 */
public class ContractScope {

    public static final ContractScope STANDARD = new ContractScope(null);

    private final Contract2 contract;

    private ContractScope(Contract2 contract) {
        this.contract = contract;
    }

    /** The scope of the contract; STANDARD without one. */
    public ContractScope forContract(Contract2 contract) {
        // Works on any instance, STANDARD included; a null contract always maps to the shared
        // STANDARD.
        return contract == null ? STANDARD : new ContractScope(contract);
    }

    /** The contract; null for STANDARD. */
    public Contract2 getContract() {
        return contract;
    }
}
