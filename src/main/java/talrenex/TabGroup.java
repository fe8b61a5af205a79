package talrenex;

import jclient.Contract2;

/**
 * Visits the entries of an account's positions, each with its contract (see
 * AccountPositions.forEachEntry).
 */
interface TabGroup {
    /**
     * Called with each entry and the contract the entry belongs to.
     */
    void accept(Contract2 contract, Position2 entry);
}
