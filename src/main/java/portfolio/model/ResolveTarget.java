package portfolio.model;

import jclient.Contract2;

/**
 * Waits for the contract of a currency key: told the contract once a lookup finds it, or the
 * failure once every lookup has failed.
 */
interface ResolveTarget {

    void onContractResponse(String key, Contract2 contract);

    void onRequestFailed(String key);

    /**
     * The lookup callbacks forward to the contract callbacks, so an implementer needs only the two
     * abstract methods.
     */
    default void onLookupResolved(String key, Contract2 contract) {
        onContractResponse(key, contract);
    }

    default void onLookupFailed(String key) {
        onRequestFailed(key);
    }
}
