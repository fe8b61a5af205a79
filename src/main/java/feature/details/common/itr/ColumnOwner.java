package feature.details.common.itr;

import feature.details.common.ItemDescriptor;

/**
 * Work done on each details item in turn.
 */
public interface ColumnOwner {
    /**
     * Acts on one item; callers pass each item of a step.
     */
    void applyToItem(ItemDescriptor itemDescriptor);
}
