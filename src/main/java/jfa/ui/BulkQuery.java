package jfa.ui;

/**
 * Told by the allocation choices when the user changed one, so the dialog that shows them can
 * take the new allocation.
 */
public interface BulkQuery {

    /**
     * Called after the choice has updated its own controls, so the dialog reads the new state.
     */
    void allocationChanged();
}
