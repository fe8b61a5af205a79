package trader.common.data;

import jclient.Contract2;

/** Told how a contract look-up ended. */
public interface ContractCallback extends jclient.ContractCallback {
    void onContractFound(Contract2 contract);

    /**
     * Called instead of onContractFound, with the reason the look-up failed.
     */
    void onLookupFailed(String message);
}
