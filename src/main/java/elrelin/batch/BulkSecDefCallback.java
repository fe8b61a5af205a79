package elrelin.batch;

import elrelin.ContractList;

/**
 * Takes the contract definitions (SecDef) that a bulk request brought back.
 */
public interface BulkSecDefCallback {

    /**
     * Receives the definitions that one bulk request brought back.
     */
    void onBulkResult(ContractList contracts);
}
