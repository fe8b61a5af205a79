package app.brabeto;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Told by the interest-risk hierarchy when a contract leaves it.
 */
interface ContractListener {
    /**
     * Called with the id after the contract has left the hierarchy.
     */
    void onContractRemoved(ContractID contractId);
}
