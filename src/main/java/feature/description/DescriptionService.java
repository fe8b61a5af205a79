package feature.description;

import jclient.Contract2;

/**
 * Hands out the descriptions of the contracts, which the contracts keep once they are loaded.
 */
public class DescriptionService {

    /** Tells the listener the contract's description, when the contract has one. */
    public void request(Contract2 contract, DescriptionListener listener) {
        // A null contract or one without a description is skipped; the listener is then never
        // called.
        Description description = contract == null ? null : contract.description();
        if (description != null) {
            listener.onDescription(contract, description);
        }
    }
}
