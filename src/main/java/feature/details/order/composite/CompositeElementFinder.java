package feature.details.order.composite;

import feature.details.common.ItemDescriptor;
import feature.details.common.ItemEvent2;
import feature.details.common.filter.ItemHandler;
import feature.details.order.ui.CompositeElement;
import feature.details.order.ui.OrderComponent;

/**
 * Visits a group's items to find the child component of the item an error is about.
 */
public class CompositeElementFinder implements ItemHandler {
    private final CompositeElement owner;
    private final ItemEvent2 event;
    private OrderComponent result;

    public CompositeElementFinder(CompositeElement owner, ItemEvent2 event) {
        this.owner = owner;
        this.event = event;
    }

    public void onChange(ItemDescriptor item) {
        // Compares by identity and keeps the first match; later visits leave the result alone.
        if (result == null && item == event.getDescriptor()) {
            OrderComponent component = owner.getChildRegistry().get(item);
            // DEFAULT marks an item without a component, so it is not taken and the search goes
            // on.
            if (component != OrderComponent.DEFAULT) {
                result = component;
            }
        }
    }

    /** The component found, or null. */
    public OrderComponent result() {
        return result;
    }
}
