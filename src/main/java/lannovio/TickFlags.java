package lannovio;

import jclient.Contract2;

/**
 * The view state of a deep book window's depth panel: a delayed contract's depth is shown
 * read-only.
 */
class TickFlags {

    /**
     * False until the first update, so the panel starts out editable.
     */
    private boolean readOnly;

    /** Takes the state of the new contract and shows it on the panel. */
    void update(Contract2 contract, DepthPanel panel) {
        readOnly = Contract2.isDelayed(contract);
        apply(panel);
    }

    /**
     * Reapplies the stored state without looking at the contract again.
     */
    void apply(DepthPanel panel) {
        panel.setReadOnly(readOnly);
    }

    boolean isReadOnly() {
        return readOnly;
    }
}
