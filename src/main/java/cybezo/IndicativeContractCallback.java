package cybezo;

import jclient.Contract2;

/**
 * Receives the answer to whether data of a contract comes from an indicative contract.
 */
public interface IndicativeContractCallback {

    /** Data comes from the given indicative contract. */
    void onResponse(Contract2 indicativeContract);

    /** The contract supplies its own data. */
    void onIndicativeContractNotRequired();

    /**
     * Called when the question can't be answered; the message says why.
     */
    void onError(String errorMessage);
}
