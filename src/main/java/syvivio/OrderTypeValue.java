package syvivio;

import java.util.Collection;

/**
 * The order types an order may choose from.
 */
public class OrderTypeValue extends OrderTypeList {
    public OrderTypeValue() { }

    public OrderTypeValue(Collection<OrderType> types) {
        addAll(types);
    }

    public OrderType getType(int index) {
        // The index is zero-based; an index outside the list throws.
        return get(index);
    }
}
