/*
 * A component group that passes the same FA data, parameters, callback and selectable flag to each
 * member through applyParams, in iteration order.
 */
package jfa.ui;

import java.util.Collection;

import jalrotor.def.ComponentGroup;

import jfa.FAController.FAData;
import jfa.allocations.AllocationParams;

public class AllocationComponents extends ComponentGroup {
    public void applyToAll(FAData fAData, AllocationParams allocationParams, BulkQuery bulkQuery, boolean selectable) {
        // Each member is cast to InverseFormat, so a member of another type fails with a
        // ClassCastException during iteration.
        for (InverseFormat component : (Collection<InverseFormat>) getComponents()) {
            component.applyParams(fAData, allocationParams, bulkQuery, selectable);
            if (UiFlags.flowMode != 0) {
                break;
            }
        }
    }
}
