package pelbetec.selection;

import jclient.Contract2;

/**
 * Told about each new selection of the provider it listens to. A selected item is offered to
 * actions as a target too (see ItemTarget), with the contract it stands for.
 */
public interface SelectionTarget {
    void applySelection(SelectionContext selection);

    /** The contract the target stands for; null when it stands for none. */
    default Contract2 getContract() {
        // Listeners that stand for no contract need not override this.
        return null;
    }
}
