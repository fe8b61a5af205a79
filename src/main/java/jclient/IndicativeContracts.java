package jclient;

import cybezo.IndicativeContractCallback;

/**
 * Stand-in for the server lookup that says whether a contract's data comes from an indicative
 * contract: no such server is here, so every contract supplies its own data.
 */
public class IndicativeContracts {

    public void request(Contract2 contract, IndicativeContractCallback callback) {
        // The callback runs at once on the caller's thread, before request returns.
        callback.onIndicativeContractNotRequired();
    }
}
