package trader.common.data;

import jclient.Contract2;

/**
 * Told when the data of a contract is updated.
 */
public interface ContractUpdateListener {

    /**
     * Called with the updated data of the contract.
     */
    void onUpdate(Contract2 data);
}
