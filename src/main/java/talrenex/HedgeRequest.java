package talrenex;

import jclient.Contract2;

/**
 * A hedge order to write: the contract and the signed size.
 */
class HedgeRequest {
    private final Contract2 contract;
    /**
     * Stored as given, with its sign; the request puts no check on the sign or range of the size.
     */
    private final int size;

    HedgeRequest(Contract2 contract, int size) {
        this.contract = contract;
        this.size = size;
    }

    Contract2 getContract() {
        return contract;
    }

    int getSize() {
        return size;
    }
}
