package feature.details.common.filter;

import feature.details.common.ItemDescriptor;

/**
 * Picks the details items a view works on.
 */
public interface ItemFilter extends ItemVisitor {

    /** A filter visits an item by testing it. */
    @Override
    default void visit(ItemDescriptor item) {
        // The result is dropped: visiting only tests the item and changes nothing.
        matches(item);
    }

    boolean matches(ItemDescriptor itemDescriptor);

    /** The same as matches. */
    default boolean accepts(ItemDescriptor itemDescriptor) {
        return matches(itemDescriptor);
    }
}
