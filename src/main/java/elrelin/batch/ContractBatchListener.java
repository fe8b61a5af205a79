package elrelin.batch;

import jclient.Contract2;

/**
 * Told the contracts a batch lookup by contract id found.
 */
public interface ContractBatchListener {

    /**
     * Receives the contracts found for one batch lookup by id.
     */
    void onContracts(Contract2[] contracts);
}
