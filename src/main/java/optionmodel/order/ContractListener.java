package optionmodel.order;

import jclient.Contract2;

/**
 * Told when the contract that was asked for has arrived.
 */
public interface ContractListener {
    /**
     * Receives the requested contract once it has arrived.
     */
    void onContract(Contract2 contract);
}
