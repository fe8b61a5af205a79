package feature.details.common.filter;

import feature.details.common.ItemDescriptor;

/**
 * Visited with each item of a step; acts on the item or ignores it.
 */
public interface ItemHandler {

    /**
     * Called once per item; ItemList.visit walks a copy, so edits are allowed.
     */
    void onChange(ItemDescriptor item);
}
