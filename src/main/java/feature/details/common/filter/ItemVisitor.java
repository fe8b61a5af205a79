package feature.details.common.filter;

import feature.details.common.ItemDescriptor;

/**
 * Shown each item of a step in turn.
 */
public interface ItemVisitor {
    /**
     * ItemFilter implements this by testing the item and dropping the result.
     */
    void visit(ItemDescriptor item);
}
