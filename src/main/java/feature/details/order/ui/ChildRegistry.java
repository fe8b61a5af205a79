package feature.details.order.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import feature.details.common.ItemDescriptor;

/**
 * The child components of a group element, one per details item; an item without a component
 * gives OrderComponent.DEFAULT.
 */
public class ChildRegistry {
    private final boolean interactive;
    /**
     * A linked map keeps the children in registration order; registering an item again replaces
     * its component in place.
     */
    private final Map<ItemDescriptor, OrderComponent> children = new LinkedHashMap<>();

    public ChildRegistry(boolean interactive) {
        this.interactive = interactive;
    }

    /** Whether the children take input (false for read-only groups). */
    public boolean isInteractive() {
        return interactive;
    }

    public void register(ItemDescriptor item, OrderComponent component) {
        children.put(item, component);
    }

    public OrderComponent get(ItemDescriptor item) {
        OrderComponent component = children.get(item);
        // Never null: an unknown item gives DEFAULT.
        return component != null ? component : OrderComponent.DEFAULT;
    }

    public List<OrderComponent> getChildren() {
        // A copy, so callers may change it without changing the registry.
        return new ArrayList<>(children.values());
    }

    public void clear() {
        children.clear();
    }
}
