package jfa.ui;

import jfa.FAController.FAData;
import jfa.allocations.AllocationParams;

/**
 * An allocation choice of the advisor panels: it takes the advisor's data and the stored
 * allocation, and stops listening to the data when released.
 */
public interface InverseFormat {

    /**
     * The callback may be null; the panel listeners check it before each call.
     */
    void applyParams(FAData data, AllocationParams params, BulkQuery callback, boolean selectable);

    /**
     * Call once the choice is no longer shown, or it keeps reacting to data changes.
     */
    void release();
}
